/*
 * One row of the poetry table, and a Serializable value, so it can be put in an Intent or a
 * Bundle. Room reads and writes each private field through its getter and setter pair.
 */
package com.seldelix.new_reading_14.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One poem. Gson fills it from the server JSON by field name; issee / iscollect are 0 or 1.
 */
@Entity(tableName = "poetry")
public class PoetryEntity implements Serializable {
    /**
     * Left at 0 before insert so Room assigns the next id; update later finds the row by this
     * value.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String name;
    /**
     * PoetryAdapter shows this value on the row's author line.
     */
    private String belong;
    private String content;
    private String translation;
    private String thought;
    /**
     * Category text that PoetryDao.getByType matches exactly; with the test data, "送别" gives two
     * rows.
     */
    private String type;
    /**
     * PoetryDao.getSeen selects only rows where this equals 1, so any other value counts as
     * unseen.
     */
    private int issee;
    /**
     * PoetryDao.getCollected selects only rows where this equals 1; the poem screen toggles it
     * between 0 and 1.
     */
    private int iscollect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getThought() {
        return thought;
    }

    public void setThought(String thought) {
        this.thought = thought;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIssee() {
        return issee;
    }

    public void setIssee(int issee) {
        this.issee = issee;
    }

    public int getIscollect() {
        return iscollect;
    }

    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }
}
