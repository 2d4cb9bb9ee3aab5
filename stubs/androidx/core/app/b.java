// Obfuscated name of androidx.core.app.ActivityOptionsCompat (AndroidX Core), as the app's code names it: a = makeSceneTransitionAnimation.
package androidx.core.app;

import android.app.Activity;
import android.app.ActivityOptions;
import android.view.View;

public class b extends ActivityOptionsCompat {
    b(ActivityOptions options) {
        super(options);
    }

    public static b a(Activity activity, View sharedElement, String sharedElementName) {
        return new b(ActivityOptions.makeSceneTransitionAnimation(activity, sharedElement, sharedElementName));
    }
}
