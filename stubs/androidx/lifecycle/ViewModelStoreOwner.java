// Stand-in for androidx.lifecycle.ViewModelStoreOwner (AndroidX Lifecycle).
package androidx.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
