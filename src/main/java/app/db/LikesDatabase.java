package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The liked wallpapers, one row each in the table wallpaperlike (id, category, name).
 */
public class LikesDatabase extends SQLiteOpenHelper {
    public LikesDatabase(Context context) {
        super(context, "likes.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE wallpaperlike (id INTEGER, category TEXT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Columns in this order: 0 the id, 1 the category, 2 the image name.
     */
    public Cursor getAllLikes() {
        return getReadableDatabase().rawQuery("SELECT id, category, name FROM wallpaperlike", null);
    }
}
