// Stand-in for androidx.paging.PagedList under its obfuscated name g.r.g_2: the PagedList class the library makes.
package g.r;

import androidx.paging.PagedList;

import java.util.List;

public class g_2<T> extends PagedList<T> {
    public g_2(List<T> items) {
        super(items);
    }
}
