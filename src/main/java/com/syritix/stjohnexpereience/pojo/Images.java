/*
 * ORMLite-mapped image record that points at a row of another table by table name and row id. It
 * also holds an image name, a key, a delete status and text timestamps. The image bytes are
 * carried in memory only.
 */
package com.syritix.stjohnexpereience.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Images {
    @DatabaseField(id = true)
    private String imageID = "";
    /**
     * tblName and rowID together locate the record the image belongs to; both are free text and
     * nothing here checks that the row exists.
     */
    @DatabaseField
    private String tblName = "";
    @DatabaseField
    private String rowID = "";

    @DatabaseField
    private String imageName = "";
    /**
     * Not annotated, so these bytes are never written to or read from the table; they live only on
     * the object between setImageDb and getImageDb, and a freshly queried row has null here.
     */
    private byte[] imageDb;
    @DatabaseField
    private String imageKey = "";
    /**
     * Stored as text like every column; its values are not constrained here.
     */
    @DatabaseField
    private String deleteStatus = "";
    @DatabaseField
    private String createdOn = "";
    @DatabaseField
    private String updatedOn = "";

    public String getImageID() {
        return imageID;
    }

    public void setImageID(String imageID) {
        this.imageID = imageID;
    }

    public String getTblName() {
        return tblName;
    }

    public void setTblName(String tblName) {
        this.tblName = tblName;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(String deleteStatus) {
        this.deleteStatus = deleteStatus;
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

    public byte[] getImageDb() {
        return imageDb;
    }

    public void setImageDb(byte[] imageDb) {
        this.imageDb = imageDb;
    }

    public String getRowID() {
        return rowID;
    }

    public void setRowID(String rowID) {
        this.rowID = rowID;
    }

    public String getImageKey() {
        return imageKey;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }
}
