// Stand-in for androidx.sqlite.db.SimpleSQLiteQuery (AndroidX SQLite): a query over a SQL string and an Object[] of arguments.
package androidx.sqlite.db;

public final class SimpleSQLiteQuery implements SupportSQLiteQuery {
    private final String mQuery;
    private final Object[] mBindArgs;

    public SimpleSQLiteQuery(String query, Object[] bindArgs) {
        mQuery = query;
        mBindArgs = bindArgs;
    }

    public SimpleSQLiteQuery(String query) {
        this(query, null);
    }

    @Override
    public String getSql() {
        return mQuery;
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        if (mBindArgs == null) {
            return;
        }
        for (int i = 0; i < mBindArgs.length; i++) {
            bind(statement, i + 1, mBindArgs[i]);
        }
    }

    @Override
    public int getArgCount() {
        return mBindArgs == null ? 0 : mBindArgs.length;
    }

    private static void bind(SupportSQLiteProgram statement, int index, Object arg) {
        if (arg == null) {
            statement.bindNull(index);
        } else if (arg instanceof byte[]) {
            statement.bindBlob(index, (byte[]) arg);
        } else if (arg instanceof Float || arg instanceof Double) {
            statement.bindDouble(index, ((Number) arg).doubleValue());
        } else if (arg instanceof Long || arg instanceof Integer || arg instanceof Short || arg instanceof Byte) {
            statement.bindLong(index, ((Number) arg).longValue());
        } else if (arg instanceof String) {
            statement.bindString(index, (String) arg);
        } else if (arg instanceof Boolean) {
            statement.bindLong(index, (Boolean) arg ? 1 : 0);
        } else {
            throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index
                    + " Supported types: null, byte[], float, double, long, int, short, byte, string");
        }
    }
}
