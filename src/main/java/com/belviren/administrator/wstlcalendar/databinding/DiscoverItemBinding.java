/*
 * Binds an Ad to a list-item layout: the ad's name fills a text label, and the label is hidden
 * when the name is null. setAd stores the ad, sets dirty bit 1 and schedules a rebind, and
 * invalidateAll sets bit 2. executeBindings takes and clears the flags under the object lock, then
 * writes the label's visibility and text whenever either bit was set. bind accepts only a root
 * view whose tag matches this layout.
 */
package com.belviren.administrator.wstlcalendar.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.domain.Ad;

public class DiscoverItemBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views found by id. Only the ad image is
     * listed, at slot 2.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RoundCornerImageView adImage;
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final TextView mNameText;
    private Ad mAd;
    /**
     * Bit 1 means the ad changed and bit 2 means a full rebind was requested. The field is read
     * and written only inside synchronized(this).
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_img, 2);
    }

    public DiscoverItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits are set so the binding reports pending work while it is being built;
        // invalidateAll at the end replaces this with 2.
        this.mDirtyFlags = -1;
        // Three slots: the root at 0, the name label at 1 and the ad image at 2.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.adImage = (RoundCornerImageView) bindings[2];
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mRootLayout.setTag(null);
        this.mNameText = (TextView) bindings[1];
        this.mNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
        // Only variable id 1 is handled, and it is routed to setAd. Any other id returns false. A
        // value that is not an Ad throws ClassCastException from the cast.
        if (variableId != 1) {
            return false;
        }
        setAd((Ad) variable);
        return true;
    }

    public void setAd(@Nullable Ad Ad) {
        this.mAd = Ad;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Observers of property id 1 are told before the rebind is scheduled.
        notifyPropertyChanged(1);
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
        int adNameVisibility = 0;
        String adName = null;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a setAd that arrives during
            // the pass sets a fresh bit and schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Ad ad = this.mAd;
        // Mask 3 covers bits 1 and 2. For example, after invalidateAll the flags are 2, and 2 & 3
        // = 2, so the name is bound.
        if ((dirtyFlags & 3) != 0) {
            // A null ad leaves adName null, which hides the label.
            if (ad != null) {
                adName = ad.getName();
            }
            boolean adNameIsNull = adName == null;
            if ((dirtyFlags & 3) != 0) {
                if (adNameIsNull) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // Hide the name label when the ad has no name
            if (adNameIsNull) {
                adNameVisibility = View.GONE;
            } else {
                adNameVisibility = View.VISIBLE;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            this.mNameText.setVisibility(adNameVisibility);
            // The text is written even when it is null, after the visibility is set.
            TextViewBindingAdapter.setText(this.mNameText, adName);
        }
    }

    @NonNull
    public static DiscoverItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's tag is accepted; any other tag throws with the tag in
        // the message.
        if ("layout/discover_recyclerview_item_0".equals(view.getTag())) {
            return new DiscoverItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
