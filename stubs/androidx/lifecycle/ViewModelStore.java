// Stand-in for androidx.lifecycle.ViewModelStore (AndroidX Lifecycle): the ViewModels kept for one owner.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class ViewModelStore {
    private final Map<String, ViewModel> models = new HashMap<>();

    ViewModel get(String key) {
        return models.get(key);
    }

    void put(String key, ViewModel model) {
        // A replaced model is not cleared here. AndroidX calls its onCleared().
        models.put(key, model);
    }

    public final void clear() {
        for (ViewModel model : models.values()) model.clear();
        models.clear();
    }
}
