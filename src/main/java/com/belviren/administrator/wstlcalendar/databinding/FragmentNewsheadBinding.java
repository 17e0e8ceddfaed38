/*
 * Binds the fragment_newshead layout: its root LinearLayout plus a TextView and a RecyclerView
 * located by view id, with no data variables. The constructor maps the view tree into a three-slot
 * array and assigns the views by slot. It then queues an initial pass, which only resets the dirty
 * flags. bind() guards construction with a layout-tag check.
 */
package com.belviren.administrator.wstlcalendar.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviren.administrator.wstlcalendar.R;

public class FragmentNewsheadBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Public, so code holding the binding can reach the root container directly.
     */
    @NonNull
    public final LinearLayout mRoot;
    @NonNull
    public final RecyclerView newsRecyclerView;
    @NonNull
    public final TextView toNewsTable;
    private long mDirtyFlags = -1L;

    static {
        // Slot numbers 1 and 2 index into the array from mapBindings(); slot 0 is always the root.
        sViewsWithIds.put(R.id.toNewsTable, 1);
        sViewsWithIds.put(R.id.news_recyclerview, 2);
    }

    public FragmentNewsheadBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.newsRecyclerView = (RecyclerView) bindings[2];
        this.toNewsTable = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a rebind as pending; one bit is enough because
            // executeBindings() tests no masks.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0 to super), so no change is
        // ever claimed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentNewsheadBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_newshead_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNewsheadBinding(bindingComponent, view);
    }
}
