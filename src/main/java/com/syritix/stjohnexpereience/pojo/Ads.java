/*
 * ORMLite-mapped record for an advertisement. It holds string links to a list, a category and a
 * business, a cover image reference with its downloaded bytes, and timestamps kept as text. It has
 * only getters and setters, so every value is whatever the caller or ORMLite last stored.
 */
package com.syritix.stjohnexpereience.pojo;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * With no tableName given, ORMLite names the table after the class, lowercased.
 */
@DatabaseTable
public class Ads {
    /**
     * Primary key, used for id lookups and updates, so each ad needs a distinct value; a new
     * object starts with an empty string.
     */
    @DatabaseField(id = true)
    private String adsID = "";
    @DatabaseField
    private String listID = "";
    @DatabaseField
    private String categoryID = "";
    @DatabaseField
    private String businessID = "";
    @DatabaseField
    private String coverImage = "";

    /**
     * A byte[] field needs the explicit BYTE_ARRAY type so ORMLite stores the raw bytes as a blob;
     * it stays null until setCoverImageDb is called.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] coverImageDb;
    /**
     * Starts as the literal text of its own name, not a date, until a setter or query replaces it.
     */
    @DatabaseField
    private String createdOn = "createdOn";
    @DatabaseField
    private String updatedOn = "updatedOn";

    @DatabaseField
    private String showListID = "";
    @DatabaseField
    private String showCategoryID = "";
    @DatabaseField
    private String showBusinessID = "";

    public String getAdsID() {
        return adsID;
    }

    public void setAdsID(String adsID) {
        this.adsID = adsID;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public byte[] getCoverImageDb() {
        return coverImageDb;
    }

    public void setCoverImageDb(byte[] coverImageDb) {
        this.coverImageDb = coverImageDb;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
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
