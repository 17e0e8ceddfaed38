/*
 * Binds a title string to an event list item in both directions. setTitle pushes the value into
 * the titleEdit text view, and a text watcher reads the user's edits back through setTitle. Bit 1
 * of mDirtyFlags marks a new title and bit 4 marks a full rebind. executeBindings takes and clears
 * the flags under the object lock, sets the text when either bit is set, and attaches the watcher
 * only when bit 4 is set.
 */
package com.belviren.administrator.wstlcalendar.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviren.administrator.wstlcalendar.R;

public class EventItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the alarm and title ids to slots 2 and 3; the root and titleEdit are tagged views in
     * slots 0 and 1.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView alarmIcon;
    @NonNull
    public final LinearLayout mRootLayout;
    @NonNull
    public final TextView titleEdit;
    @NonNull
    public final TextView titleText;
    /**
     * The listener is created before the views are looked up, but it is attached only in the first
     * rebind (bit 4).
     */
    private InverseBindingListener mTitleInverseListener;
    private String mTitle;
    private String mDescription;
    /**
     * Bit 1 means the title changed and bit 4 means a full rebind. The field is accessed only
     * inside synchronized(this).
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alarm, 2);
        sViewsWithIds.put(R.id.title, 3);
    }

    public EventItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Writes text edited in the view back into the title
        this.mTitleInverseListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the view's current text as a String and stores it as the new title.
                String titleEditTextString = TextViewBindingAdapter.getTextString(EventItemBinding.this.titleEdit);
                EventItemBinding.this.setTitle(titleEditTextString);
            }
        };
        this.mDirtyFlags = -1;
        // Four slots: the root at 0, titleEdit at 1, the alarm icon at 2 and the title text at 3.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.alarmIcon = (ImageView) bindings[2];
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleEdit = (TextView) bindings[1];
        this.titleEdit.setTag(null);
        this.titleText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the only bit that leads executeBindings to install the text watcher.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 19 is handled, and it is routed to setTitle. Other ids return false,
        // and a value that is not a String throws ClassCastException.
        if (variableId != 19) {
            return false;
        }
        setTitle((String) variable);
        return true;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Observers of property id 19 are notified before the rebind is scheduled.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setDescription(@Nullable String Description) {
        this.mDescription = Description;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing here forces a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock keeps a setTitle from the watcher during the
            // pass from being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String title = this.mTitle;
        // Mask 5 covers bits 1 and 4. For example, after setTitle the flags are 1, and 1 & 5 is
        // nonzero, so the text is set but the watcher is not added again.
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.titleEdit, title);
        }
        if ((dirtyFlags & 4) != 0) {
            // An edit calls onChange, which calls setTitle and schedules a rebind that writes the
            // same text back. The library's setText skips text that is already shown, which keeps
            // this round trip from looping.
            TextViewBindingAdapter.setTextWatcher(this.titleEdit, null, null, null, this.mTitleInverseListener);
        }
    }

    @NonNull
    public static EventItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view with this layout's tag is accepted; any other tag throws RuntimeException.
        if ("layout/event_recyclerview_item_0".equals(view.getTag())) {
            return new EventItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
