/*
 * Builds one Room database file, poetry.db, on the first getInstance call and gives out its
 * PoetryDao from then on. Every later caller shares that one database, and the context passed on
 * those later calls is ignored.
 */
package com.seldelix.new_reading_14.dao;

import android.content.Context;

import androidx.room.Room;

/**
 * One Room database for the app. Main-thread queries are allowed because screens query there.
 */
public class DatabaseManager {
    private static DatabaseManager instance;
    private final AppDatabase database;

    private DatabaseManager(Context context) {
        // The application context is kept rather than the caller's, so the singleton never holds
        // on to an Activity.
        database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "poetry.db")
                .allowMainThreadQueries()
                .build();
    }

    /**
     * Synchronized so that two threads making the first call cannot each build a database over the
     * same file.
     */
    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    public PoetryDao getPoetryDao() {
        return database.poetryDao();
    }
}
