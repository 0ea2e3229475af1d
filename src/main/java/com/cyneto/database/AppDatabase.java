package com.cyneto.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cyneto.models.User;

/**
 * The history of opened profiles. Queries may run on the main thread, as the fragments call them
 * there.
 */
@Database(entities = {User.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase instance;

    public abstract UserDao userDao();

    // Uses the application context so the one instance holds no activity. Version 1 has no
    // migrations, so a change to User's columns needs the version raised.
    public static synchronized AppDatabase getDatabase(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "history.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
