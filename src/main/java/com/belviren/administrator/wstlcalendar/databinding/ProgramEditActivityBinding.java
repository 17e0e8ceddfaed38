/*
 * Shows a schedule category's label as the title of an editing screen that holds a tab layout and
 * a CustomViewPager. With no category set, the title falls back to the program_edit_title string
 * resource. setViewModel sets bit 1 and invalidateAll sets bit 2. executeBindings takes and clears
 * the flags, records label or fallback in bit 4 or 8, and writes the title when bit 1 or 2 was
 * set.
 */
package com.belviren.administrator.wstlcalendar.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.adapter.CustomViewPager;
import com.belviren.administrator.wstlcalendar.enums.ScheduleCategory;

public class ProgramEditActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the tab layout and pager ids to slots 2 and 3; the root and title view are tagged slots
     * 0 and 1.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CustomViewPager viewPager;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final TextView mTitleView;
    private ScheduleCategory mViewModel;
    /**
     * Bit 1 means the view model changed and bit 2 means a full rebind. Bits 4 and 8 exist only in
     * the local copy inside executeBindings.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.program_edit_tabLayout, 2);
        sViewsWithIds.put(R.id.program_edit, 3);
    }

    public ProgramEditActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Four slots: the root at 0, the title at 1, the tabs at 2 and the pager at 3.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleView = (TextView) bindings[1];
        this.mTitleView.setTag(null);
        // The view with the program_edit id must be a CustomViewPager, or this cast throws when
        // the binding is built.
        this.viewPager = (CustomViewPager) bindings[3];
        this.tabLayout = (TabLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough to rebind the title, because mask 3 includes it.
            this.mDirtyFlags = 2;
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
        // Only variable id 21 is handled. Other ids return false, and a value of the wrong type
        // throws ClassCastException.
        if (variableId != 21) {
            return false;
        }
        setViewModel((ScheduleCategory) variable);
        return true;
    }

    public void setViewModel(@Nullable ScheduleCategory ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Marks only the view model as dirty; the rebind runs on the next pass that requestRebind()
            // schedules.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String viewModelLabel = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are read and reset in one locked step, so a concurrent setViewModel gets
            // its own pass.
            this.mDirtyFlags = 0;
        }
        ScheduleCategory viewModel = this.mViewModel;
        boolean viewModelIsNull = false;
        // Bit 8 marks the fallback title, bit 4 the view model's label
        if ((dirtyFlags & 3) != 0) {
            if (viewModel == null) {
                viewModelIsNull = true;
            }
            if ((dirtyFlags & 3) != 0) {
                if (viewModelIsNull) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
        }
        // getLabel is called only when bit 4 was chosen, so it never runs on a null view model.
        if ((dirtyFlags & 4) != 0 && viewModel != null) {
            viewModelLabel = viewModel.getLabel();
        }
        String title = null;
        if ((dirtyFlags & 3) != 0) {
            if (viewModelIsNull) {
                // For example, a null view model sets bit 8, and the title becomes the
                // program_edit_title string.
                title = this.mTitleView.getResources().getString(R.string.program_edit_title);
            } else {
                // A category whose label is null leaves the title null, which clears the text.
                title = viewModelLabel;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mTitleView, title);
        }
    }

    @NonNull
    public static ProgramEditActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view with this layout's tag is accepted; any other tag throws RuntimeException.
        if ("layout/activity_program_edit_0".equals(view.getTag())) {
            return new ProgramEditActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
