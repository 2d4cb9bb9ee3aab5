/*
 * Exercises AppDatabase on a real SQLite file. RecordDao inserts replace rows with a duplicate id,
 * and sqlite_master must list every entity table. A LiveData row is followed while a bookmark is
 * added and removed, and the file is reopened after Room's identity table is dropped.
 * forgetInstance clears the singleton by reflection, so the next getInstance opens the file anew;
 * both tests depend on it. openError writes hand-made statements into a fresh dorbeza.db and
 * returns the IllegalStateException message the open fails with.
 */
package com.dorbeza.app.data.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;

import com.dorbeza.app.AppTestBase;
import com.dorbeza.app.model.BookmarkedPost;
import com.dorbeza.app.model.PostEntry;

import core.mvp.base.model.Bookmark;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The app's Room database creates and validates its tables; the DAOs read, write and follow changes. */
public class AppDatabaseTest extends AppTestBase {

    /**
     * The timestamp is derived from the id, so post 2 gets 2000; each post has a distinct
     * timestamp that grows with its id.
     */
    private static PostEntry post(long id, String title) {
        PostEntry post = new PostEntry();
        post.setPostId(id);
        post.setPostTitle(title);
        post.setPostTimestamp(id * 1000);
        return post;
    }

    /** A new process: the next getInstance opens the file again. */
    private static void forgetInstance() throws Exception {
        // This reflects on a private static field named instance; renaming that field breaks the
        // test at run time, not at compile time.
        Field field = AppDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void createsTablesAndDaosReadWriteAndFollowChanges() throws Exception {
        AppDatabase db = AppDatabase.getInstance(app());
        RecordDao records = db.recordDao();
        records.insertPosts(Arrays.asList(post(1, "Moja"), post(2, "Mbili")));
        // The second insert reuses id 2, so the count stays 2 and getById returns the newer title:
        // a duplicate id replaces the row instead of adding one.
        records.insertPosts(Arrays.asList(post(2, "Mbili tena")));
        assertEquals(2, records.getAll().size());
        assertEquals("Mbili tena", records.getById(2).getTitle());

        Set<String> tables = new HashSet<>();
        // sqlite_master lists every table in the file, Room's own room_master_table among them;
        // containsAll then checks presence without failing on extra tables.
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
            while (cursor.moveToNext()) tables.add(cursor.getString(0));
        }
        assertTrue(tables.containsAll(Arrays.asList("Video", "Bookmarks", "Media", "FootballMatch", "Work",
                "PostEntry", "FootballRank", "Payment", "CovidReport", "room_master_table")));

        LiveData<BookmarkedPost> live = records.observeById(2);
        // A one-element array lets the lambda store the latest value, since a captured local must
        // be effectively final.
        BookmarkedPost[] seen = new BookmarkedPost[1];
        // observeForever needs no lifecycle owner; the observer stays registered until the test
        // ends.
        live.observeForever(value -> seen[0] = value);
        // The test first waits for an emission with no bookmark, so the later waits observe a
        // change rather than the first value.
        await(() -> seen[0] != null && !seen[0].isBookmarked());
        Bookmark bookmark = new Bookmark();
        // The bookmark holds the post id as a String, while PostEntry holds it as a long; "2" has
        // to link to post 2 for the observed row to change.
        bookmark.setPostId("2");
        db.bookmarkDao().insert(bookmark);
        await(() -> seen[0].isBookmarked());
        // deleteByPost returns the number of rows removed, so 1 shows that exactly the one
        // bookmark matched.
        assertEquals(1, db.bookmarkDao().deleteByPost("2"));
        await(() -> !seen[0].isBookmarked());

        // Opened again without Room's identity row, all nine tables must pass the schema check; the rows stay.
        db.getOpenHelper().getWritableDatabase().execSQL("DROP TABLE room_master_table");
        // The file is closed and the singleton cleared, so the following getInstance really
        // reopens the file; both rows must survive that open.
        db.close();
        forgetInstance();
        assertEquals(2, AppDatabase.getInstance(app()).recordDao().getAll().size());
    }

    /**
     * deleteDatabase removes any earlier file so the statements run on an empty database, opened
     * with mode 0 (private). The statements run in the order given and the file is closed before
     * Room touches it. The getAll query then forces Room to open and check the file; the try
     * covers both calls.
     */
    private String openError(String... sql) throws Exception {
        forgetInstance();
        app().deleteDatabase("dorbeza.db");
        SQLiteDatabase file = app().openOrCreateDatabase("dorbeza.db", 0, null);
        for (String statement : sql) file.execSQL(statement);
        file.close();
        try {
            AppDatabase.getInstance(app()).recordDao().getAll();
        } catch (IllegalStateException e) {
            return e.getMessage();
        }
        // fail always throws, so the return below only satisfies the compiler.
        fail("the database opened");
        return null;
    }

    @Test
    public void schemaMismatchFailsTheOpen() throws Exception {
        // The PostEntry table has only two columns, so the schema check must fail; the message has
        // to name the table and show both the expected and the found schema.
        String message = openError("CREATE TABLE PostEntry (postId INTEGER NOT NULL, postTitle TEXT, PRIMARY KEY(postId))");
        assertTrue(message, message.contains("PostEntry") && message.contains("Expected") && message.contains("Found"));

        // The identity row holds a hash that is not the app's, and user_version is set, so Room
        // must refuse the file with its integrity message instead of opening it.
        message = openError("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                "INSERT INTO room_master_table VALUES(42, 'other')", "PRAGMA user_version = 1023");
        assertTrue(message, message.contains("Room cannot verify the data integrity"));
    }
}
