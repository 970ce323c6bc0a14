/*
 * Describes one stored map entry: a string key plus location, place and three identifier columns,
 * all plain strings read and written through getter and setter pairs.
 */
package com.syritix.stjohnexpereience.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * No tableName is given, so ORMLite derives the table name from the class name.
 */
@DatabaseTable
public class Maps {

    /**
     * mapID is the primary key, so saving two objects with the same mapID targets one row. Like
     * every field here it defaults to an empty string, so unset columns store empty text, not
     * null.
     */
    @DatabaseField(id = true)
    public String mapID = "";

    @DatabaseField
    public String location = "";

    @DatabaseField
    public String place = "";

    @DatabaseField
    public String listID = "";

    @DatabaseField
    public String categoryID = "";

    @DatabaseField
    public String businessID = "";

    public String getMapID() {
        return mapID;
    }

    public void setMapID(String mapID) {
        this.mapID = mapID;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getListID() {
        return listID;
    }

    public void setListID(String listID) {
        this.listID = listID;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }
}
