/*
 * Stores one boat charter as an ORMLite row and presents it through IModel: boatID and name become
 * ID and title, and coverImage, category_categoryID and sortOrder feed the matching members. The
 * list id comes from a Paths constant. The cover bytes live only in memory, so they are gone each
 * time a row is read back and must be set again. There are four separate video columns rather than
 * a list.
 */
package com.syritix.stjohnexpereience.pojo.category;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.syritix.stjohnexpereience.interfaces.IModel;
import com.syritix.stjohnexpereience.utils.Paths;

/**
 * Boat charter listing with list id "4". No primary key, as in Beach.
 */
@DatabaseTable
public class Boatcharter extends IModel {

    /**
     * No field has id = true, so ORMLite calls that need an id, such as queryForId, update,
     * deleteById and createOrUpdate, cannot be used on this table. Rows can only be inserted and
     * queried by column values.
     */
    @DatabaseField
    private String boatID = "";
    @DatabaseField
    private String name = "";
    @DatabaseField
    private String address = "";
    @DatabaseField
    private String description = "";
    @DatabaseField
    private String contact = "";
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
    private String details = "";
    /**
     * Four fixed columns, so a charter holds at most four videos, and an empty slot reads as "" or
     * null, never as a missing list entry.
     */
    @DatabaseField
    private String videoLink1 = "";
    @DatabaseField
    private String videoLink2 = "";
    @DatabaseField
    private String videoLink3 = "";
    @DatabaseField
    private String videoLink4 = "";
    @DatabaseField
    private String coverImage = "";
    /**
     * The column name equals the field name, so renaming it changes the schema and any query on
     * category_categoryID.
     */
    @DatabaseField
    private String category_categoryID = "";
    /**
     * Stored as text, so any code that compares it as a String puts "10" before "2". Numeric order
     * needs parsing first.
     */
    @DatabaseField
    private String sortOrder = "";

    /**
     * Not a DatabaseField: the bytes are set at run time from the matching image row.
     */
    private byte[] coverImageDb;

    @Override
    public String getID() {
        return boatID;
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
     * Null after every load from the database, because the bytes are not a column. They must be
     * set again on each object that is read.
     */
    @Override
    public byte[] getCoverImageDb() {
        return coverImageDb;
    }

    @Override
    public void setCoverImageDb(byte[] bytes) {
        coverImageDb = bytes;
    }

    /**
     * The name of the Paths constant, shared by every charter and not read from the row.
     */
    @Override
    public String getListId() {
        return Paths.BOAT_ID.name;
    }

    /**
     * Charters have no list image column, so this is always null.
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

    public String getBoatID() {
        return boatID;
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

    public String getInstagramLink() {
        return instagramLink;
    }

    public String getName() {
        return name;
    }

    public String getTwitterLink() {
        return twitterLink;
    }

    public String getVideoLink1() {
        return videoLink1;
    }

    public String getVideoLink2() {
        return videoLink2;
    }

    public String getVideoLink3() {
        return videoLink3;
    }

    public String getVideoLink4() {
        return videoLink4;
    }

    public String getWebLink() {
        return webLink;
    }
}
