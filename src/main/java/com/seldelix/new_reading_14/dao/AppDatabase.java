/*
 * Room database with one table, built from PoetryEntity at schema version 1; DatabaseManager
 * builds it and hands out its DAO.
 */
package com.seldelix.new_reading_14.dao;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.seldelix.new_reading_14.entitys.PoetryEntity;

@Database(entities = PoetryEntity.class, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract PoetryDao poetryDao();
}
