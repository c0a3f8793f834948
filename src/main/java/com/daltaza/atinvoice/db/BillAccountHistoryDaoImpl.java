/*
 * Runs the SQL behind BillAccountHistoryDao against the BillAccountHistory table. The constructor
 * prepares Room adapters that hold the insert, delete and update statements and bind an entity's
 * fields to the placeholders in column order. insert and update wrap those adapters in a
 * transaction. getByUserId runs a pooled one-argument query and maps the first row into a new
 * entity. Rows are matched by user_id throughout.
 */
package com.daltaza.atinvoice.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.daltaza.atinvoice.model.BillAccountHistory;

public class BillAccountHistoryDaoImpl implements BillAccountHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BillAccountHistory> __insertionAdapterOfBillAccountHistory;

  private final EntityDeletionOrUpdateAdapter<BillAccountHistory> __deletionAdapterOfBillAccountHistory;

  private final EntityDeletionOrUpdateAdapter<BillAccountHistory> __updateAdapterOfBillAccountHistory;

  public BillAccountHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBillAccountHistory = new EntityInsertionAdapter<BillAccountHistory>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting an entity whose user_id already exists deletes the old row
        // and writes this one, so insert also acts as an upsert. A null user id still fails,
        // because SQLite's REPLACE cannot fill a NOT NULL column that has no default.
        return "INSERT OR REPLACE INTO `BillAccountHistory`(`user_id`,`applicant`,`receiver`,`open_bank`,`bank_account`,`email`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BillAccountHistory value) {
        // Placeholders are 1-based and follow the column list. A null field is bound as SQL NULL
        // rather than skipped, so a null getter clears that column.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getApplicant() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getApplicant());
        }
        if (value.getReceiver() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReceiver());
        }
        if (value.getOpenBank() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOpenBank());
        }
        if (value.getBankAccount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBankAccount());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
      }
    };
    this.__deletionAdapterOfBillAccountHistory = new EntityDeletionOrUpdateAdapter<BillAccountHistory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BillAccountHistory` WHERE `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BillAccountHistory value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
      }
    };
    this.__updateAdapterOfBillAccountHistory = new EntityDeletionOrUpdateAdapter<BillAccountHistory>(__db) {
      @Override
      public String createQuery() {
        // The new user_id in slot 1 and the WHERE value in slot 7 come from the same getter. The
        // statement therefore rewrites the row's other columns but cannot move the row to another
        // key. If no row matches, nothing changes and no error is raised.
        return "UPDATE OR ABORT `BillAccountHistory` SET `user_id` = ?,`applicant` = ?,`receiver` = ?,`open_bank` = ?,`bank_account` = ?,`email` = ? WHERE `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BillAccountHistory value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getApplicant() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getApplicant());
        }
        if (value.getReceiver() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReceiver());
        }
        if (value.getOpenBank() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOpenBank());
        }
        if (value.getBankAccount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBankAccount());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserId());
        }
      }
    };
  }

  @Override
  public BillAccountHistory getByUserId(String user_id) {
    final String _sql = "SELECT * FROM BillAccountHistory where user_id = ?";
    // Borrows a statement sized for one argument from Room's shared pool. The release in the
    // finally block returns it and must happen even when the query throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL. Since user_id = NULL is never true in SQL, the query finds no
    // row and the method returns null.
    if (user_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // fails fast if the result lacks any of the six columns.
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfApplicant = _cursor.getColumnIndexOrThrow("applicant");
      final int _cursorIndexOfReceiver = _cursor.getColumnIndexOrThrow("receiver");
      final int _cursorIndexOfOpenBank = _cursor.getColumnIndexOrThrow("open_bank");
      final int _cursorIndexOfBankAccount = _cursor.getColumnIndexOrThrow("bank_account");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final BillAccountHistory _result;
      // user_id is the primary key, so at most one row matches. An empty cursor yields null rather
      // than an empty entity.
      if(_cursor.moveToFirst()) {
        _result = new BillAccountHistory();
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpApplicant;
        _tmpApplicant = _cursor.getString(_cursorIndexOfApplicant);
        _result.setApplicant(_tmpApplicant);
        final String _tmpReceiver;
        _tmpReceiver = _cursor.getString(_cursorIndexOfReceiver);
        _result.setReceiver(_tmpReceiver);
        final String _tmpOpenBank;
        _tmpOpenBank = _cursor.getString(_cursorIndexOfOpenBank);
        _result.setOpenBank(_tmpOpenBank);
        final String _tmpBankAccount;
        _tmpBankAccount = _cursor.getString(_cursorIndexOfBankAccount);
        _result.setBankAccount(_tmpBankAccount);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor before releasing the pooled statement, on both the normal path and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(BillAccountHistory entity) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBillAccountHistory.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(BillAccountHistory entity) {
    __db.beginTransaction();
    try {
      // handle binds and executes the UPDATE once for this entity; the affected-row count it
      // returns is dropped.
      __updateAdapterOfBillAccountHistory.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
