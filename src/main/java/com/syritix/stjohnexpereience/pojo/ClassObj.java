package com.syritix.stjohnexpereience.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A fitness class on a date (yyyy-MM-dd) at a time (hh:mm:ss). ClassesListFragment builds header
 * rows in memory with a null classID; those are never stored.
 */
@DatabaseTable
public class ClassObj {

    @DatabaseField(id = true)
    private String classID = "";
    @DatabaseField
    private String description = "";
    @DatabaseField
    private String date = "";
    @DatabaseField
    private String time = "";

    public String getClassID() {
        return classID;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getTime() {
        return time;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
