// Obfuscated name of androidx.appcompat.app.ActionBar (AndroidX AppCompat), as the app's code names it; every support
// action bar AppCompatActivity hands out is one of these.
package androidx.appcompat.app;

public class a extends ActionBar {
    a(android.app.ActionBar frameworkBar) {
        super(frameworkBar);
    }
}
