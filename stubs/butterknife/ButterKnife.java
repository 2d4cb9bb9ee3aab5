// Stand-in for butterknife.ButterKnife (Butter Knife): binds a target's fields by finding its generated
// "<target binary name>_ViewBinding" class (or that of a superclass) and calling its (target, View) constructor.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Only bind(Activity) and bind(Object, View) exist here, while Butter Knife also binds a View, a
 * Dialog, or a target against an Activity or Dialog.
 */
public final class ButterKnife {
    private static final Map<Class<?>, Constructor<? extends Unbinder>> BINDINGS = new HashMap<>();

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(Object target, View source) {
        Constructor<? extends Unbinder> constructor = findBindingConstructor(target.getClass());
        if (constructor == null) return Unbinder.EMPTY;
        try {
            return constructor.newInstance(target, source);
        } catch (IllegalAccessException | InstantiationException e) {
            throw new RuntimeException("Unable to invoke " + constructor, e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException("Unable to create binding instance.", cause);
        }
    }

    @SuppressWarnings("unchecked")
    private static synchronized Constructor<? extends Unbinder> findBindingConstructor(Class<?> cls) {
        if (BINDINGS.containsKey(cls)) return BINDINGS.get(cls);
        String name = cls.getName();
        Constructor<? extends Unbinder> constructor;
        if (name.startsWith("android.") || name.startsWith("java.") || name.startsWith("androidx.")) {
            constructor = null;
        } else {
            try {
                Class<?> binding = cls.getClassLoader().loadClass(name + "_ViewBinding");
                constructor = (Constructor<? extends Unbinder>) binding.getConstructor(cls, View.class);
            } catch (ClassNotFoundException e) {
                constructor = findBindingConstructor(cls.getSuperclass());
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Unable to find binding constructor for " + name, e);
            }
        }
        BINDINGS.put(cls, constructor);
        return constructor;
    }
}
