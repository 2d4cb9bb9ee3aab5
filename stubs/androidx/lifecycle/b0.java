// Obfuscated name of androidx.lifecycle.ViewModelProviders (AndroidX Lifecycle), as the app's code names it: a = of.
package androidx.lifecycle;

import androidx.fragment.app.Fragment;

public class b0 extends ViewModelProviders {
    public static ViewModelProvider a(Fragment fragment) {
        return of(fragment);
    }
}
