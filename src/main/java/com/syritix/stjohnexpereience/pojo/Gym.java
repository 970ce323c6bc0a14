/*
 * Stores one gym as an ORMLite row and presents it through IModel: gymID and name serve as ID and
 * title, and coverImage and its stored bytes serve as the cover. The list id comes from the Paths
 * constant for gyms, not from a column. Gyms have no list image or sort order, so both answer
 * null.
 */
package com.syritix.stjohnexpereience.pojo;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.syritix.stjohnexpereience.interfaces.IModel;
import com.syritix.stjohnexpereience.utils.Paths;

/**
 * A gym, listed through IModel with list id "9" (Paths.GYM_ID). Its cover bytes are kept in the row.
 */
@DatabaseTable
public class Gym extends IModel {

    /**
     * Primary key, returned by getID as well as getGymID.
     */
    @DatabaseField(id = true)
    private String gymID = "";
    @DatabaseField
    private String name = "";
    @DatabaseField
    private String address = "";
    @DatabaseField
    private String description = "";
    @DatabaseField
    private String contact = "";
    @DatabaseField
    private String email = "";
    @DatabaseField
    private String facebookLink = "";
    @DatabaseField
    private String twitterLink = "";
    @DatabaseField
    private String instagramLink = "";
    @DatabaseField
    private String about = "";
    @DatabaseField
    private String details = "";
    /**
     * The column name equals the field name, so a rename here changes the schema and any query on
     * category_categoryID.
     */
    @DatabaseField
    private String category_categoryID = "";
    @DatabaseField
    private String coverImage = "";
    /**
     * Persisted as a blob through BYTE_ARRAY, unlike the category types, which hold their bytes
     * only in memory. It is null until set or loaded.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] coverImageDb;

    @Override
    public String getID() {
        return gymID;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getCoverImage() {
        return coverImage;
    }

    @Override
    public String getCategory_categoryID() {
        return category_categoryID;
    }

    @Override
    public byte[] getCoverImageDb() {
        // Returns the same array that is stored, not a copy.
        return coverImageDb;
    }

    @Override
    public void setCoverImageDb(byte[] bytes) {
        coverImageDb = bytes;
    }

    /**
     * Reads the name field of the Paths constant, so every Gym shares one list id, and changing
     * that constant changes it for all gyms.
     */
    @Override
    public String getListId() {
        return Paths.GYM_ID.name;
    }

    @Override
    public String getListImage() {
        return null;
    }

    /**
     * No sortOrder column, so ordering code sees null for every gym.
     */
    @Override
    public String getSortOrder() {
        return null;
    }

    public String getAbout() {
        return about;
    }

    public String getAddress() {
        return address;
    }

    public String getContact() {
        return contact;
    }

    public String getDescription() {
        return description;
    }

    public String getDetails() {
        return details;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebookLink() {
        return facebookLink;
    }

    public String getGymID() {
        return gymID;
    }

    public String getInstagramLink() {
        return instagramLink;
    }

    public String getName() {
        return name;
    }

    public String getTwitterLink() {
        return twitterLink;
    }
}
