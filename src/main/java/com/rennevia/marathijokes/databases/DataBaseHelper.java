package com.rennevia.marathijokes.databases;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rennevia.marathijokes.modals.StoryModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's own jokes database. It is created from assets/stories.sql, whose statements each end
 * with a semicolon at the end of a line.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "marathijokes.db";
    private static final int DATABASE_VERSION = 1;
    private static final String SCRIPT = "stories.sql";

    private Context context;

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(SCRIPT), StandardCharsets.UTF_8))) {
            StringBuilder statement = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("--")) {
                    continue;
                }
                statement.append(line).append('\n');
                if (line.trim().endsWith(";")) {
                    db.execSQL(statement.toString());
                    statement.setLength(0);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + SCRIPT, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The stories of one category (story type = grid cell + 1), in their order. */
    public List<StoryModel> getStoryByType(int type) {
        List<StoryModel> stories = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("stories", new String[] {"description"},
                "type = ?", new String[] {String.valueOf(type)}, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                stories.add(new StoryModel(cursor.getString(0)));
            }
        } finally {
            cursor.close();
        }
        return stories;
    }
}
