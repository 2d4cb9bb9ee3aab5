// Stand-in for androidx.lifecycle.ViewModelProvider (AndroidX Lifecycle): gives the owner's ViewModel of a class,
// made once through its (Application) or no-argument constructor.
package androidx.lifecycle;

import android.app.Application;

public class ViewModelProvider {
    private final ViewModelStore store;
    private final Application application;

    public ViewModelProvider(ViewModelStoreOwner owner, Application application) {
        this.store = owner.getViewModelStore();
        this.application = application;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        String key = modelClass.getName();
        ViewModel model = store.get(key);
        if (!modelClass.isInstance(model)) {
            try {
                try {
                    // Any class with a public (Application) constructor is built through it here.
                    // AndroidX's AndroidViewModelFactory does that only for AndroidViewModel
                    // subclasses.
                    model = modelClass.getConstructor(Application.class).newInstance(application);
                } catch (NoSuchMethodException e) {
                    model = modelClass.getConstructor().newInstance();
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
            store.put(key, model);
        }
        return modelClass.cast(model);
    }
}
