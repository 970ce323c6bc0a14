/*
 * ORMLite-mapped fitness entry with a key, a type, a title, a cover image reference with its
 * stored bytes, and text timestamps, exposed only through getters and setters.
 */
package com.syritix.stjohnexpereience.pojo;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Fitness {
    /**
     * Primary key, empty until set; the other text columns also start empty except coverImage.
     */
    @DatabaseField(id = true)
    private String fitnessID = "";
    @DatabaseField
    private String fitnessType = "";
    @DatabaseField
    private String fitnessTitle = "";
    /**
     * Starts as the literal "coverImage" rather than blank, so a check for an empty reference does
     * not catch an unset value.
     */
    @DatabaseField
    private String coverImage = "coverImage";

    /**
     * BYTE_ARRAY makes ORMLite store the bytes as a blob; the field is null until setCoverImageDb
     * is called.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] coverImageDb;
    @DatabaseField
    private String createdOn = "";
    @DatabaseField
    private String updatedOn = "";

    public String getFitnessID() {
        return fitnessID;
    }

    public void setFitnessID(String fitnessID) {
        this.fitnessID = fitnessID;
    }

    public String getFitnessType() {
        return fitnessType;
    }

    public void setFitnessType(String fitnessType) {
        this.fitnessType = fitnessType;
    }

    public String getFitnessTitle() {
        return fitnessTitle;
    }

    public void setFitnessTitle(String fitnessTitle) {
        this.fitnessTitle = fitnessTitle;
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
}
