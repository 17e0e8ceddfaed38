/*
 * Binds one history list row to a History record, writing its title and date into two text views,
 * and exposes the row container and image by id. setHistory, or setVariable with id 9, stores the
 * record, sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings
 * snapshots and clears the bits and, if either was set, rewrites both texts from the current
 * record. bind checks the root tag first.
 */
package com.belviren.administrator.wstlcalendar.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviren.administrator.wstlcalendar.dto.History;

public class HistoryRecyclerviewItemBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slots 3 and 4 hold views found by id with no expression; slots 1 and 2 are the bound
        // title and date views, and slot 0 is the root.
        viewsWithIds.put(com.belviren.administrator.wstlcalendar.R.id.history_item, 3);
        viewsWithIds.put(com.belviren.administrator.wstlcalendar.R.id.history_img, 4);
    }

    @NonNull
    public final TextView dateText;
    @NonNull
    public final ImageView historyImage;
    @NonNull
    public final RelativeLayout historyItem;
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView titleText;
    private long mDirtyFlags = -1L;
    @Nullable
    private History history;

    public HistoryRecyclerviewItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds);
        // Only the bound views and the root have their tags cleared; historyImage and historyItem
        // keep theirs.
        this.dateText = (TextView) bindings[2];
        this.dateText.setTag(null);
        this.historyImage = (ImageView) bindings[4];
        this.historyItem = (RelativeLayout) bindings[3];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Variable id 9 is the only one accepted; a value that is not a History fails the cast.
        if (variableId != 9) {
            return false;
        }
        setHistory((History) variable);
        return true;
    }

    /**
     * History is not observed; changes inside it show only after this setter or invalidateAll runs
     * again.
     */
    public void setHistory(@Nullable History History) {
        this.history = History;
        // Set under the lock so a concurrent executeBindings either sees this bit or leaves it for
        // the next pass.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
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
        java.lang.String historyTitle = null;
        java.lang.String historyDate = null;

        com.belviren.administrator.wstlcalendar.dto.History history = this.history;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null record both locals stay null, so both text views are set to null.
                if (history != null) {
                    // read history.title
                    historyTitle = history.getTitle();
                    // read history.date
                    historyDate = history.getDate();
                }
        }
        // Both views are written together, so a changed title alone still rewrites the date.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, historyDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, historyTitle);
        }
    }
    @NonNull
    public static HistoryRecyclerviewItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view whose tag does not name this layout, including an untagged view.
        if (!"layout/history_recyclerview_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HistoryRecyclerviewItemBinding(bindingComponent, view);
    }

}
