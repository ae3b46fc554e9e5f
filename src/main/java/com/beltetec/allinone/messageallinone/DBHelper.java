/*
 * Stores one row per app package, holding its last-open text and open count, in a SQLite table.
 * SQLiteOpenHelper creates the table on first database access. Rows are keyed by package name:
 * AddPackage inserts, CheckPackage tests existence, UpdatePackage overwrites the two value
 * columns, and GetAllPackage reads every row back into EntityInstallInfo objects. Both values are
 * stored as TEXT, so callers parse the count themselves.
 */
package com.beltetec.allinone.messageallinone;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which drops the table and every
     * stored row before recreating it.
     */
    private static final int DATABASE_VERSION = 1;// All Static variables
    private static final String DATABASE_NAME = "packageManager";// Database name
    private static final String TABLE_PACKAGE = "package";// Package table name
    // Package table column names
    private static final String KEY_ID = "package";
    private static final String KEY_DATE_OPEN = "date_open";
    /**
     * Despite the name, time_open holds the open count as text. ItemInstallAdapter parses it as an
     * int and writes back the next value.
     */
    private static final String KEY_TIME_OPEN = "time_open";


    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column order fixes the indices 0, 1 and 2 that GetAllPackage reads from SELECT *,
        // so reordering the columns would swap fields. PRIMARY KEY on the package name allows at
        // most one row per package.
        String CREATE_PACKAGE_TABLE = "CREATE TABLE " + TABLE_PACKAGE + "(" + KEY_ID
                + " TEXT PRIMARY KEY," + KEY_DATE_OPEN + " TEXT," + KEY_TIME_OPEN + " TEXT)";
        db.execSQL(CREATE_PACKAGE_TABLE);
    }
    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PACKAGE);// Drop older table if existed
        onCreate(db); // Create tables again
    }
    // Adding new package
    public void AddPackage(EntityInstallInfo info) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, info.getPackageName()); // Package name
        values.put(KEY_DATE_OPEN, info.getDateOpen()); // Last open date
        values.put(KEY_TIME_OPEN, info.getTimeOpen()); // Open count

        // insert signals failure by returning -1 rather than throwing, for example on a duplicate
        // package name. The value is discarded, so a duplicate leaves the existing row unchanged.
        db.insert(TABLE_PACKAGE, null, values);
        db.close(); // Closing database connection
    }

    public boolean CheckPackage(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_PACKAGE, new String[] { KEY_ID,
                        KEY_DATE_OPEN, KEY_TIME_OPEN }, KEY_ID + "=?",
                new String[] { id }, null, null, null, null);
        // moveToFirst is false on an empty result, so this is true only when a row with that
        // package name exists. Because the name is the primary key, at most one row can match.
        boolean exists = cursor.moveToFirst() && cursor.getCount() != 0;
        cursor.close();
        return exists;
    }

    public List<EntityInstallInfo> GetAllPackage() {
        List<EntityInstallInfo> packageList = new ArrayList<EntityInstallInfo>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_PACKAGE;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                EntityInstallInfo info = new EntityInstallInfo();
                info.setPackageName(cursor.getString(0));
                info.setDateOpen(cursor.getString(1));
                // Indices 0 to 2 follow the column order from onCreate: package, date_open,
                // time_open. image and appName stay null.
                info.setTimeOpen(cursor.getString(2));

                // Adding package to list
                packageList.add(info);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return packageList;
    }
    // Updating single package
    public int UpdatePackage(EntityInstallInfo info) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // Only the date and count columns are written, and the package name selects the row. A
        // package with no row updates nothing, and the returned count is 0.
        values.put(KEY_DATE_OPEN, info.getDateOpen());
        values.put(KEY_TIME_OPEN, info.getTimeOpen());

        // updating row
        return db.update(TABLE_PACKAGE, values, KEY_ID + " = ?",
                new String[] { info.getPackageName() });
    }
    // Deleting single package
    public void DeletePackage(String id) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PACKAGE, KEY_ID + " = ?",
                new String[] { id });
        db.close();
    }
    // Getting package count
    public int GetPackageCount() {

        String countQuery = "SELECT  * FROM " + TABLE_PACKAGE;

        SQLiteDatabase db = this.getReadableDatabase();

        // Counts by fetching every row and reading the cursor's row count, then closes the cursor.
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }
}
