// Stand-in for ActiveAndroid's ActiveAndroid (not served by any registry): opens the database named in the
// manifest meta-data (AA_DB_NAME, AA_DB_VERSION) and creates the tables of the AA_MODELS classes.
package com.activeandroid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

public final class ActiveAndroid {
    private static final String TAG = "ActiveAndroid";
    private static volatile SQLiteDatabase sDatabase;

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        try {
            dispose();
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String name = meta == null ? null : meta.getString("AA_DB_NAME");
            if (name == null || name.isEmpty()) {
                name = "Application.db";
            }
            Object version = meta == null ? null : meta.get("AA_DB_VERSION");
            String models = meta == null ? null : meta.getString("AA_MODELS");
            SQLiteDatabase db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
            int wanted = version == null ? 1 : Integer.parseInt(String.valueOf(version).trim());
            // Only the stored version number changes here, while ActiveAndroid runs the migration
            // scripts in the app's assets when the version rises.
            if (db.getVersion() != wanted) {
                db.setVersion(wanted);
            }
            // Without AA_MODELS this stub creates no tables, whereas ActiveAndroid then scans the
            // app's classes for Model subclasses.
            if (models != null) {
                for (String model : models.split(",")) {
                    if (model.trim().isEmpty()) {
                        continue;
                    }
                    try {
                        db.execSQL(Model.createTableSql(Class.forName(model.trim()).asSubclass(Model.class)));
                    } catch (Exception e) {
                        Log.e(TAG, "cannot create the table of " + model, e);
                    }
                }
            }
            sDatabase = db;
        } catch (Exception e) {
            Log.e(TAG, "initialize failed", e);
        }
    }

    public static SQLiteDatabase getDatabase() {
        return sDatabase;
    }

    public static void beginTransaction() {
        sDatabase.beginTransaction();
    }

    public static void setTransactionSuccessful() {
        sDatabase.setTransactionSuccessful();
    }

    public static void endTransaction() {
        sDatabase.endTransaction();
    }

    public static void clearCache() {
        // This stand-in keeps no entity cache: every query reads the rows afresh, so nothing to clear.
    }

    public static synchronized void dispose() {
        if (sDatabase != null) {
            sDatabase.close();
            sDatabase = null;
        }
    }
}
