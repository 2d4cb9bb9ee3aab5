// Stand-in for butterknife.BindView (Butter Knife): marks a field bound to the view with the given id by the target's
// generated X_ViewBinding class.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    /** The view id. */
    int value();
}
