/*
 * Concrete Room database behind AppDatabase: it creates, opens and checks the single
 * BillAccountHistory table and lazily builds its DAO. createOpenHelper plugs a RoomOpenHelper
 * delegate into the SQLite open helper from the configuration. Table creation, identity checks,
 * migration validation and open callbacks therefore all run when the file is opened. onOpen then
 * stores the connection and starts the invalidation tracker before the registered callbacks run,
 * and the DAO and clearAllTables both work through that connection.
 */
package com.daltaza.atinvoice.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  private volatile BillAccountHistoryDao _billAccountHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. The two hashes passed at the end let RoomOpenHelper compare the identity
    // stored in room_master_table with the one this code expects each time the file is opened.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `BillAccountHistory`");
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // user_id is the only NOT NULL column and the primary key, so there is one row per user
        // id. The other five text columns may hold NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BillAccountHistory` (`user_id` TEXT NOT NULL, `applicant` TEXT, `receiver` TEXT, `open_bank` TEXT, `bank_account` TEXT, `email` TEXT, PRIMARY KEY(`user_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"92be414dfdfff3a50b8d81bb0f954ae7\")");
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened connection on the database object; later queries and transactions go
        // through it.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected layout after a migration: every column is TEXT, the boolean marks NOT NULL, and
        // the last number is the column's position in the primary key (1 for user_id, 0 for
        // columns outside the key).
        final HashMap<String, TableInfo.Column> _columnsBillAccountHistory = new HashMap<String, TableInfo.Column>(6);
        _columnsBillAccountHistory.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1));
        _columnsBillAccountHistory.put("applicant", new TableInfo.Column("applicant", "TEXT", false, 0));
        _columnsBillAccountHistory.put("receiver", new TableInfo.Column("receiver", "TEXT", false, 0));
        _columnsBillAccountHistory.put("open_bank", new TableInfo.Column("open_bank", "TEXT", false, 0));
        _columnsBillAccountHistory.put("bank_account", new TableInfo.Column("bank_account", "TEXT", false, 0));
        _columnsBillAccountHistory.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBillAccountHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBillAccountHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBillAccountHistory = new TableInfo("BillAccountHistory", _columnsBillAccountHistory, _foreignKeysBillAccountHistory, _indicesBillAccountHistory);
        final TableInfo _existingBillAccountHistory = TableInfo.read(_db, "BillAccountHistory");
        // Any difference, such as a missing column or email declared NOT NULL, makes the open
        // fail. The message shows both layouts rather than letting the app run on a mismatched
        // table.
        if (! _infoBillAccountHistory.equals(_existingBillAccountHistory)) {
          throw new IllegalStateException("Migration didn't properly handle BillAccountHistory(com.daltaza.atinvoice.model.BillAccountHistory).\n"
                  + " Expected:\n" + _infoBillAccountHistory + "\n"
                  + " Found:\n" + _existingBillAccountHistory);
        }
      }
    }, "92be414dfdfff3a50b8d81bb0f954ae7", "097b0c20035c2671312d240b84fb6a1f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "BillAccountHistory");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete, checkpoint and VACUUM below block
    // on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `BillAccountHistory`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM run after the transaction ends because VACUUM cannot run inside
      // a transaction. The inTransaction check skips it while a caller's outer transaction is
      // still open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BillAccountHistoryDao getBillAccountHistoryDao() {
    // Double-checked lazy creation: the unlocked read serves the common case, and the second check
    // under the lock stops two threads from building separate DAO instances.
    if (_billAccountHistoryDao != null) {
      return _billAccountHistoryDao;
    } else {
      synchronized(this) {
        if(_billAccountHistoryDao == null) {
          _billAccountHistoryDao = new BillAccountHistoryDaoImpl(this);
        }
        return _billAccountHistoryDao;
      }
    }
  }
}
