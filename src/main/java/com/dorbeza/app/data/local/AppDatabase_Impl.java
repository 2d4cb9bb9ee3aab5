/*
 * Declares the SQLite schema behind AppDatabase and hands out one shared instance of each
 * data-access object. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and
 * validates nine tables and passes lifecycle events to registered callbacks. The helper is then
 * built through the configuration's open-helper factory. createInvalidationTracker lists the same
 * nine table names so writes to them can notify observers. The eight DAO getters each build their
 * implementation once, on first call, using double-checked locking on this instance, and every
 * implementation receives this database.
 */
package com.dorbeza.app.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Every DAO getter lazily fills one of the volatile fields below. The open callback sets mDatabase
 * and starts the invalidation tracker, so DAOs should be used only after the database has been
 * opened through the helper built here.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Each field starts null and is assigned at most once under the lock on this instance. Being
     * volatile, a thread on the unlocked fast path sees a fully constructed DAO rather than a
     * partially published one.
     */
    private volatile BookmarkDao _bookmarkDao;

    private volatile FootballMatchDao _footballMatchDao;

    private volatile FootballRankDao _footballRankDao;

    private volatile MediaDao _mediaDao;

    private volatile PostEntryDao _postEntryDao;

    private volatile PaymentDao _paymentDao;

    private volatile RecordDao _recordDao;

    private volatile VideoDao _videoDao;

    /**
     * The tracker watches table names, so queries observed through it are re-run when a write
     * touches one of these tables.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty because none of the tables below has an FTS shadow table whose changes would need
        // to map back to a content table.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        // Empty because the schema declares no views, so no view has to be translated into its
        // underlying tables.
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Nine names, matching the nine CREATE statements in createAllTables. A table created
        // there but left out here would never notify its observers.
        return new InvalidationTracker(this, shadowTablesMap, _viewTables, "Video", "Bookmarks", "Media", "FootballMatch", "Work", "PostEntry", "FootballRank", "Payment", "CovidReport");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built with 1023 as the schema version. RoomOpenHelper compares it with
        // the stored version to decide between creating, migrating or validating. The two hash
        // strings passed after the delegate let it check that the on-disk schema matches this one.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1023) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS makes each statement harmless if a table survives a partial
                // earlier run. videoId is the TEXT primary key and is NOT NULL, so a Video row
                // needs an id before it is inserted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Video` (`videoId` TEXT NOT NULL, `videoTitle` TEXT, `videoThumbnail` TEXT, `videoTimestamp` INTEGER NOT NULL, PRIMARY KEY(`videoId`))");
                // Bookmarks is the only table with an AUTOINCREMENT key, so SQLite assigns
                // bookmarkUid and never reuses a deleted value. Both link columns may be NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Bookmarks` (`bookmarkUid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookmarkPostUid` TEXT, `bookmarkProductUid` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Media` (`mediaCountry` TEXT, `mediaStatus` INTEGER NOT NULL, `mediaStreamUrl` TEXT, `mediaType` INTEGER NOT NULL, `mediaId` INTEGER NOT NULL, `mediaName` TEXT, `mediaIcon` TEXT, PRIMARY KEY(`mediaId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FootballMatch` (`homeTeamName` TEXT, `awayTeamName` TEXT, `matchTimestamp` INTEGER NOT NULL, `matchId` INTEGER NOT NULL, `leagueName` TEXT, `matchStatus` TEXT, `matchLive` INTEGER NOT NULL, `homeTeamIcon` TEXT, `matchLeague` INTEGER NOT NULL, `leagueIcon` TEXT, `awayTeamIcon` TEXT, `awayTeamScore` INTEGER NOT NULL, `homeTeamScore` INTEGER NOT NULL, `matchDateTime` TEXT, PRIMARY KEY(`matchId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Work` (`workId` TEXT NOT NULL, `workType` TEXT, `workData` INTEGER NOT NULL, `workAction` TEXT, `workTimeStamp` INTEGER NOT NULL, `isInProgress` INTEGER NOT NULL, PRIMARY KEY(`workId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PostEntry` (`postTitle` TEXT, `postId` INTEGER NOT NULL, `postTimestamp` INTEGER NOT NULL, `insertTimestamp` INTEGER NOT NULL, `postThumbnail` TEXT, `postSummary` TEXT, `postContent` TEXT, `postUrl` TEXT, `localization` INTEGER NOT NULL, `isMainBlog` INTEGER NOT NULL, PRIMARY KEY(`postId`))");
                // The primary key spans two columns, so one team can appear once per league. For
                // example, rows (league 1, team A) and (league 2, team A) can coexist, but a
                // second (league 1, team A) conflicts.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FootballRank` (`standingWin` INTEGER NOT NULL, `standingLoose` INTEGER NOT NULL, `standingPts` INTEGER NOT NULL, `standingTeam` TEXT NOT NULL, `standingPlayed` INTEGER NOT NULL, `standingLeague` INTEGER NOT NULL, `standingTeamIcon` TEXT, `standingGd` INTEGER NOT NULL, PRIMARY KEY(`standingLeague`, `standingTeam`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Payment` (`paymentTransId` TEXT, `paymentProduct` INTEGER NOT NULL, `paymentTimestamp` INTEGER NOT NULL, `paymentOrderId` TEXT NOT NULL, `paymentUser` TEXT, `paymentStatus` TEXT, `paymentExpirytimestamp` INTEGER NOT NULL, `paymentReference` TEXT, PRIMARY KEY(`paymentOrderId`))");
                // Unlike the other numeric columns, the counts here have no NOT NULL, so a report
                // can be stored with unknown figures. The validation below expects notNull false
                // for them.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CovidReport` (`url` TEXT NOT NULL, `confirmed` INTEGER, `country` TEXT, `deaths` INTEGER, `recovered` INTEGER, `active` INTEGER, PRIMARY KEY(`url`))");
                // Bookkeeping table that holds a single row, id 42, with the schema's identity
                // hash. RoomOpenHelper reads it on later opens to detect a schema change without a
                // version bump.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps exactly one row under id 42 even if creation runs again.
                // The stored value must equal the first hash passed to RoomOpenHelper, or later
                // opens fail the identity check.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '08cde9b61512500e5e1933b8aa7bddb0')");
            }

            // Used when a destructive migration replaces the schema: each user table is dropped,
            // then createAllTables rebuilds them empty. room_master_table is not dropped here, and
            // its row is overwritten by the INSERT OR REPLACE on rebuild.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // The list matches the nine tables created above. A table added there but not here
                // would survive a destructive migration with its old layout.
                _db.execSQL("DROP TABLE IF EXISTS `Video`");
                _db.execSQL("DROP TABLE IF EXISTS `Bookmarks`");
                _db.execSQL("DROP TABLE IF EXISTS `Media`");
                _db.execSQL("DROP TABLE IF EXISTS `FootballMatch`");
                _db.execSQL("DROP TABLE IF EXISTS `Work`");
                _db.execSQL("DROP TABLE IF EXISTS `PostEntry`");
                _db.execSQL("DROP TABLE IF EXISTS `FootballRank`");
                _db.execSQL("DROP TABLE IF EXISTS `Payment`");
                _db.execSQL("DROP TABLE IF EXISTS `CovidReport`");
                // mCallbacks comes from the database builder and may be null when none were
                // registered, hence the check. Each callback is told that data was discarded.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs only when the file is first created, after the tables exist, so callbacks can
            // seed data into them.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set before anything else runs, because the tracker setup and
                // the callbacks below operate on the open connection.
                mDatabase = _db;
                // Installs the tracker's bookkeeping on this connection. It comes before the
                // callbacks, so any write a callback makes in onOpen is already tracked.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Drops Room's FTS content-sync triggers before migrations run, so a migration
                // that changes tables does not trip over stale triggers.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Checks each table in turn against what SQLite reports and stops at the first
            // mismatch. The returned message names the table and shows the expected and found
            // layouts side by side, and RoomOpenHelper treats a false result as a failed open.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The map capacity equals the column count, here 4. Each Column gives name,
                // declared type, whether it is NOT NULL, and its position in the primary key,
                // where 0 means not part of the key.
                final HashMap<String, TableInfo.Column> _columnsVideo = new HashMap<String, TableInfo.Column>(4);
                // videoId is NOT NULL and holds primary-key position 1, matching PRIMARY
                // KEY(`videoId`) in the CREATE statement.
                _columnsVideo.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 1, null, 1));
                _columnsVideo.put("videoTitle", new TableInfo.Column("videoTitle", "TEXT", false, 0, null, 1));
                _columnsVideo.put("videoThumbnail", new TableInfo.Column("videoThumbnail", "TEXT", false, 0, null, 1));
                _columnsVideo.put("videoTimestamp", new TableInfo.Column("videoTimestamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVideo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVideo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVideo = new TableInfo("Video", _columnsVideo, _foreignKeysVideo, _indicesVideo);
                // TableInfo.read asks SQLite for the table's actual columns, foreign keys and
                // indices. The expected TableInfo declares empty sets for the last two, so any
                // extra index or foreign key on disk also fails the comparison.
                final TableInfo _existingVideo = TableInfo.read(_db, "Video");
                // Comparing whole TableInfo objects means a changed type, nullability or key
                // position on any column fails validation, not just a missing column.
                if (!_infoVideo.equals(_existingVideo)) {
                    return new RoomOpenHelper.ValidationResult(false, "Video(com.dorbeza.app.data.Video).\n"
                            + " Expected:\n" + _infoVideo + "\n"
                            + " Found:\n" + _existingVideo);
                }
                // Bookmarks has 3 columns, with bookmarkUid as primary-key position 1 and the two
                // text links nullable, as in its CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsBookmarks = new HashMap<String, TableInfo.Column>(3);
                _columnsBookmarks.put("bookmarkUid", new TableInfo.Column("bookmarkUid", "INTEGER", true, 1, null, 1));
                _columnsBookmarks.put("bookmarkPostUid", new TableInfo.Column("bookmarkPostUid", "TEXT", false, 0, null, 1));
                _columnsBookmarks.put("bookmarkProductUid", new TableInfo.Column("bookmarkProductUid", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBookmarks = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBookmarks = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBookmarks = new TableInfo("Bookmarks", _columnsBookmarks, _foreignKeysBookmarks, _indicesBookmarks);
                final TableInfo _existingBookmarks = TableInfo.read(_db, "Bookmarks");
                if (!_infoBookmarks.equals(_existingBookmarks)) {
                    return new RoomOpenHelper.ValidationResult(false, "Bookmarks(com.dorbeza.app.data.Bookmarks).\n"
                            + " Expected:\n" + _infoBookmarks + "\n"
                            + " Found:\n" + _existingBookmarks);
                }
                // Media has 7 columns. Only mediaId carries a key position, and the two INTEGER
                // status and type columns are NOT NULL while the texts may be NULL.
                final HashMap<String, TableInfo.Column> _columnsMedia = new HashMap<String, TableInfo.Column>(7);
                _columnsMedia.put("mediaCountry", new TableInfo.Column("mediaCountry", "TEXT", false, 0, null, 1));
                _columnsMedia.put("mediaStatus", new TableInfo.Column("mediaStatus", "INTEGER", true, 0, null, 1));
                _columnsMedia.put("mediaStreamUrl", new TableInfo.Column("mediaStreamUrl", "TEXT", false, 0, null, 1));
                _columnsMedia.put("mediaType", new TableInfo.Column("mediaType", "INTEGER", true, 0, null, 1));
                _columnsMedia.put("mediaId", new TableInfo.Column("mediaId", "INTEGER", true, 1, null, 1));
                _columnsMedia.put("mediaName", new TableInfo.Column("mediaName", "TEXT", false, 0, null, 1));
                _columnsMedia.put("mediaIcon", new TableInfo.Column("mediaIcon", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMedia = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMedia = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMedia = new TableInfo("Media", _columnsMedia, _foreignKeysMedia, _indicesMedia);
                final TableInfo _existingMedia = TableInfo.read(_db, "Media");
                if (!_infoMedia.equals(_existingMedia)) {
                    return new RoomOpenHelper.ValidationResult(false, "Media(com.dorbeza.app.data.Media).\n"
                            + " Expected:\n" + _infoMedia + "\n"
                            + " Found:\n" + _existingMedia);
                }
                // FootballMatch has 14 columns keyed by matchId. Scores, timestamp, league and
                // live flag are NOT NULL integers, while names, icons, status and date text may be
                // NULL.
                final HashMap<String, TableInfo.Column> _columnsFootballMatch = new HashMap<String, TableInfo.Column>(14);
                _columnsFootballMatch.put("homeTeamName", new TableInfo.Column("homeTeamName", "TEXT", false, 0, null, 1));
                _columnsFootballMatch.put("awayTeamName", new TableInfo.Column("awayTeamName", "TEXT", false, 0, null, 1));
                _columnsFootballMatch.put("matchTimestamp", new TableInfo.Column("matchTimestamp", "INTEGER", true, 0, null, 1));
                _columnsFootballMatch.put("matchId", new TableInfo.Column("matchId", "INTEGER", true, 1, null, 1));
                _columnsFootballMatch.put("leagueName", new TableInfo.Column("leagueName", "TEXT", false, 0, null, 1));
                _columnsFootballMatch.put("matchStatus", new TableInfo.Column("matchStatus", "TEXT", false, 0, null, 1));
                _columnsFootballMatch.put("matchLive", new TableInfo.Column("matchLive", "INTEGER", true, 0, null, 1));
                _columnsFootballMatch.put("homeTeamIcon", new TableInfo.Column("homeTeamIcon", "TEXT", false, 0, null, 1));
                _columnsFootballMatch.put("matchLeague", new TableInfo.Column("matchLeague", "INTEGER", true, 0, null, 1));
                _columnsFootballMatch.put("leagueIcon", new TableInfo.Column("leagueIcon", "TEXT", false, 0, null, 1));
                _columnsFootballMatch.put("awayTeamIcon", new TableInfo.Column("awayTeamIcon", "TEXT", false, 0, null, 1));
                _columnsFootballMatch.put("awayTeamScore", new TableInfo.Column("awayTeamScore", "INTEGER", true, 0, null, 1));
                _columnsFootballMatch.put("homeTeamScore", new TableInfo.Column("homeTeamScore", "INTEGER", true, 0, null, 1));
                _columnsFootballMatch.put("matchDateTime", new TableInfo.Column("matchDateTime", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFootballMatch = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFootballMatch = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFootballMatch = new TableInfo("FootballMatch", _columnsFootballMatch, _foreignKeysFootballMatch, _indicesFootballMatch);
                final TableInfo _existingFootballMatch = TableInfo.read(_db, "FootballMatch");
                if (!_infoFootballMatch.equals(_existingFootballMatch)) {
                    return new RoomOpenHelper.ValidationResult(false, "FootballMatch(com.dorbeza.app.data.FootballMatch).\n"
                            + " Expected:\n" + _infoFootballMatch + "\n"
                            + " Found:\n" + _existingFootballMatch);
                }
                // Work has 6 columns keyed by the TEXT workId. isInProgress and workData are
                // stored as NOT NULL integers.
                final HashMap<String, TableInfo.Column> _columnsWork = new HashMap<String, TableInfo.Column>(6);
                _columnsWork.put("workId", new TableInfo.Column("workId", "TEXT", true, 1, null, 1));
                _columnsWork.put("workType", new TableInfo.Column("workType", "TEXT", false, 0, null, 1));
                _columnsWork.put("workData", new TableInfo.Column("workData", "INTEGER", true, 0, null, 1));
                _columnsWork.put("workAction", new TableInfo.Column("workAction", "TEXT", false, 0, null, 1));
                _columnsWork.put("workTimeStamp", new TableInfo.Column("workTimeStamp", "INTEGER", true, 0, null, 1));
                _columnsWork.put("isInProgress", new TableInfo.Column("isInProgress", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWork = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWork = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWork = new TableInfo("Work", _columnsWork, _foreignKeysWork, _indicesWork);
                final TableInfo _existingWork = TableInfo.read(_db, "Work");
                if (!_infoWork.equals(_existingWork)) {
                    return new RoomOpenHelper.ValidationResult(false, "Work(com.dorbeza.app.data.Work).\n"
                            + " Expected:\n" + _infoWork + "\n"
                            + " Found:\n" + _existingWork);
                }
                // PostEntry has 10 columns keyed by postId. Both timestamps, localization and
                // isMainBlog are NOT NULL integers, and every text column may be NULL.
                final HashMap<String, TableInfo.Column> _columnsPostEntry = new HashMap<String, TableInfo.Column>(10);
                _columnsPostEntry.put("postTitle", new TableInfo.Column("postTitle", "TEXT", false, 0, null, 1));
                _columnsPostEntry.put("postId", new TableInfo.Column("postId", "INTEGER", true, 1, null, 1));
                _columnsPostEntry.put("postTimestamp", new TableInfo.Column("postTimestamp", "INTEGER", true, 0, null, 1));
                _columnsPostEntry.put("insertTimestamp", new TableInfo.Column("insertTimestamp", "INTEGER", true, 0, null, 1));
                _columnsPostEntry.put("postThumbnail", new TableInfo.Column("postThumbnail", "TEXT", false, 0, null, 1));
                _columnsPostEntry.put("postSummary", new TableInfo.Column("postSummary", "TEXT", false, 0, null, 1));
                _columnsPostEntry.put("postContent", new TableInfo.Column("postContent", "TEXT", false, 0, null, 1));
                _columnsPostEntry.put("postUrl", new TableInfo.Column("postUrl", "TEXT", false, 0, null, 1));
                _columnsPostEntry.put("localization", new TableInfo.Column("localization", "INTEGER", true, 0, null, 1));
                _columnsPostEntry.put("isMainBlog", new TableInfo.Column("isMainBlog", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPostEntry = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPostEntry = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPostEntry = new TableInfo("PostEntry", _columnsPostEntry, _foreignKeysPostEntry, _indicesPostEntry);
                final TableInfo _existingPostEntry = TableInfo.read(_db, "PostEntry");
                if (!_infoPostEntry.equals(_existingPostEntry)) {
                    return new RoomOpenHelper.ValidationResult(false, "PostEntry(com.dorbeza.app.data.PostEntry).\n"
                            + " Expected:\n" + _infoPostEntry + "\n"
                            + " Found:\n" + _existingPostEntry);
                }
                // FootballRank has 8 columns. Its composite key shows up as two nonzero positions,
                // checked in the next lines.
                final HashMap<String, TableInfo.Column> _columnsFootballRank = new HashMap<String, TableInfo.Column>(8);
                _columnsFootballRank.put("standingWin", new TableInfo.Column("standingWin", "INTEGER", true, 0, null, 1));
                _columnsFootballRank.put("standingLoose", new TableInfo.Column("standingLoose", "INTEGER", true, 0, null, 1));
                _columnsFootballRank.put("standingPts", new TableInfo.Column("standingPts", "INTEGER", true, 0, null, 1));
                // Position 2 places standingTeam second in the key, because PRIMARY KEY lists
                // standingLeague first.
                _columnsFootballRank.put("standingTeam", new TableInfo.Column("standingTeam", "TEXT", true, 2, null, 1));
                _columnsFootballRank.put("standingPlayed", new TableInfo.Column("standingPlayed", "INTEGER", true, 0, null, 1));
                // Position 1 marks standingLeague as the leading key column. Swapping the two
                // positions would not match the table and would fail validation.
                _columnsFootballRank.put("standingLeague", new TableInfo.Column("standingLeague", "INTEGER", true, 1, null, 1));
                _columnsFootballRank.put("standingTeamIcon", new TableInfo.Column("standingTeamIcon", "TEXT", false, 0, null, 1));
                _columnsFootballRank.put("standingGd", new TableInfo.Column("standingGd", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFootballRank = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFootballRank = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFootballRank = new TableInfo("FootballRank", _columnsFootballRank, _foreignKeysFootballRank, _indicesFootballRank);
                final TableInfo _existingFootballRank = TableInfo.read(_db, "FootballRank");
                if (!_infoFootballRank.equals(_existingFootballRank)) {
                    return new RoomOpenHelper.ValidationResult(false, "FootballRank(com.dorbeza.app.data.FootballRank).\n"
                            + " Expected:\n" + _infoFootballRank + "\n"
                            + " Found:\n" + _existingFootballRank);
                }
                // Payment has 8 columns keyed by the TEXT paymentOrderId, which is NOT NULL. The
                // transaction id, user, status and reference may be NULL.
                final HashMap<String, TableInfo.Column> _columnsPayment = new HashMap<String, TableInfo.Column>(8);
                _columnsPayment.put("paymentTransId", new TableInfo.Column("paymentTransId", "TEXT", false, 0, null, 1));
                _columnsPayment.put("paymentProduct", new TableInfo.Column("paymentProduct", "INTEGER", true, 0, null, 1));
                _columnsPayment.put("paymentTimestamp", new TableInfo.Column("paymentTimestamp", "INTEGER", true, 0, null, 1));
                _columnsPayment.put("paymentOrderId", new TableInfo.Column("paymentOrderId", "TEXT", true, 1, null, 1));
                _columnsPayment.put("paymentUser", new TableInfo.Column("paymentUser", "TEXT", false, 0, null, 1));
                _columnsPayment.put("paymentStatus", new TableInfo.Column("paymentStatus", "TEXT", false, 0, null, 1));
                _columnsPayment.put("paymentExpirytimestamp", new TableInfo.Column("paymentExpirytimestamp", "INTEGER", true, 0, null, 1));
                _columnsPayment.put("paymentReference", new TableInfo.Column("paymentReference", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPayment = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPayment = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPayment = new TableInfo("Payment", _columnsPayment, _foreignKeysPayment, _indicesPayment);
                final TableInfo _existingPayment = TableInfo.read(_db, "Payment");
                if (!_infoPayment.equals(_existingPayment)) {
                    return new RoomOpenHelper.ValidationResult(false, "Payment(com.dorbeza.app.data.Payment).\n"
                            + " Expected:\n" + _infoPayment + "\n"
                            + " Found:\n" + _existingPayment);
                }
                // CovidReport has 6 columns keyed by url, the only NOT NULL column in the table.
                final HashMap<String, TableInfo.Column> _columnsCovidReport = new HashMap<String, TableInfo.Column>(6);
                _columnsCovidReport.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
                // notNull is false for confirmed and the other counts, mirroring the missing NOT
                // NULL in the CREATE statement.
                _columnsCovidReport.put("confirmed", new TableInfo.Column("confirmed", "INTEGER", false, 0, null, 1));
                _columnsCovidReport.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                _columnsCovidReport.put("deaths", new TableInfo.Column("deaths", "INTEGER", false, 0, null, 1));
                _columnsCovidReport.put("recovered", new TableInfo.Column("recovered", "INTEGER", false, 0, null, 1));
                _columnsCovidReport.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCovidReport = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCovidReport = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCovidReport = new TableInfo("CovidReport", _columnsCovidReport, _foreignKeysCovidReport, _indicesCovidReport);
                final TableInfo _existingCovidReport = TableInfo.read(_db, "CovidReport");
                if (!_infoCovidReport.equals(_existingCovidReport)) {
                    return new RoomOpenHelper.ValidationResult(false, "CovidReport(com.dorbeza.app.data.CovidReport).\n"
                            + " Expected:\n" + _infoCovidReport + "\n"
                            + " Found:\n" + _existingCovidReport);
                }
                // Reached only after all nine tables matched. A null message accompanies success.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "08cde9b61512500e5e1933b8aa7bddb0", "979e9559c62f3c88c626cc54ae6c5ad6");
        // The builder needs the application context from the configuration to locate the database
        // file.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        // The file name comes straight from the configuration. Room uses a null name for an
        // in-memory database.
        _sqliteConfigBuilder.name(configuration.name);
        // Attaching the RoomOpenHelper callback is what makes create, migrate, validate and open
        // run the delegate above.
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        // The factory is supplied by the configuration, so the actual SQLite binding can be
        // swapped without changing this class.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    BookmarkDao bookmarkDao() {
        // Fast path without locking once the DAO exists. The volatile read makes a published
        // instance visible to all threads.
        if (_bookmarkDao != null) {
            return _bookmarkDao;
        } else {
            // Locking on this instance serializes the first creation of every DAO in this class,
            // not just this one.
            synchronized(this) {
                // Checked again inside the lock, because another thread may have created the DAO
                // between the first check and acquiring the lock. Without this, two instances
                // could be built and one discarded.
                if(_bookmarkDao == null) {
                    _bookmarkDao = new BookmarkDao_Impl(this);
                }
                return _bookmarkDao;
            }
        }
    }

    /**
     * Same lazy, once-only construction as bookmarkDao, for the football match DAO.
     */
    @Override
    FootballMatchDao footballMatchDao() {
        if (_footballMatchDao != null) {
            return _footballMatchDao;
        } else {
            synchronized(this) {
                if(_footballMatchDao == null) {
                    _footballMatchDao = new FootballMatchDao_Impl(this);
                }
                return _footballMatchDao;
            }
        }
    }

    /**
     * Same lazy, once-only construction, for the football ranking DAO.
     */
    @Override
    FootballRankDao footballRankDao() {
        if (_footballRankDao != null) {
            return _footballRankDao;
        } else {
            synchronized(this) {
                if(_footballRankDao == null) {
                    _footballRankDao = new FootballRankDao_Impl(this);
                }
                return _footballRankDao;
            }
        }
    }

    @Override
    MediaDao mediaDao() {
        if (_mediaDao != null) {
            return _mediaDao;
        } else {
            synchronized(this) {
                if(_mediaDao == null) {
                    // The instance built here is MediaDaoImpl, without the underscore the other
                    // implementations use.
                    _mediaDao = new MediaDaoImpl(this);
                }
                return _mediaDao;
            }
        }
    }

    /**
     * Same lazy, once-only construction, for the post entry DAO.
     */
    @Override
    PostEntryDao postEntryDao() {
        if (_postEntryDao != null) {
            return _postEntryDao;
        } else {
            synchronized(this) {
                if(_postEntryDao == null) {
                    _postEntryDao = new PostEntryDao_Impl(this);
                }
                return _postEntryDao;
            }
        }
    }

    @Override
    PaymentDao paymentDao() {
        if (_paymentDao != null) {
            return _paymentDao;
        } else {
            synchronized(this) {
                if(_paymentDao == null) {
                    // Like mediaDao, this builds PaymentDaoImpl, passing this database so its
                    // queries run on the connection opened above.
                    _paymentDao = new PaymentDaoImpl(this);
                }
                return _paymentDao;
            }
        }
    }

    @Override
    public RecordDao recordDao() {
        if (_recordDao != null) {
            return _recordDao;
        } else {
            synchronized(this) {
                if(_recordDao == null) {
                    // The RecordDao returned here is a PostDaoImpl built on this database. This
                    // getter is also the only public one among the eight.
                    _recordDao = new PostDaoImpl(this);
                }
                return _recordDao;
            }
        }
    }

    /**
     * Same lazy, once-only construction, for the video DAO. Like the others, it returns the same
     * instance on every later call.
     */
    @Override
    VideoDao videoDao() {
        if (_videoDao != null) {
            return _videoDao;
        } else {
            synchronized(this) {
                if(_videoDao == null) {
                    _videoDao = new VideoDao_Impl(this);
                }
                return _videoDao;
            }
        }
    }
}
