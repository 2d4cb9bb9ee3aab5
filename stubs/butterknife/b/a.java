// Obfuscated name of butterknife.internal.Utils (Butter Knife), as the generated ViewBinding classes name it:
// c = findRequiredViewAsType.
package butterknife.b;

import android.view.View;

import butterknife.internal.Utils;

public final class a {
    public static <T> T c(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
