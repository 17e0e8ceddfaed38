/*
 * Binds a program-notification list item. The ProgramInput's nickname and title go into two text
 * views, and the "unread" string resource goes into a third while the read flag is false.
 * setProgram and setRead only store their value, OR in a dirty bit and request a rebind;
 * executeBindings later copies and clears the bits and rewrites only the views those bits cover.
 * No observable is registered, so edits inside a ProgramInput appear only after setProgram is
 * called again.
 */
package com.belviren.administrator.wstlcalendar.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.dto.input.ProgramInput;

public class RecyclerviewNotifyProgramBinding extends android.databinding.ViewDataBinding {
  
  private static final android.databinding.ViewDataBinding.IncludedLayouts includes =
      null;
  /**
   * Only the wrapper is mapped by id, at binding index 4, so its tag is left alone in the
   * constructor.
   */
  private static final SparseIntArray viewsWithIds =
      new SparseIntArray();
  static {
    viewsWithIds.put(R.id.notify_program_wrapper, 4);
  }
  // views
  @NonNull
  public final LinearLayout notifyProgramWrapper;
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  private final TextView nicknameView;
  @NonNull
  private final TextView titleView;
  @NonNull
  private final TextView unreadView;
  // variables
  @Nullable
  private ProgramInput program;
  @Nullable
  private boolean read;
  /**
   * Bits: 0x1 is the program, 0x2 is read, 0x4 is full invalidation. The all-ones start value is
   * overwritten by the constructor's invalidateAll.
   */
  private long dirtyFlags = -1L;

  public RecyclerviewNotifyProgramBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // No observable slots are reserved, so onFieldChange has nothing to handle and returns false.
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
    this.nicknameView = (TextView) bindings[1];
    this.nicknameView.setTag(null);
    this.notifyProgramWrapper = (LinearLayout) bindings[4];
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView = (TextView) bindings[2];
    this.titleView.setTag(null);
    this.unreadView = (TextView) bindings[3];
    this.unreadView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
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
    if (variableId == 14) {
      setProgram((ProgramInput) variable);
    } else if (variableId == 15) {
      // A null value fails when unboxed to boolean, and a non-Boolean value fails the cast.
      setRead((boolean) variable);
    } else {
      return false;
    }
    return true;
  }
  public void setProgram(@Nullable ProgramInput Program) {
    this.program = Program;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  public void setRead(boolean Read) {
    this.read = Read;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String titleValue = null;
    boolean read = false;
    boolean unread = false;
    com.belviren.administrator.wstlcalendar.dto.input.ProgramInput program = this.program;
    java.lang.String unreadText = null;
    java.lang.String nicknameValue = null;

    // 0x5 is program or invalidate: nickname and title are re-read together and are both null when
    // no program is set.
    if ((dirtyFlags & 0x5L) != 0) {
        nicknameValue = ((program) != (null)) ? (program.getNickname()) : (null);
        titleValue = (((program) != (null)) ? (program.getTitle()) : (null));
    }
        read = this.read;

    // 0x6 is read or invalidate. For example, after invalidateAll the flags are 0x4, which passes
    // both 0x5 and 0x6. read starts false, so the unread text is loaded, and all three text views
    // are written.
    if ((dirtyFlags & 0x6L) != 0) {

            unread = !read;
        if((dirtyFlags & 0x6L) != 0) {
            if(unread) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        if(unread) {
                // While read is true this stays null, and the unread view is set with null.
                unreadText = unreadView.getResources().getString(R.string.unread);
        }
    }
    // Nickname and title are written together only under a program or invalidate bit; a read
    // change alone leaves them untouched.
    if ((dirtyFlags & 0x5L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameView, nicknameValue);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleValue);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.unreadView, unreadText);
    }
  }
  @NonNull
  public static RecyclerviewNotifyProgramBinding bind(@NonNull View view,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Refuses a root not tagged for this layout before any view is cast by index.
    if (!"layout/recyclerview_notify_program_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new RecyclerviewNotifyProgramBinding(bindingComponent, view);
  }
}
