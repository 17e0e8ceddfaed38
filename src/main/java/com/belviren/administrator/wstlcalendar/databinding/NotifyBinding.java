/*
 * Switches which of two lists a notification screen shows, based on a NotifyType. setNotifyType
 * stores the type, marks bit 0x1 and requests a rebind, and executeBindings then sets the friend
 * and notify RecyclerViews to visible or gone. The toolbar and tab layout are only looked up for
 * callers; no value is bound to them. The type is a plain field with no listener, so only
 * setNotifyType or invalidateAll start a new pass.
 */
package com.belviren.administrator.wstlcalendar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.enums.NotifyType;

public class NotifyBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The toolbar and tab layout are found by id as slots 3 and 4; slots 0 to 2 come from
        // layout tags, which the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.notify_tab, 4);
    }

    private long mDirtyFlags = -1;
    @Nullable
    private NotifyType notifyType;
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView notifyRecyclerView;
    @NonNull
    public final RecyclerView friendRecyclerView;

    /**
     * Public and untouched by executeBindings, so its layout tag stays set, as it does for the
     * toolbar.
     */
    @NonNull
    public final TabLayout notifyTabLayout;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Zero observed fields: nothing inside NotifyType is watched for changes.
     */
    public NotifyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.notifyRecyclerView = (RecyclerView) bindings[2];
        this.notifyRecyclerView.setTag(null);
        this.friendRecyclerView = (RecyclerView) bindings[1];
        this.friendRecyclerView.setTag(null);
        this.notifyTabLayout = (TabLayout) bindings[4];
        this.toolbar = (Toolbar) bindings[3];
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 13 is handled; for that id the cast below throws ClassCastException if
        // the object is not a NotifyType.
        if (variableId != 13) {
            return false;
        }
        setNotifyType((NotifyType) variable);
        return true;
    }

    public void setNotifyType(@Nullable NotifyType notifyType) {
        this.notifyType = notifyType;
        synchronized (this) {
            // Bit 0x1 marks a new type; invalidateAll's 0x2 also passes the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so both visibility choices below use the same type.
        NotifyType notifyTypeField = this.notifyType;
        boolean flagInviteProgram = false;
        int friendListVisibility = 0;
        boolean flagAddFriend = false;
        int notifyListVisibility = 0;

        // A null type, or one that is neither INVITE_PROGRAM nor ADD_FRIEND, leaves both flags
        // false, so both lists become GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            flagInviteProgram = notifyTypeField == NotifyType.INVITE_PROGRAM;
            flagAddFriend = notifyTypeField == NotifyType.ADD_FRIEND;
            if ((dirtyFlags & 0x3L) != 0) {
                if (flagInviteProgram) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (flagAddFriend) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // INVITE_PROGRAM shows the friend list and ADD_FRIEND shows the notify list.
            friendListVisibility = flagInviteProgram ? View.VISIBLE : View.GONE;
            notifyListVisibility = flagAddFriend ? View.VISIBLE : View.GONE;
        }

        // The initial zeros equal View.VISIBLE but are applied only under this same mask, after
        // the block above has replaced them.
        if ((dirtyFlags & 0x3L) != 0) {
            this.notifyRecyclerView.setVisibility(notifyListVisibility);
            this.friendRecyclerView.setVisibility(friendListVisibility);
        }
    }

    /**
     * Throws RuntimeException unless the root tag marks the activity_notify layout.
     */
    @NonNull

    public static NotifyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_notify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NotifyBinding(bindingComponent, view);
    }
}
