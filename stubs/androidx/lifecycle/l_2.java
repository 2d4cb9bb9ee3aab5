// Obfuscated name of androidx.lifecycle.LifecycleOwner, as the app's code casts to it.
package androidx.lifecycle;

public interface l_2 extends LifecycleOwner {
}
