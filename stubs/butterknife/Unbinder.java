// Stand-in for butterknife.Unbinder (Butter Knife): what a ViewBinding returns; unbind() releases the bindings. Bindings
// override either unbind() or its obfuscated name a(), so both are default methods and unbind() runs a().
package butterknife;

public interface Unbinder {
    Unbinder EMPTY = new Unbinder() {
    };

    default void unbind() {
        a();
    }

    /** Obfuscated unbind(). */
    default void a() {
    }
}
