/*
 * Binds one Program to a list item view. The item root is hidden when no program is set, and one
 * of three sub-layouts shows according to the program's category code. Title, message and begin
 * and end times are written into text views. Setters and change callbacks only OR bits into
 * dirtyFlags and request a rebind; executeBindings later takes and clears those bits and refreshes
 * only the views each bit covers. setProgram registers the program in observable slot 0, so its
 * property changes return through onFieldChange and onChangeProgram.
 */
package com.belviren.administrator.wstlcalendar.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviren.administrator.wstlcalendar.domain.Program;

public class ProgramRecyclerviewItemBinding extends android.databinding.ViewDataBinding {
  
  /**
   * Both are null because the layout has no included layouts and no views mapped by id alone.
   */
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
      null;
  private static final SparseIntArray sViewsWithIds =
      null;
  
  // views
  @NonNull
  public final LinearLayout root;
  @NonNull
  private final LinearLayout birthdayLayout;
  @NonNull
  private final TextView titleView;
  @NonNull
  private final TextView beginTimeView;
  @NonNull
  private final TextView messageView;
  @NonNull
  private final LinearLayout memorialLayout;
  @NonNull
  private final TextView beginTimeLabel;
  @NonNull
  private final TextView messageLabel;
  @NonNull
  private final LinearLayout normalLayout;
  @NonNull
  private final TextView timeView;
  @NonNull
  private final TextView endTimeView;
  // variables
  @Nullable
  private Program program;
  /**
   * Pending work as bits: 0x1 means the program was replaced or changed as a whole, 0x2 and 0x4
   * mean its property ids 2 and 6 changed, and 0x8 means full invalidation. It starts with every
   * bit set, but the constructor's invalidateAll replaces that with 0x8.
   */
  private long dirtyFlags = -1L;

  public ProgramRecyclerviewItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 1 reserves one observable-listener slot, which setProgram uses at index 0.
    super(bindingComponent, root, 1);
    // Returns 11 views indexed by binding number, with the root at index 0. Each tag is cleared
    // right after its view is taken.
    final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
    this.beginTimeLabel = (TextView) bindings[5];
    this.beginTimeLabel.setTag(null);
    this.beginTimeView = (TextView) bindings[2];
    this.beginTimeView.setTag(null);
    this.birthdayLayout = (LinearLayout) bindings[1];
    this.birthdayLayout.setTag(null);
    this.endTimeView = (TextView) bindings[9];
    this.endTimeView.setTag(null);
    this.memorialLayout = (LinearLayout) bindings[4];
    this.memorialLayout.setTag(null);
    this.messageLabel = (TextView) bindings[6];
    this.messageLabel.setTag(null);
    this.messageView = (TextView) bindings[3];
    this.messageView.setTag(null);
    this.normalLayout = (LinearLayout) bindings[7];
    this.normalLayout.setTag(null);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.timeView = (TextView) bindings[8];
    this.timeView.setTag(null);
    this.titleView = (TextView) bindings[10];
    this.titleView.setTag(null);
    setRootTag(root);
    // Queues the first full bind, so the views are written even before any program is set; the
    // root is then GONE, since the program is null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning instead of OR-ing is enough, because 0x8 passes every mask tested later (0x9,
      // 0xb and 0xd), so the next bind rewrites every view.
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
    // Only variable id 14 belongs to this layout, and false reports any other id as unhandled. A
    // value of the wrong type fails the cast with ClassCastException.
    if (variableId != 14) {
      return false;
    }
    setProgram((Program) variable);
    return true;
  }
  public void setProgram(@Nullable Program program) {
    // Moves the change listener from any earlier program to this one, so that its property
    // notifications arrive as localFieldId 0.
    updateRegistration(0, program); 
    this.program = program;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeProgram((Program) object, fieldId);
    }
    return false;
  }
  /**
   * Maps a program property id to a dirty bit. Id 0 marks the whole program, id 2 causes only the
   * begin time to be re-read, and id 6 only the end time. Other ids return false and add no bit.
   */
  private boolean onChangeProgram(Program Program, int fieldId) {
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
    // Copying and zeroing the flags under the same lock the setters use means a change that
    // arrives while the views are being written sets fresh bits for the next pass and is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String messageValue = null;
    long begintime = 0L;
    com.belviren.administrator.wstlcalendar.domain.Program program = this.program;
    java.lang.String titleValue = null;
    int rootVisibility;
    byte type;
    long endtime;

    // 0xf covers every source bit, and each inner mask picks which program values to re-read. For
    // example, if only property 2 changed, the flags are 0x2: the 0x9 test fails and 0xb passes,
    // so only begintime is read and only the three views under 0xb are written.
    if ((dirtyFlags & 0xfL) != 0) {
        if ((dirtyFlags & 0x9L) != 0) {
            java.lang.Byte typeObj;
            if (program != null) {
                messageValue = program.getMessage();
                typeObj = program.getType();
                titleValue = program.getTitle();
            } else {
                typeObj = null;
            }
            // With a null program, type stays 0 and the whole item is set to GONE.
            boolean programIsNull = program == null;
            if ((dirtyFlags & 0x9L) != 0) {
                if (programIsNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // a missing type unboxes to 0
            type = android.databinding.DynamicUtil.safeUnbox(typeObj);
            rootVisibility = programIsNull ? View.GONE : View.VISIBLE;
        } else {
            titleValue = null;
            rootVisibility = 0;
            type = 0;
        }
        if ((dirtyFlags & 0xbL) != 0 && program != null) {
            begintime = program.getBegintime();
        }
        if ((dirtyFlags & 0xdL) != 0 && program != null) {
            endtime = program.getEndtime();
        } else {
            endtime = 0L;
        }
    } else {
        begintime = 0L;
        type = 0;
        messageValue = null;
        endtime = 0L;
        rootVisibility = 0;
        titleValue = null;
    }
    int normalVisibility;
    int birthdayVisibility;
    int memorialVisibility;
    // Each sub-layout is VISIBLE only when the program's type equals that layout's category code,
    // and GONE otherwise.
    if ((dirtyFlags & 0x9L) != 0) {
        byte memorialDayCode = com.belviren.administrator.wstlcalendar.enums.ScheduleCategory.MEMORIALDAY.getCode();
        byte normalDayCode = com.belviren.administrator.wstlcalendar.enums.ScheduleCategory.NORMALDAY.getCode();
        byte birthdayCode = com.belviren.administrator.wstlcalendar.enums.ScheduleCategory.BIRTHDAY.getCode();
        boolean isMemorialDay = (memorialDayCode) == (type);
        boolean isNormalDay = (normalDayCode) == (type);
        boolean isBirthday = (birthdayCode) == (type);
        if((dirtyFlags & 0x9L) != 0) {
            if(isMemorialDay) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        if((dirtyFlags & 0x9L) != 0) {
            if(isNormalDay) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if((dirtyFlags & 0x9L) != 0) {
            if(isBirthday) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        normalVisibility = isNormalDay ? View.VISIBLE : View.GONE;
        birthdayVisibility = isBirthday ? View.VISIBLE : View.GONE;
        memorialVisibility = isMemorialDay ? View.VISIBLE : View.GONE;
    } else {
        birthdayVisibility = 0;
        memorialVisibility = 0;
        normalVisibility = 0;
    }
    // Text, sub-layout visibility and root visibility change only when the program was replaced or
    // everything was invalidated. The message goes into both messageView and messageLabel.
    if ((dirtyFlags & 0x9L) != 0) {
            this.birthdayLayout.setVisibility(birthdayVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, messageValue);
            this.memorialLayout.setVisibility(memorialVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageLabel, messageValue);
            this.normalLayout.setVisibility(normalVisibility);
            this.root.setVisibility(rootVisibility);
    }
    // The begin time goes into two views as a date and into timeView as a date-time.
    if ((dirtyFlags & 0xbL) != 0) {
        com.belviren.administrator.wstlcalendar.tool.TextViewFormatter.setDate(this.beginTimeView, begintime);
        com.belviren.administrator.wstlcalendar.tool.TextViewFormatter.setDate(this.beginTimeLabel, begintime);
        com.belviren.administrator.wstlcalendar.tool.TextViewFormatter.setDateTime(this.timeView, begintime);
    }
    // The end time is written only as a date-time, and only under a 0xd bit.
    if ((dirtyFlags & 0xdL) != 0) {
        com.belviren.administrator.wstlcalendar.tool.TextViewFormatter.setDateTime(this.endTimeView, endtime);
    }
  }
  @NonNull
  public static ProgramRecyclerviewItemBinding bind(@NonNull View view,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Rejects a root whose tag is not this layout's marker before the constructor casts views by
    // index.
    if (!"layout/program_recyclerview_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ProgramRecyclerviewItemBinding(bindingComponent, view);
  }
}
