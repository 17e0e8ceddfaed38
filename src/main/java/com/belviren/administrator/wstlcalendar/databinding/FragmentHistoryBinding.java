/*
 * Binds the fragment_history layout and exposes a detail TextView and a RecyclerView, both found
 * by view id; there are no data variables or binding expressions. bind() checks the root's layout
 * tag before constructing. The constructor fills a three-slot array from the view tree and keeps
 * the views it needs. It then triggers a first pass, which only clears the dirty flags.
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

public class FragmentHistoryBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.history_detail, 1);
        sViewsWithIds.put(R.id.history_recyclerview, 2);
    }

    @NonNull
    public final TextView historyDetail;
    @NonNull
    public final RecyclerView historyRecyclerView;
    @NonNull
    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public FragmentHistoryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 3 must exceed the highest slot in sViewsWithIds, or storing slot 2 would index
        // past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.historyDetail = (TextView) bindings[1];
        this.historyRecyclerView = (RecyclerView) bindings[2];
        this.mRoot = (LinearLayout) bindings[0];
        // The layout tag string has served its purpose once bind() has matched it, so it is
        // cleared before setRootTag() ties this binding to the root.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is simply a non-zero starting value; executeBindings() ignores which bits are set because
            // there are no expressions to refresh.
            mDirtyFlags = 0x2L;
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
    public static FragmentHistoryBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root whose tag is exactly this layout's tag string passes; any other tag,
        // including null, throws.
        if (!"layout/fragment_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHistoryBinding(bindingComponent, view);
    }
}
