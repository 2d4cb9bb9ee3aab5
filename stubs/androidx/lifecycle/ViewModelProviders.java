// Stand-in for androidx.lifecycle.ViewModelProviders (AndroidX Lifecycle): a ViewModelProvider over a fragment's
// ViewModelStore, making AndroidViewModels with its activity's Application.
package androidx.lifecycle;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class ViewModelProviders {
    public static ViewModelProvider of(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            throw new IllegalStateException("Can't create ViewModelProvider for detached fragment");
        }
        return new ViewModelProvider(fragment, activity.getApplication());
    }
}
