/*
 * Stores and reads Payment rows through Room. It supports a batch insert that replaces on
 * conflict, a batch update keyed on the order id, a delete of the whole table, and a count of a
 * user's unexpired verified payments. The two adapters and the shared delete statement are built
 * once in the constructor over the same database and reused on every call. Each write method first
 * checks that it is not inside a suspending transaction, then runs in its own transaction. That
 * transaction commits only once setTransactionSuccessful is reached; on an exception it rolls
 * back, and the finally block still ends it.
 */
package com.dorbeza.app.data.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import core.data.db.entity.Payment;

import java.util.List;

public final class PaymentDaoImpl implements PaymentDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<Payment> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<Payment> updateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public PaymentDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<Payment>(__db) {
      @Override
      public String createQuery() {
        // A row whose key conflicts with an existing one replaces that row instead of failing the
        // insert, so inserting a payment again overwrites it.
        return "INSERT OR REPLACE INTO `Payment` (`paymentTransId`,`paymentProduct`,`paymentTimestamp`,`paymentOrderId`,`paymentUser`,`paymentStatus`,`paymentExpirytimestamp`,`paymentReference`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Payment value) {
        if (value.getTransId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTransId());
        }
        stmt.bindLong(2, value.getProduct());
        stmt.bindLong(3, value.getTimestamp());
        if (value.getOrderId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOrderId());
        }
        if (value.getUser() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUser());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        stmt.bindLong(7, value.getExpiryTimestamp());
        if (value.getReference() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getReference());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Payment>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by paymentOrderId, so a payment whose order id is null binds NULL there
        // and updates nothing; OR ABORT makes a constraint conflict fail the statement.
        return "UPDATE OR ABORT `Payment` SET `paymentTransId` = ?,`paymentProduct` = ?,`paymentTimestamp` = ?,`paymentOrderId` = ?,`paymentUser` = ?,`paymentStatus` = ?,`paymentExpirytimestamp` = ?,`paymentReference` = ? WHERE `paymentOrderId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Payment value) {
        if (value.getTransId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTransId());
        }
        stmt.bindLong(2, value.getProduct());
        stmt.bindLong(3, value.getTimestamp());
        if (value.getOrderId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOrderId());
        }
        if (value.getUser() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUser());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        stmt.bindLong(7, value.getExpiryTimestamp());
        if (value.getReference() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getReference());
        }
        // order id again as the key of the WHERE clause
        if (value.getOrderId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOrderId());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final StringBuilder _sql = new StringBuilder();
        _sql.append("DELETE FROM Payment");
        return _sql.toString();
      }
    };
  }

  @Override
  public void refresh() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<Long> insert(final List<Payment> payments) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Row ids come back in the same order as the input list; an empty input yields an empty
      // list.
      List<Long> _result = insertionAdapter.insertAndReturnIdsList(payments);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int update(final List<Payment> items) {
    int _total = 0;
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handleMultiple adds up the rows affected by each item, so items whose order id matched no
      // row add nothing to the total.
      _total +=updateAdapter.handleMultiple(items);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * A null user binds NULL, which matches no row.
   */
  @Override
  public int countVerified(final String user, final long now) {
    // Only rows whose expiry is strictly later than now count: with now = 1000, a payment expiring
    // at 1000 is excluded and one expiring at 1001 is counted.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Payment WHERE paymentUser = ? AND paymentStatus = ? AND paymentExpirytimestamp > ?", 3);
    if (user == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, user);
    }
    _statement.bindString(2, "VERIFIED");
    _statement.bindLong(3, now);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // COUNT(*) yields a single row; the fallback of 0 only covers a cursor with no rows.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
