// Stand-in for android.arch.lifecycle.ViewModelStoreOwner (lifecycle viewmodel, not served).
package android.arch.lifecycle;

import android.support.annotation.NonNull;

public interface ViewModelStoreOwner {
    @NonNull
    ViewModelStore getViewModelStore();
}
