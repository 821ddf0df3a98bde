package com.rentalor.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper wrapper: subclasses create and upgrade their schema through the two hooks and
 * open/close a database around each operation.
 */
public abstract class BaseDatabaseHelper extends SQLiteOpenHelper {

    public BaseDatabaseHelper(Context context, String name, int version) {
        // The null cursor factory means queries return the default cursor.
        super(context, name, null, version);
    }

    public abstract void onDatabaseCreate(SQLiteDatabase db);

    public abstract void onDatabaseUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    @Override
    public final void onCreate(SQLiteDatabase db) {
        onDatabaseCreate(db);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onDatabaseUpgrade(db, oldVersion, newVersion);
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /**
     * A writable database with a transaction begun; finish it with endTransaction.
     */
    public SQLiteDatabase getTransactionDatabase() {
        SQLiteDatabase db = getWritableDatabase();
        // The caller must call setTransactionSuccessful before endTransaction, or the work is
        // rolled back.
        db.beginTransaction();
        return db;
    }

    /**
     * Ends the transaction (committed only if it was marked successful) and closes the database.
     */
    public void endTransaction(SQLiteDatabase db) {
        if (db != null) {
            try {
                db.endTransaction();
            } catch (Exception e) {
                // A failing endTransaction is only logged, so the database is still closed.
                e.printStackTrace();
            }
            closeDatabase(db);
        }
    }

    public void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public void closeDatabase(SQLiteDatabase db) {
        // A null or already closed database is skipped, so a second close does nothing.
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    public void closeCursorAndDatabase(Cursor cursor, SQLiteDatabase db) {
        closeCursor(cursor);
        closeDatabase(db);
    }
}
