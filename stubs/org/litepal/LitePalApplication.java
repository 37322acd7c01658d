/*
 * Stand-in for LitePal (org.litepal), which no package registry here serves: a small working
 * replacement over android.database.sqlite, written for this app, with only the members that the
 * app calls. The database is opened from assets/litepal.xml, one table per mapping.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.crud.DataSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LitePalApplication {

    private static Context context;
    private static SQLiteOpenHelper helper;

    /**
     * Keeps the context; a database opened for an earlier context is closed and dropped.
     */
    public static synchronized void initialize(Context context) {
        if (helper != null) {
            helper.close();
            helper = null;
        }
        LitePalApplication.context = context;
    }

    /**
     * Opens the database that assets/litepal.xml names, creating a table for each mapping when
     * the database is made.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            String dbName = "litepal";
            int version = 1;
            final List<String> mappings = new ArrayList<>();
            try (InputStream in = context.getAssets().open("litepal.xml")) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG) continue;
                    if ("dbname".equals(parser.getName())) dbName = parser.getAttributeValue(null, "value");
                    if ("version".equals(parser.getName())) version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                    if ("mapping".equals(parser.getName())) mappings.add(parser.getAttributeValue(null, "class"));
                }
            } catch (Exception e) {
                throw new IllegalStateException("assets/litepal.xml cannot be read", e);
            }
            helper = new SQLiteOpenHelper(context, dbName + ".db", null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (String mapping : mappings) {
                        try {
                            db.execSQL(DataSupport.createTableSql(Class.forName(mapping)));
                        } catch (ClassNotFoundException e) {
                            throw new IllegalStateException("litepal.xml maps a missing class: " + mapping, e);
                        }
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }
}
