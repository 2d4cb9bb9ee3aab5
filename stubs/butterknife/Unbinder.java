// Stand-in for butterknife.Unbinder (Butter Knife): what a ViewBinding returns; unbind() releases the bindings.
package butterknife;

public interface Unbinder {
    Unbinder EMPTY = () -> {
    };

    void unbind();
}
