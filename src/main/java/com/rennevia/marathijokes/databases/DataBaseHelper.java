/*
 * Builds the marathijokes.db SQLite database at version 1 from a bundled SQL script the first time
 * it is opened, and reads stories back by category for the story screens. onCreate splits the
 * script on a semicolon followed by optional whitespace and a line break, and runs each piece in
 * order. A script that cannot be opened aborts creation with an IllegalStateException.
 */
package com.rennevia.marathijokes.databases;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rennevia.marathijokes.modals.StoryModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The app's own jokes database, created from assets/stories.sql (statements end with ";" and a
 * line break).
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private Context context;

    public DataBaseHelper(Context context) {
        super(context, "marathijokes.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (Scanner statements = new Scanner(context.getAssets().open("stories.sql"), "UTF-8")
                .useDelimiter(";\\s*\\n")) {
            while (statements.hasNext()) {
                // Each piece runs without its closing semicolon, because the delimiter consumes
                // it.
                db.execSQL(statements.next());
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read stories.sql", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The stories of one category (story type = grid cell + 1), in their order. */
    public List<StoryModel> getStoryByType(int type) {
        // Stays empty when no row has the requested type, so callers get an empty list and never
        // null.
        List<StoryModel> stories = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("stories", new String[] {"description"},
                "type = ?", new String[] {String.valueOf(type)}, null, null, "id")) {
            while (cursor.moveToNext()) {
                stories.add(new StoryModel(cursor.getString(0)));
            }
        }
        return stories;
    }
}
