/*
 * Fills a schedule dialog view from one Schedule: the begin time as a date-time, the end time as a
 * time only, and the address and message as text. setSchedule and onChangeSchedule set dirty bits
 * and request a rebind, and executeBindings then writes only the views those bits cover. A missing
 * schedule leaves null text and zero times. bind checks the root view's layout tag before
 * constructing.
 */
package com.belviren.administrator.wstlcalendar.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviren.administrator.wstlcalendar.domain.Schedule;

public class ScheduleDialogBinding extends android.databinding.ViewDataBinding {
  
  private static final android.databinding.ViewDataBinding.IncludedLayouts includes =
      null;
  /**
   * Null because every view here is reached by binding index and none is mapped by id alone.
   */
  private static final SparseIntArray viewsWithIds =
      null;
  // views
  @NonNull
  private final LinearLayout root;
  @NonNull
  private final TextView beginTimeView;
  @NonNull
  private final TextView endTimeView;
  @NonNull
  private final TextView addressView;
  @NonNull
  private final TextView messageView;
  // variables
  @Nullable
  private Schedule schedule;
  /**
   * Bits: 0x1 means the schedule was replaced or changed as a whole, 0x2 is property id 2, 0x4 is
   * property id 6, and 0x8 is full invalidation. The constructor's invalidateAll replaces the
   * all-ones start value with 0x8.
   */
  private long dirtyFlags = -1L;

  public ScheduleDialogBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // One observable slot, which is the schedule; until setSchedule assigns it, executeBindings
    // sees only its null start value and writes empty text and zero times.
    super(bindingComponent, root, 1);
    // Five views by binding index, with the root at 0; each tag is cleared once its view is taken.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
    this.addressView = (TextView) bindings[3];
    this.addressView.setTag(null);
    this.beginTimeView = (TextView) bindings[1];
    this.beginTimeView.setTag(null);
    this.endTimeView = (TextView) bindings[2];
    this.endTimeView.setTag(null);
    this.messageView = (TextView) bindings[4];
    this.messageView.setTag(null);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 passes every later mask (0x9, 0xb and 0xd), so all four text views are rewritten on
      // the next bind.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only id 4 is accepted, and false reports any other id as unhandled. A non-Schedule value
    // fails the cast.
    if (variableId != 4) {
      return false;
    }
    setSchedule((Schedule) variable);
    return true;
  }

  /**
   * Unlike a listener-based setter, this one only stores the value and marks bit 0x1, so the next
   * bind re-reads every field of the new schedule.
   */
  public void setSchedule(@Nullable Schedule schedule) {
    this.schedule = schedule;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSchedule((Schedule) object, fieldId);
    }
    return false;
  }
  /**
   * Property id 0 marks the whole schedule, id 2 only the begin time, and id 6 only the end time.
   * Other ids return false and add no bit.
   */
  private boolean onChangeSchedule(Schedule Schedule, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 2) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 6) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing the flags under the lock means changes made while the views are being
    // written set new bits for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String messageValue = null;
    java.lang.String addressValue = null;
    long begintime = 0L;
    com.belviren.administrator.wstlcalendar.domain.Schedule schedule = this.schedule;
    long endtime = 0L;

    // For example, flags 0x4 from property 6 pass only the 0xd test, so endtime alone is read and
    // only endTimeView is rewritten; message, address and begin time keep their current text.
    if ((dirtyFlags & 0xfL) != 0) {
        // With a null schedule these values stay null or 0, and those values are still written
        // below.
        if ((dirtyFlags & 0x9L) != 0 && schedule != null) {
            messageValue = schedule.getMessage();
            addressValue = schedule.getAddress();
        }
        if ((dirtyFlags & 0xbL) != 0 && schedule != null) {
            begintime = schedule.getBegintime();
        }
        if ((dirtyFlags & 0xdL) != 0 && schedule != null) {
            endtime = schedule.getEndtime();
        }
    }
    if ((dirtyFlags & 0xbL) != 0) {
        com.belviren.administrator.wstlcalendar.tool.TextViewFormatter.setDateTime(this.beginTimeView, begintime);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // The end time is formatted as a time only, while the begin time is formatted as a full
        // date-time.
        com.belviren.administrator.wstlcalendar.tool.TextViewFormatter.setTime(this.endTimeView, endtime);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        // Address and message are rewritten only when the schedule was replaced or everything was
        // invalidated.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.addressView, addressValue);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, messageValue);
    }
  }
  @NonNull
  public static ScheduleDialogBinding bind(@NonNull View view,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Rejects a root whose tag is not this layout's marker before the constructor casts views by
    // index.
    if (!"layout/schedule_dialog_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ScheduleDialogBinding(bindingComponent, view);
  }
}
