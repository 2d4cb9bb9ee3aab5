// Obfuscated name of androidx.fragment.app.FragmentManager (AndroidX Fragment), as the app's code names it; the
// FragmentManager every FragmentActivity hands out is one of these.
package androidx.fragment.app;

public class l_2 extends FragmentManager {
    l_2(FragmentActivity host) {
        super(host);
    }
}
