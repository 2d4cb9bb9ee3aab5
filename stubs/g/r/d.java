// Stand-in for androidx.paging.DataSource under its obfuscated name g.r.d; nested a is DataSource.Factory with a() for create().
package g.r;

import androidx.paging.DataSource;

public abstract class d<Key, Value> extends DataSource<Key, Value> {

    public abstract static class a<Key, Value> extends DataSource.Factory<Key, Value> {
        public abstract DataSource<Key, Value> a();

        @Override
        public DataSource<Key, Value> create() {
            return a();
        }
    }
}
