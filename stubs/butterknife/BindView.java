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
    /** The view id; the ViewBinding class carries the lookup, so some fields leave it out. */
    int value() default -1;
}
