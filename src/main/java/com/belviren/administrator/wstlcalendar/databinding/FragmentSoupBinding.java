/*
 * Binds the soup fragment layout's views to typed public fields so callers can reach them without
 * lookups; it has no data variables and binds no expressions. The constructor maps the view tree
 * once, stores each view, then marks itself dirty and requests a rebind. executeBindings only
 * clears that flag. bind checks the root view's tag before building an instance.
 */
package com.belviren.administrator.wstlcalendar.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentSoupBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Maps each layout id to its slot in the array that mapBindings fills; slot 0 is the root,
        // so the five ids take slots 1 through 5.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.belviren.administrator.wstlcalendar.R.id.NewcreateTime, 1);
        viewsWithIds.put(com.belviren.administrator.wstlcalendar.R.id.cirimage, 2);
        viewsWithIds.put(com.belviren.administrator.wstlcalendar.R.id.SoupImage, 3);
        viewsWithIds.put(com.belviren.administrator.wstlcalendar.R.id.ShowSoup, 4);
        viewsWithIds.put(com.belviren.administrator.wstlcalendar.R.id.SoupContents, 5);
    }

    @NonNull
    public final TextView createTime;
    @NonNull
    public final TextView showSoup;
    @NonNull
    public final WebView soupContents;
    @NonNull
    public final ImageView soupImage;
    
    @NonNull
    public final CircleImageView circleImage;
    
    @NonNull
    public final LinearLayout root;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1 before
     * the object is used.
     */
    private long mDirtyFlags = -1L;

    public FragmentSoupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 6 covers the root plus the five id slots; each cast below must match the view
        // type in the layout, or construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds);
        this.createTime = (TextView) bindings[1];
        this.showSoup = (TextView) bindings[4];
        this.soupContents = (WebView) bindings[5];
        this.soupImage = (ImageView) bindings[3];
        this.circleImage = (CircleImageView) bindings[2];
        this.root = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the other views are reached by id and keep their tags.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // With no variables, 0x1 is the only flag; setting it makes hasPendingBindings report
            // true until executeBindings runs.
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock so hasPendingBindings turns false; with no
        // expressions there is nothing else to do.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentSoupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Comparing from the literal side tolerates a null tag, which still throws, with a message
        // ending in null.
        if (!"layout/fragment_soup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSoupBinding(bindingComponent, view);
    }

}
