/*
 * RestaurantMenuImages is an ORMLite row holding one stored image for a restaurant menu, keyed by
 * menuID, with the image id and name as plain columns and the bytes as a blob.
 */
package com.syritix.stjohnexpereience.pojo.images;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.syritix.stjohnexpereience.interfaces.IImageModel;

@DatabaseTable
public class RestaurantMenuImages extends IImageModel {

    /**
     * Being the id column, menuID is unique per row, so a given menu id maps to at most one stored
     * image.
     */
    @DatabaseField(id = true)
    public String menuID = "";
    @DatabaseField
    public String imageID = "";
    @DatabaseField
    public String imageName = "";

    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] imageDb;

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

    @Override
    public byte[] getImageDb() {
        return imageDb;
    }

    public void setImageDb(byte[] imageDb) {
        this.imageDb = imageDb;
    }

    public String getMenuID() {
        return menuID;
    }

    public void setMenuID(String menuID) {
        this.menuID = menuID;
    }
}
