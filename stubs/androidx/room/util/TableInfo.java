// Stand-in for androidx.room.util.TableInfo (AndroidX Room): a table's columns, foreign keys and indices, as the entities
// expect them or as read from SQLite's PRAGMAs, compared the way Room validates a schema.
package androidx.room.util;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class TableInfo {
    public final String name;
    public final Map<String, Column> columns;
    public final Set<ForeignKey> foreignKeys;
    /** Null when the indices could not be read; they are then left out of the comparison. */
    public final Set<Index> indices;

    public TableInfo(String name, Map<String, Column> columns, Set<ForeignKey> foreignKeys, Set<Index> indices) {
        this.name = name;
        this.columns = Collections.unmodifiableMap(columns);
        this.foreignKeys = Collections.unmodifiableSet(foreignKeys);
        this.indices = indices == null ? null : Collections.unmodifiableSet(indices);
    }

    /** Reads the table as it is in the database; a missing table has no columns. */
    public static TableInfo read(SupportSQLiteDatabase database, String tableName) {
        return new TableInfo(tableName, readColumns(database, tableName), readForeignKeys(database, tableName),
                readIndices(database, tableName));
    }

    private static Map<String, Column> readColumns(SupportSQLiteDatabase database, String tableName) {
        Cursor cursor = database.query("PRAGMA table_info(`" + tableName + "`)");
        Map<String, Column> columns = new HashMap<>();
        try {
            int nameIndex = cursor.getColumnIndex("name");
            int typeIndex = cursor.getColumnIndex("type");
            int notNullIndex = cursor.getColumnIndex("notnull");
            int pkIndex = cursor.getColumnIndex("pk");
            int defaultValueIndex = cursor.getColumnIndex("dflt_value");
            while (cursor.moveToNext()) {
                final String name = cursor.getString(nameIndex);
                columns.put(name, new Column(name, cursor.getString(typeIndex), cursor.getInt(notNullIndex) != 0,
                        cursor.getInt(pkIndex), cursor.getString(defaultValueIndex), 2));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    private static Set<ForeignKey> readForeignKeys(SupportSQLiteDatabase database, String tableName) {
        Set<ForeignKey> foreignKeys = new HashSet<>();
        Cursor cursor = database.query("PRAGMA foreign_key_list(`" + tableName + "`)");
        try {
            final int idColumnIndex = cursor.getColumnIndex("id");
            final int seqColumnIndex = cursor.getColumnIndex("seq");
            final int tableColumnIndex = cursor.getColumnIndex("table");
            final int onDeleteColumnIndex = cursor.getColumnIndex("on_delete");
            final int onUpdateColumnIndex = cursor.getColumnIndex("on_update");
            final int fromColumnIndex = cursor.getColumnIndex("from");
            final int toColumnIndex = cursor.getColumnIndex("to");
            // One key may span several rows (one per column, ordered by seq); group them by id.
            Map<Integer, TreeMap<Integer, String[]>> keyColumns = new TreeMap<>();
            Map<Integer, String[]> keyInfo = new HashMap<>();
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idColumnIndex);
                TreeMap<Integer, String[]> pairs = keyColumns.get(id);
                if (pairs == null) {
                    pairs = new TreeMap<>();
                    keyColumns.put(id, pairs);
                    keyInfo.put(id, new String[] {cursor.getString(tableColumnIndex),
                            cursor.getString(onDeleteColumnIndex), cursor.getString(onUpdateColumnIndex)});
                }
                pairs.put(cursor.getInt(seqColumnIndex),
                        new String[] {cursor.getString(fromColumnIndex), cursor.getString(toColumnIndex)});
            }
            for (Map.Entry<Integer, TreeMap<Integer, String[]>> entry : keyColumns.entrySet()) {
                List<String> myColumns = new ArrayList<>();
                List<String> refColumns = new ArrayList<>();
                for (String[] pair : entry.getValue().values()) {
                    myColumns.add(pair[0]);
                    refColumns.add(pair[1]);
                }
                String[] info = keyInfo.get(entry.getKey());
                foreignKeys.add(new ForeignKey(info[0], info[1], info[2], myColumns, refColumns));
            }
        } finally {
            cursor.close();
        }
        return foreignKeys;
    }

    private static Set<Index> readIndices(SupportSQLiteDatabase database, String tableName) {
        Cursor cursor = database.query("PRAGMA index_list(`" + tableName + "`)");
        try {
            final int nameColumnIndex = cursor.getColumnIndex("name");
            final int originColumnIndex = cursor.getColumnIndex("origin");
            final int uniqueIndex = cursor.getColumnIndex("unique");
            if (nameColumnIndex == -1 || originColumnIndex == -1 || uniqueIndex == -1) {
                return null;
            }
            Set<Index> indices = new HashSet<>();
            while (cursor.moveToNext()) {
                // Only indices made with CREATE INDEX ("c"); those SQLite makes for keys and UNIQUE are not entity indices.
                if (!"c".equals(cursor.getString(originColumnIndex))) {
                    continue;
                }
                Index index = readIndex(database, cursor.getString(nameColumnIndex), cursor.getInt(uniqueIndex) == 1);
                if (index == null) {
                    return null;
                }
                indices.add(index);
            }
            return indices;
        } finally {
            cursor.close();
        }
    }

    private static Index readIndex(SupportSQLiteDatabase database, String name, boolean unique) {
        Cursor cursor = database.query("PRAGMA index_xinfo(`" + name + "`)");
        try {
            final int seqnoColumnIndex = cursor.getColumnIndex("seqno");
            final int cidColumnIndex = cursor.getColumnIndex("cid");
            final int nameColumnIndex = cursor.getColumnIndex("name");
            if (seqnoColumnIndex == -1 || cidColumnIndex == -1 || nameColumnIndex == -1) {
                return null;
            }
            TreeMap<Integer, String> results = new TreeMap<>();
            while (cursor.moveToNext()) {
                // cid < 0 is the rowid or an expression, not a named column.
                if (cursor.getInt(cidColumnIndex) < 0) {
                    continue;
                }
                results.put(cursor.getInt(seqnoColumnIndex), cursor.getString(nameColumnIndex));
            }
            return new Index(name, unique, new ArrayList<>(results.values()));
        } finally {
            cursor.close();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TableInfo)) return false;
        TableInfo tableInfo = (TableInfo) o;
        if (name != null ? !name.equals(tableInfo.name) : tableInfo.name != null) return false;
        if (!columns.equals(tableInfo.columns)) return false;
        if (!foreignKeys.equals(tableInfo.foreignKeys)) return false;
        if (indices == null || tableInfo.indices == null) {
            return true;
        }
        return indices.equals(tableInfo.indices);
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + columns.hashCode();
        result = 31 * result + foreignKeys.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + '\'' + ", columns=" + columns + ", foreignKeys=" + foreignKeys
                + ", indices=" + indices + '}';
    }

    public static class Column {
        public final String name;
        /** The declared SQL type. */
        public final String type;
        /** The SQLite type affinity of {@link #type}: one of INTEGER, TEXT, BLOB, REAL, NUMERIC. */
        public final String affinity;
        public final boolean notNull;
        /** 1-based position in the primary key, 0 when not part of it. */
        public final int primaryKeyPosition;
        public final String defaultValue;

        /** createdFrom (1 entity, 2 database) is taken but not needed: default values are compared only when both are set. */
        public Column(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.defaultValue = defaultValue;
            this.affinity = findAffinity(type);
        }

        /** SQLite's rules for the affinity of a declared type (https://www.sqlite.org/datatype3.html 3.1). */
        private static String findAffinity(String type) {
            if (type == null || type.isEmpty()) {
                return "BLOB";
            }
            String uppercaseType = type.toUpperCase(Locale.US);
            if (uppercaseType.contains("INT")) {
                return "INTEGER";
            }
            if (uppercaseType.contains("CHAR") || uppercaseType.contains("CLOB") || uppercaseType.contains("TEXT")) {
                return "TEXT";
            }
            if (uppercaseType.contains("BLOB")) {
                return "BLOB";
            }
            if (uppercaseType.contains("REAL") || uppercaseType.contains("FLOA") || uppercaseType.contains("DOUB")) {
                return "REAL";
            }
            return "NUMERIC";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Column)) return false;
            Column other = (Column) o;
            // Positions are compared on every API level, unlike Room, which below API 20 compares
            // only whether the column is in the primary key.
            if (primaryKeyPosition != other.primaryKeyPosition) return false;
            if (!name.equals(other.name)) return false;
            if (notNull != other.notNull) return false;
            // An entity default checked against a database column with no default passes here.
            // Room does not accept that case: it uses createdFrom and compares the entity's
            // default whenever the entity sets one.
            if (defaultValue != null && other.defaultValue != null && !defaultValue.equals(other.defaultValue)) {
                return false;
            }
            return affinity.equals(other.affinity);
        }

        @Override
        public int hashCode() {
            int result = name.hashCode();
            result = 31 * result + affinity.hashCode();
            result = 31 * result + (notNull ? 1231 : 1237);
            result = 31 * result + primaryKeyPosition;
            return result;
        }

        @Override
        public String toString() {
            return "Column{name='" + name + '\'' + ", type='" + type + '\'' + ", affinity='" + affinity + '\''
                    + ", notNull=" + notNull + ", primaryKeyPosition=" + primaryKeyPosition
                    + ", defaultValue='" + defaultValue + '\'' + '}';
        }
    }

    public static class ForeignKey {
        public final String referenceTable;
        public final String onDelete;
        public final String onUpdate;
        public final List<String> columnNames;
        public final List<String> referenceColumnNames;

        public ForeignKey(String referenceTable, String onDelete, String onUpdate, List<String> columnNames,
                List<String> referenceColumnNames) {
            this.referenceTable = referenceTable;
            this.onDelete = onDelete;
            this.onUpdate = onUpdate;
            this.columnNames = Collections.unmodifiableList(columnNames);
            this.referenceColumnNames = Collections.unmodifiableList(referenceColumnNames);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ForeignKey)) return false;
            ForeignKey that = (ForeignKey) o;
            return referenceTable.equals(that.referenceTable) && onDelete.equals(that.onDelete)
                    && onUpdate.equals(that.onUpdate) && columnNames.equals(that.columnNames)
                    && referenceColumnNames.equals(that.referenceColumnNames);
        }

        @Override
        public int hashCode() {
            int result = referenceTable.hashCode();
            result = 31 * result + onDelete.hashCode();
            result = 31 * result + onUpdate.hashCode();
            result = 31 * result + columnNames.hashCode();
            result = 31 * result + referenceColumnNames.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "ForeignKey{referenceTable='" + referenceTable + '\'' + ", onDelete='" + onDelete + '\''
                    + ", onUpdate='" + onUpdate + '\'' + ", columnNames=" + columnNames
                    + ", referenceColumnNames=" + referenceColumnNames + '}';
        }
    }

    public static class Index {
        /** Prefix of the names Room gives indices; two such names match whatever follows it. */
        public static final String DEFAULT_PREFIX = "index_";
        public final String name;
        public final boolean unique;
        public final List<String> columns;

        public Index(String name, boolean unique, List<String> columns) {
            this.name = name;
            this.unique = unique;
            this.columns = columns;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Index)) return false;
            Index index = (Index) o;
            if (unique != index.unique) return false;
            if (!columns.equals(index.columns)) return false;
            if (name.startsWith(DEFAULT_PREFIX)) {
                return index.name.startsWith(DEFAULT_PREFIX);
            }
            return name.equals(index.name);
        }

        @Override
        public int hashCode() {
            int result = name.startsWith(DEFAULT_PREFIX) ? DEFAULT_PREFIX.hashCode() : name.hashCode();
            result = 31 * result + (unique ? 1 : 0);
            result = 31 * result + columns.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "Index{name='" + name + '\'' + ", unique=" + unique + ", columns=" + columns + '}';
        }
    }
}
