/*
 * ImagesMain is an ORMLite row keyed by imageID that stores image bytes directly in the table;
 * Utils.loadImages fetches these rows by the image ids linked to the current business.
 */
package com.syritix.stjohnexpereience.pojo.images;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.syritix.stjohnexpereience.interfaces.IImageModel;

@DatabaseTable
public class ImagesMain extends IImageModel {

    @DatabaseField(id = true)
    public String imageID = "";
    @DatabaseField
    public String imageName = "";

    /**
     * DataType.BYTE_ARRAY makes ORMLite store the array as a blob column instead of serializing
     * it.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] imageDb;

    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] myImageDb;


    public String getImageID() {
        return imageID;
    }

    public void setImageID(String imageID) {
        this.imageID = imageID;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    /**
     * Only imageDb is exposed through IImageModel; myImageDb is reached only through its own
     * accessors.
     */
    @Override
    public byte[] getImageDb() {
        return imageDb;
    }

    public void setImageDb(byte[] imageDb) {
        this.imageDb = imageDb;
    }

    public byte[] getMyImageDb() {
        return myImageDb;
    }

    public void setMyImageDb(byte[] myImageDb) {
        this.myImageDb = myImageDb;
    }
}
