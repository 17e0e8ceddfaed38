/*
 * Binds one friend list row to an observable FriendCustom: a head image from its headimgurl, a
 * nickname text and a checkbox two-way bound to its selected flag. setFriendCustom registers the
 * object as observed field 0, so its change notifications arrive through onFieldChange. Those
 * notifications set dirty bits that executeBindings uses to refresh only the affected views. When
 * the user toggles the checkbox, checkListener writes the new state back into the current object.
 * bind checks the root tag first.
 */
package com.belviren.administrator.wstlcalendar.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviren.administrator.wstlcalendar.domain.FriendCustom;
import com.belviren.administrator.wstlcalendar.tool.TextViewFormatter;

public class FriendRecyclerviewItemBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    /**
     * Runs on user toggles once setListeners has attached it; it reads the box state and copies it
     * into whichever friendCustom is current at that moment, and does nothing when none is set.
     */
    private android.databinding.InverseBindingListener checkListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean selectBoxGetChecked = selectBox.isChecked();


            // the friendCustom variable could changed
            com.belviren.administrator.wstlcalendar.domain.FriendCustom friendCustom = FriendRecyclerviewItemBinding.this.friendCustom;
            boolean fieldSet = friendCustom != null;
            if (fieldSet) {


                friendCustom.setSelected(selectBoxGetChecked);
            }
        }
    };

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    public final ImageView headImage;

    @NonNull
    private final RelativeLayout root;

    @NonNull
    private final TextView nicknameText;

    @NonNull
    private final CheckBox selectBox;

    @Nullable
    private FriendCustom friendCustom;
    /**
     * Bit 0x1 marks a new object or a whole-object change, 0x2 a change reported with field id 18,
     * and 0x4 invalidateAll. The all-ones start value is replaced in the constructor.
     */
    private long mDirtyFlags = -1L;

    public FriendRecyclerviewItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 tells the base class there is one observed local field, the slot that
        // updateRegistration uses below.
        super(bindingComponent, root, 1);
        // No ids are mapped, so all four slots come from views carrying binding tags, and each of
        // those tags is cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds);
        this.headImage = (ImageView) bindings[1];
        this.headImage.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.nicknameText = (TextView) bindings[2];
        this.nicknameText.setTag(null);
        this.selectBox = (CheckBox) bindings[3];
        this.selectBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 7 is accepted; other ids return false, and a value of the wrong type
        // fails the cast.
        if (variableId != 7) {
            return false;
        }
        setFriendCustom((com.belviren.administrator.wstlcalendar.domain.FriendCustom) variable);
        return true;
    }

    public void setFriendCustom(@Nullable com.belviren.administrator.wstlcalendar.domain.FriendCustom FriendCustom) {

        // Registering on slot 0 replaces the observer held there, so change notifications come
        // from the newly set object rather than the previous one.
        updateRegistration(0, FriendCustom);



        this.friendCustom = FriendCustom;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {

            case 0 :
                // Slot 0 is the only registered field; any other slot returns false.
                return onCustomChanged((com.belviren.administrator.wstlcalendar.domain.FriendCustom) object, fieldId);
        }
        return false;
    }

    private boolean onCustomChanged(com.belviren.administrator.wstlcalendar.domain.FriendCustom friendCustom, int fieldId) {
        // Field id 0 sets the same bit as a new object and refreshes all three views; field id 18
        // sets 0x2, which reaches only the checkbox. Any other field id returns false and sets no
        // bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String customNickname = null;
        boolean customSelected = false;
        java.lang.String customHeadimgurl = null;

        com.belviren.administrator.wstlcalendar.domain.FriendCustom friendCustom = this.friendCustom;

        // Mask 0x7 covers every bit; the inner tests split the reads so that a 0x2-only change
        // skips nickname and image (0x2 & 0x5 is 0) and reads only selected.
        if ((dirtyFlags & 0x7L) != 0) {


                if ((dirtyFlags & 0x5L) != 0) {

                        if (friendCustom != null) {
                            // read friendCustom.nickname
                            customNickname = friendCustom.getNickname();
                            // read friendCustom.headimgurl
                            customHeadimgurl = friendCustom.getHeadimgurl();
                        }
                }

                if ((dirtyFlags & 0x7L) != 0) {

                        if (friendCustom != null) {
                            // read friendCustom.selected
                            customSelected = friendCustom.isSelected();
                        }
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Image and nickname are updated together under mask 0x5; with a null friendCustom
            // both receive null.
            TextViewFormatter.loadImage(this.headImage, customHeadimgurl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, customNickname);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null friendCustom leaves customSelected false, so the box is shown unchecked.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectBox, customSelected);
        }
        // Listeners are attached only on the full rebind that follows construction or
        // invalidateAll, not on each data change.
        if ((dirtyFlags & 0x4L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.selectBox, null, checkListener);
        }
    }
    @NonNull
    public static FriendRecyclerviewItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a view whose tag is not this layout's tag, including a view with no tag.
        if (!"layout/friend_recyclerview_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FriendRecyclerviewItemBinding(bindingComponent, view);
    }

}
