/*
 * Keeps one process-wide Room database over the file wbz.db and hands out its DAO for bill-account
 * history rows. getInstance builds the database on first use, and every later call returns the
 * same object, so all DAO calls share one connection pool.
 */
package com.daltaza.atinvoice.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import com.daltaza.atinvoice.base.FeiKongBaoApplication;

public abstract class AppDatabase extends RoomDatabase {
    /**
     * Volatile so that a thread skipping the lock still sees a fully built database once another
     * thread has published it.
     */
    private static volatile AppDatabase instance;

    public static AppDatabase getInstance() {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = buildDatabase();
                }
            }
        }
        return instance;
    }

    public abstract BillAccountHistoryDao getBillAccountHistoryDao();

    private static AppDatabase buildDatabase() {
        return Room.databaseBuilder(FeiKongBaoApplication.application, AppDatabase.class, "wbz.db").
                addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        super.onCreate(db);
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        super.onOpen(db);
                    }
                }).build();
    }
}
