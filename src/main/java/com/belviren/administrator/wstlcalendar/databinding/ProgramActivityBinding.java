/*
 * Shows a schedule category's label as the title of a screen that also holds a create icon, a tab
 * layout and a list. When no category is set, the title falls back to the program_title string
 * resource. setViewModel sets bit 2 and invalidateAll sets bit 4. executeBindings takes and clears
 * the flags, picks the label or the fallback, records that choice in bit 8 or 16, and writes the
 * title whenever bit 2 or 4 was set. getViewModel returns the last value stored.
 */
package com.belviren.administrator.wstlcalendar.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.enums.ScheduleCategory;

public class ProgramActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the create icon, tab layout and list ids to slots 2 to 4; the root and title view are
     * tagged slots 0 and 1.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView programCreate;
    @NonNull
    public final TabLayout programTabLayout;
    @NonNull
    public final RecyclerView recyclerviewProgram;
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final TextView mTitleView;
    private ScheduleCategory mViewModel;
    /**
     * Bit 2 means the view model changed and bit 4 means a full rebind. Bits 8 and 16 exist only
     * in executeBindings' local copy.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.program_create, 2);
        sViewsWithIds.put(R.id.program_tabLayout, 3);
        sViewsWithIds.put(R.id.recyclerview_program, 4);
    }

    public ProgramActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Five slots: the root at 0, the title at 1, the create icon at 2, the tabs at 3 and the
        // list at 4.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleView = (TextView) bindings[1];
        this.mTitleView.setTag(null);
        this.programCreate = (ImageView) bindings[2];
        this.programTabLayout = (TabLayout) bindings[3];
        this.recyclerviewProgram = (RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough to rebind the title, because mask 6 includes it.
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
        // Only variable id 21 is handled. Other ids return false, and a value that is not a
        // ScheduleCategory throws ClassCastException.
        if (variableId != 21) {
            return false;
        }
        setViewModel((ScheduleCategory) variable);
        return true;
    }

    public void setViewModel(@Nullable ScheduleCategory ViewModel) {
        // Only the flag update is locked; the field itself is written before the lock is taken.
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Observers of property id 21 are notified before the rebind is scheduled.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public ScheduleCategory getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing here requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String viewModelLabel = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock keeps a setViewModel made during the pass from being lost.
            this.mDirtyFlags = 0;
        }
        ScheduleCategory viewModel = this.mViewModel;
        boolean viewModelIsNull = false;
        // Bit 16 marks the fallback title, bit 8 the view model's label
        if ((dirtyFlags & 6) != 0) {
            if (viewModel == null) {
                viewModelIsNull = true;
            }
            if ((dirtyFlags & 6) != 0) {
                if (viewModelIsNull) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
        }
        // The label is read only when bit 8 was chosen, which means the view model was not null.
        if ((dirtyFlags & 8) != 0 && viewModel != null) {
            viewModelLabel = viewModel.getLabel();
        }
        String title = null;
        if ((dirtyFlags & 6) != 0) {
            if (viewModelIsNull) {
                // For example, a null view model sets bit 16, and the title becomes the
                // program_title string.
                title = this.mTitleView.getResources().getString(R.string.program_title);
            } else {
                // A non-null category whose label is null leaves the title null, so the text is
                // cleared.
                title = viewModelLabel;
            }
        }
        if ((dirtyFlags & 6) != 0) {
            // The title is written even when neither it nor the label changed, as long as bit 2 or
            // 4 was set.
            TextViewBindingAdapter.setText(this.mTitleView, title);
        }
    }

    @NonNull
    public static ProgramActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view with this layout's tag is accepted; any other tag throws RuntimeException.
        if ("layout/activity_program_0".equals(view.getTag())) {
            return new ProgramActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
