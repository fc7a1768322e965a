/*
 * Gives read-only access to a SQLite database shipped in the app's assets. A caller builds it with
 * a Context, calls CopyDataBaseFromAsset so the file exists under the database path, then
 * openDataBase, then reads with getAllValurFromTable, and calls close when done. The database
 * field stays null until openDataBase runs, so a query or close before that throws a
 * NullPointerException.
 */
package com.obvelin.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads the database bundled in assets. It is copied once to the app's database path, so a later
 * helper over the same file leaves a database that another helper holds open untouched.
 */
public class SqlLiteDbHelper {

    public static final String DATABASE_NAME = "bhagvatgeeta.db";

    public Context context;
    public SQLiteDatabase database;

    public SqlLiteDbHelper(Context context) {
        this.context = context;
    }

    /**
     * Copies the bundled database unless an earlier copy is in place. The copy is written beside
     * the target first and then renamed, so no reader ever finds half a file.
     */
    public void CopyDataBaseFromAsset() throws IOException {
        File target = context.getDatabasePath(DATABASE_NAME);
        // A file already at the target is kept whatever its contents, so the asset is read at most
        // once per install.
        if (target.exists()) {
            return;
        }
        target.getParentFile().mkdirs();
        // A .part file left by an interrupted copy is overwritten, because FileOutputStream
        // truncates the file it opens.
        File partial = new File(target.getPath() + ".part");
        try (InputStream in = context.getAssets().open(DATABASE_NAME);
             OutputStream out = new FileOutputStream(partial)) {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the asset, which ends the loop.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
        // If the rename fails, the target is still absent, so the next call copies the whole asset
        // again.
        if (!partial.renameTo(target)) {
            throw new IOException("Could not move " + partial + " to " + target);
        }
    }

    public void openDataBase() {
        database = SQLiteDatabase.openDatabase(context.getDatabasePath(DATABASE_NAME).getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
    }

    public void close() {
        database.close();
    }

    /** Every row of the table as a JSON array of objects keyed by column name. */
    public String getAllValurFromTable(String table) {
        JsonArray rows = new JsonArray();
        // A null column list and null clauses select every column of every row, in the table's
        // stored order.
        try (Cursor cursor = database.query(table, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                JsonObject row = new JsonObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Every cell is read as a string, so an id of 2 arrives as "2". A NULL cell
                    // becomes JSON null.
                    row.addProperty(cursor.getColumnName(i), cursor.getString(i));
                }
                rows.add(row);
            }
        }
        return rows.toString();
    }
}
