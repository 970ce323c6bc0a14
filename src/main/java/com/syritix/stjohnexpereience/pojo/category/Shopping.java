/*
 * Maps one shop to an ORMLite table and fills the IModel contract from its columns, with
 * shoppingID as the ID and name as the title. The String columns start empty and have no setters,
 * so ORMLite fills them by reflection when it reads a row. Unlike the other listings, a shop has
 * an hours column. Its cover image bytes are a field of their own that the table never stores.
 */
package com.syritix.stjohnexpereience.pojo.category;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.syritix.stjohnexpereience.interfaces.IModel;
import com.syritix.stjohnexpereience.utils.Paths;

/**
 * Shopping listing with list id "3". No primary key, as in Beach.
 */
@DatabaseTable
public class Shopping extends IModel {

    /**
     * Answers both getID and getShoppingID, so the two always agree.
     */
    @DatabaseField
    private String shoppingID = "";
    /**
     * Shared by getTitle and getName.
     */
    @DatabaseField
    private String name = "";
    @DatabaseField
    private String address = "";
    @DatabaseField
    private String description = "";
    @DatabaseField
    private String contact = "";
    /**
     * Kept as the raw text from the row; no time parsing happens here.
     */
    @DatabaseField
    private String hours = "";
    @DatabaseField
    private String webLink = "";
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
    private String videoLink = "";
    /**
     * Text column; it is separate from the bytes in coverImageDb, and setting one never changes
     * the other.
     */
    @DatabaseField
    private String coverImage = "";
    @DatabaseField
    private String category_categoryID = "";
    @DatabaseField
    private String sortOrder = "";

    /**
     * Not a DatabaseField: the bytes are set at run time from the matching image row.
     */
    private byte[] coverImageDb;

    @Override
    public String getID() {
        return shoppingID;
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

    /**
     * Returns null until setCoverImageDb is called on this very object, since ORMLite leaves an
     * unmapped field untouched.
     */
    @Override
    public byte[] getCoverImageDb() {
        return coverImageDb;
    }

    /**
     * Holds the given array by reference; passing null clears it.
     */
    @Override
    public void setCoverImageDb(byte[] bytes) {
        coverImageDb = bytes;
    }

    @Override
    public String getListId() {
        return Paths.SHOPPING_ID.name;
    }

    /**
     * Always returns null for shops.
     */
    @Override
    public String getListImage() {
        return null;
    }

    @Override
    public String getSortOrder() {
        return sortOrder;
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

    public String getEmail() {
        return email;
    }

    public String getFacebookLink() {
        return facebookLink;
    }

    /**
     * Returns the hours text exactly as stored, which is "" when the row left it unset.
     */
    public String getHours() {
        return hours;
    }

    public String getInstagramLink() {
        return instagramLink;
    }

    public String getName() {
        return name;
    }

    public String getShoppingID() {
        return shoppingID;
    }

    public String getTwitterLink() {
        return twitterLink;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public String getWebLink() {
        return webLink;
    }
}
