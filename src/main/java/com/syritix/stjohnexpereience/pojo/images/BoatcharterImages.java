/*
 * Stores image bytes for boat charters in an ORMLite table whose primary key is imageID. The three
 * setters prepare a row, and getImageDb, the only getter, reads the bytes back.
 */
package com.syritix.stjohnexpereience.pojo.images;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.syritix.stjohnexpereience.interfaces.IImageModel;

/**
 * Cover image of a boat charter, keyed by boatID.
 */
@DatabaseTable
public class BoatcharterImages extends IImageModel {

    /**
     * id = true makes this the row key; an empty string is still a valid key.
     */
    @DatabaseField(id = true)
    private String imageID = "";
    @DatabaseField
    private String imageName = "";
    /**
     * Mapped as BYTE_ARRAY so the array is stored as a blob.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] imageDb;

    @Override
    public byte[] getImageDb() {
        return imageDb;
    }

    public void setImageDb(byte[] imageDb) {
        this.imageDb = imageDb;
    }

    public void setImageID(String imageID) {
        this.imageID = imageID;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
