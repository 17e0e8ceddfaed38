/*
 * Binds a friend-notification list item. The FriendOutput's inviter nickname goes into one text
 * view, and the "unread" string resource goes into another while the read flag is false. Both
 * setters only store their value, OR in a dirty bit and request a rebind; executeBindings then
 * writes just the views whose bits are set. No observable is registered, so a change inside a
 * FriendOutput shows only after setFriend is called again.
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
import com.belviren.administrator.wstlcalendar.dto.output.FriendOutput;

public class RecyclerviewNotifyFriendBinding extends android.databinding.ViewDataBinding {
  
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
      null;
  /**
   * Maps the wrapper's id to binding index 3. That view is found by id alone, which is why its tag
   * is not cleared in the constructor.
   */
  private static final SparseIntArray sViewsWithIds =
      new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.notify_friend_wrapper, 3);
  }
  // views
  @NonNull
  public final LinearLayout notifyFriendWrapper;
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  private final TextView nicknameView;
  @NonNull
  private final TextView unreadView;
  // variables
  @Nullable
  private FriendOutput friend;
  /**
   * As a primitive this field starts false, so the first full bind shows the unread text.
   */
  @Nullable
  private boolean read;
  /**
   * Bits: 0x1 is the friend, 0x2 is read, 0x4 is full invalidation. The constructor's
   * invalidateAll replaces the initial all-ones value with 0x4.
   */
  private long dirtyFlags = -1L;

  public RecyclerviewNotifyFriendBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero observable slots: nothing listens to changes inside the bound objects, which matches
    // onFieldChange always returning false.
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.nicknameView = (TextView) bindings[1];
    this.nicknameView.setTag(null);
    this.notifyFriendWrapper = (LinearLayout) bindings[3];
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.unreadView = (TextView) bindings[2];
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
    if (variableId == 10) {
      setFriend((FriendOutput) variable);
    } else if (variableId == 15) {
      // This is an unboxing cast: a null value throws NullPointerException, and a non-Boolean
      // value throws ClassCastException.
      setRead((boolean) variable);
    } else {
      return false;
    }
    return true;
  }
  public void setFriend(@Nullable FriendOutput Friend) {
    this.friend = Friend;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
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
    boolean unread = false;
    boolean read = false;
    com.belviren.administrator.wstlcalendar.dto.output.FriendOutput friend = this.friend;
    java.lang.String unreadText = null;
    java.lang.String friendInviterNickname = null;


    // 0x5 is friend or invalidate; the nickname is re-read and is null when no friend is set.
    if ((dirtyFlags & 0x5L) != 0) {
        friendInviterNickname = ((friend) != (null) ? (friend.getInviterNickname()) : (null));
    }

        read = this.read;

    // 0x6 is read or invalidate. For example, setRead(true) gives flags 0x2, so unread is false,
    // unreadText stays null and the unread view is set with null. The nickname view is left alone
    // because 0x2 & 0x5 is 0.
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
                // Looked up through the view's own resources each time the read state is rebound.
                unreadText = unreadView.getResources().getString(R.string.unread);
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameView, friendInviterNickname);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.unreadView, unreadText);
    }
  }
  @NonNull
  public static RecyclerviewNotifyFriendBinding bind(@NonNull View view,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    if (!"layout/recyclerview_notify_friend_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new RecyclerviewNotifyFriendBinding(bindingComponent, view);
  }
}
