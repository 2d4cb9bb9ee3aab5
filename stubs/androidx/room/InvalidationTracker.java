// Stand-in for androidx.room.InvalidationTracker (AndroidX Room): temp triggers mark written tables in a temp
// modification log (as real Room does); after each outermost transaction the log is read and the observers of the
// changed tables are told.
package androidx.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public class InvalidationTracker {
    private static final String[] TRIGGERS = new String[] {"UPDATE", "DELETE", "INSERT"};
    private static final String UPDATE_TABLE_NAME = "room_table_modification_log";

    final RoomDatabase mDatabase;
    /** Lower-case table name -> table id (index into mTableNames). */
    private final Map<String, Integer> mTableIdLookup = new HashMap<>();
    /** Per table id, the table the triggers go on (the shadow table if one is given). */
    private final String[] mTableNames;
    private final Map<String, Set<String>> mViewTables = new HashMap<>();
    private final Map<Observer, ObserverWrapper> mObserverMap = new LinkedHashMap<>();

    private final Object mSyncLock = new Object();
    /** Tables some observer has asked for, and tables whose triggers exist on the open connection. */
    private final boolean[] mTriggerWanted;
    private final boolean[] mTriggerCreated;
    private volatile boolean mInitialized;

    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTablesMap,
            Map<String, Set<String>> viewTables, String... tableNames) {
        mDatabase = database;
        mTableNames = new String[tableNames.length];
        for (int id = 0; id < tableNames.length; id++) {
            final String tableName = tableNames[id].toLowerCase(Locale.US);
            mTableIdLookup.put(tableName, id);
            String shadowTableName = shadowTablesMap.get(tableNames[id]);
            mTableNames[id] = shadowTableName != null ? shadowTableName.toLowerCase(Locale.US) : tableName;
        }
        for (Map.Entry<String, Set<String>> entry : viewTables.entrySet()) {
            Set<String> tables = new HashSet<>();
            for (String table : entry.getValue()) {
                tables.add(table.toLowerCase(Locale.US));
            }
            mViewTables.put(entry.getKey().toLowerCase(Locale.US), tables);
        }
        mTriggerWanted = new boolean[tableNames.length];
        mTriggerCreated = new boolean[tableNames.length];
    }

    /** Called from onOpen of each new connection: makes the temp log table and the triggers observers need. */
    void internalInit(SupportSQLiteDatabase database) {
        synchronized (mSyncLock) {
            database.execSQL("CREATE TEMP TABLE IF NOT EXISTS " + UPDATE_TABLE_NAME
                    + "(table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            Arrays.fill(mTriggerCreated, false);
            mInitialized = true;
        }
        syncTriggers(database);
    }

    /** Creates the triggers of observed tables that have none yet; skipped inside a transaction, like Room. */
    void syncTriggers(SupportSQLiteDatabase database) {
        if (!mInitialized || database.inTransaction()) {
            return;
        }
        synchronized (mSyncLock) {
            List<Integer> missing = new ArrayList<>();
            for (int id = 0; id < mTableNames.length; id++) {
                if (mTriggerWanted[id] && !mTriggerCreated[id]) {
                    missing.add(id);
                }
            }
            if (missing.isEmpty()) {
                return;
            }
            database.beginTransaction();
            try {
                for (int id : missing) {
                    database.execSQL("INSERT OR IGNORE INTO " + UPDATE_TABLE_NAME + " VALUES(" + id + ", 0)");
                    for (String trigger : TRIGGERS) {
                        database.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_"
                                + mTableNames[id] + "_" + trigger + "` AFTER " + trigger + " ON `" + mTableNames[id]
                                + "` BEGIN UPDATE " + UPDATE_TABLE_NAME + " SET invalidated = 1 WHERE table_id = " + id
                                + " AND invalidated = 0; END");
                    }
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            for (int id : missing) {
                mTriggerCreated[id] = true;
            }
        }
    }

    public void addObserver(Observer observer) {
        final String[] tableNames = resolveViews(observer.mTables);
        final int[] tableIds = tableIds(tableNames);
        synchronized (mObserverMap) {
            if (mObserverMap.containsKey(observer)) {
                return;
            }
            mObserverMap.put(observer, new ObserverWrapper(observer, tableIds, tableNames));
        }
        synchronized (mSyncLock) {
            for (int id : tableIds) {
                mTriggerWanted[id] = true;
            }
        }
        if (mDatabase.isOpen()) {
            syncTriggers(mDatabase.getOpenHelper().getWritableDatabase());
        }
    }

    /** Observes through a weak reference: once the observer is garbage, it is removed at the next change. */
    public void addWeakObserver(Observer observer) {
        addObserver(new WeakObserver(this, observer));
    }

    public void removeObserver(Observer observer) {
        // The tables' triggers stay; they only mark the log, which costs a row update per write.
        synchronized (mObserverMap) {
            // Unlike this stub, Room counts observers per table and drops a table's triggers once
            // its last observer is removed.
            mObserverMap.remove(observer);
        }
    }

    /** Reads and clears the modification log, then tells the observers of the tables written since the last call. */
    public void refreshVersionsSync() {
        if (!mInitialized || !mDatabase.isOpen()) {
            return;
        }
        SupportSQLiteDatabase database = mDatabase.getOpenHelper().getWritableDatabase();
        if (database.inTransaction()) {
            return;
        }
        Set<Integer> invalidatedTableIds = new HashSet<>();
        database.beginTransaction();
        try {
            Cursor cursor = database.query("SELECT table_id FROM " + UPDATE_TABLE_NAME + " WHERE invalidated = 1");
            try {
                while (cursor.moveToNext()) {
                    invalidatedTableIds.add(cursor.getInt(0));
                }
            } finally {
                cursor.close();
            }
            if (!invalidatedTableIds.isEmpty()) {
                database.execSQL("UPDATE " + UPDATE_TABLE_NAME + " SET invalidated = 0 WHERE invalidated = 1");
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        if (invalidatedTableIds.isEmpty()) {
            return;
        }
        List<ObserverWrapper> wrappers;
        synchronized (mObserverMap) {
            wrappers = new ArrayList<>(mObserverMap.values());
        }
        for (ObserverWrapper wrapper : wrappers) {
            wrapper.notifyByTableInvalidStatus(invalidatedTableIds);
        }
    }

    public <T> LiveData<T> createLiveData(String[] tableNames, boolean inTransaction, Callable<T> computeFunction) {
        String[] resolved = resolveViews(tableNames);
        tableIds(resolved);
        return new RoomTrackingLiveData<>(mDatabase, inTransaction, computeFunction, resolved);
    }

    private int[] tableIds(String[] tableNames) {
        final int[] tableIds = new int[tableNames.length];
        for (int i = 0; i < tableNames.length; i++) {
            Integer tableId = mTableIdLookup.get(tableNames[i].toLowerCase(Locale.US));
            if (tableId == null) {
                throw new IllegalArgumentException("There is no table with name " + tableNames[i]);
            }
            tableIds[i] = tableId;
        }
        return tableIds;
    }

    private String[] resolveViews(String[] names) {
        Set<String> tables = new HashSet<>();
        for (String name : names) {
            final String lowercase = name.toLowerCase(Locale.US);
            if (mViewTables.containsKey(lowercase)) {
                tables.addAll(mViewTables.get(lowercase));
            } else {
                tables.add(name);
            }
        }
        return tables.toArray(new String[0]);
    }

    private static class ObserverWrapper {
        final int[] mTableIds;
        final String[] mTableNames;
        final Observer mObserver;

        ObserverWrapper(Observer observer, int[] tableIds, String[] tableNames) {
            mObserver = observer;
            mTableIds = tableIds;
            mTableNames = tableNames;
        }

        void notifyByTableInvalidStatus(Set<Integer> invalidatedTablesIds) {
            Set<String> invalidatedTables = new HashSet<>();
            for (int index = 0; index < mTableIds.length; index++) {
                if (invalidatedTablesIds.contains(mTableIds[index])) {
                    invalidatedTables.add(mTableNames[index]);
                }
            }
            if (!invalidatedTables.isEmpty()) {
                mObserver.onInvalidated(invalidatedTables);
            }
        }
    }

    public abstract static class Observer {
        final String[] mTables;

        public Observer(String... tables) {
            mTables = Arrays.copyOf(tables, tables.length);
        }

        public abstract void onInvalidated(Set<String> tables);
    }

    private static class WeakObserver extends Observer {
        final InvalidationTracker mTracker;
        final WeakReference<Observer> mDelegateRef;

        WeakObserver(InvalidationTracker tracker, Observer delegate) {
            super(delegate.mTables);
            mTracker = tracker;
            mDelegateRef = new WeakReference<>(delegate);
        }

        @Override
        public void onInvalidated(Set<String> tables) {
            final Observer observer = mDelegateRef.get();
            if (observer == null) {
                mTracker.removeObserver(this);
            } else {
                observer.onInvalidated(tables);
            }
        }
    }
}
