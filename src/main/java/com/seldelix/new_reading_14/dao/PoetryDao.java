/*
 * Room queries on the poetry table: a row count, a bulk insert, lookups by type text and by the
 * seen and collected flags equal to 1, and an update by primary key.
 */
package com.seldelix.new_reading_14.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.seldelix.new_reading_14.entitys.PoetryEntity;

import java.util.List;

@Dao
public interface PoetryDao {

    @Query("SELECT COUNT(*) FROM poetry")
    int getCount();

    /**
     * Inserts the whole list in one call; rows whose id is 0 get a generated id.
     */
    @Insert
    void insert(List<PoetryEntity> list);

    /** Poems of one category. */
    @Query("SELECT * FROM poetry WHERE type = :type")
    List<PoetryEntity> getByType(String type);

    /** Collected poems. */
    @Query("SELECT * FROM poetry WHERE iscollect = 1")
    List<PoetryEntity> getCollected();

    /** Seen poems. */
    @Query("SELECT * FROM poetry WHERE issee = 1")
    List<PoetryEntity> getSeen();

    /**
     * Room matches the row by primary key, so an entity whose id is in no row changes nothing.
     */
    @Update
    void update(PoetryEntity entity);
}
