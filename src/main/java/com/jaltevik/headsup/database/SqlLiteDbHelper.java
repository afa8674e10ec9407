package com.jaltevik.headsup.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jaltevik.headsup.utilities.Utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The words database shipped as the asset words.db: categories(_id, name, language, description),
 * the name being the Arabic one for both languages, and words(_id, category_id, word).
 */
public class SqlLiteDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "words.db";
    private final Context mContext;

    public SqlLiteDbHelper(Context context) {
        super(context, DB_NAME, null, 1);
        mContext = context;
    }

    /** Copies the asset on first use, then opens it. */
    public void openDataBase() {
        File file = mContext.getDatabasePath(DB_NAME);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = mContext.getAssets().open(DB_NAME);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The Arabic category's words; Utilities.words_array is refilled with them too. */
    public ArrayList<String> GetSelectedWord(String name) {
        return words(name, "ar");
    }

    /** The English category's words, looked up by its Arabic name; refills words_array too. */
    public ArrayList<String> EnglishSelectedCat(String name) {
        return words(name, "en");
    }

    /** The category's description, or null when there is no such category. */
    public String GetDescription(String name) {
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT description FROM categories WHERE name = ?", new String[]{name})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private ArrayList<String> words(String name, String language) {
        ArrayList<String> words = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT word FROM words JOIN categories"
                + " ON categories._id = words.category_id WHERE name = ? AND language = ?"
                + " ORDER BY words._id", new String[]{name, language})) {
            while (c.moveToNext()) {
                words.add(c.getString(0));
            }
        }
        Utilities.words_array.clear();
        Utilities.words_array.addAll(words);
        return words;
    }
}
