// Stand-in for butterknife.internal.Utils (Butter Knife): the view lookups the generated ViewBinding classes call.
package butterknife.internal;

import android.content.res.Resources;
import android.view.View;

/**
 * Has only the required-view lookups, while Butter Knife's Utils also offers
 * findOptionalViewAsType, castView and castParam.
 */
public final class Utils {
    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view != null) return view;
        throw new IllegalStateException("Required view '" + getResourceEntryName(source, id) + "' with ID " + id
                + " for " + who + " was not found. If this view is optional add '@Nullable' (fields) or"
                + " '@Optional' (methods) annotation.");
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        View view = findRequiredView(source, id, who);
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View '" + getResourceEntryName(view, id) + "' with ID " + id + " for "
                    + who + " was of the wrong type. See cause for more info.", e);
        }
    }

    private static String getResourceEntryName(View view, int id) {
        if (view.isInEditMode()) return "<unavailable while editing>";
        try {
            return view.getContext().getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }
}
