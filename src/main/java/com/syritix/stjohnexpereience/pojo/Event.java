/*
 * Stores one event as an ORMLite row and exposes it through the IModel members, so list code can
 * handle it like the other item types. getID and getTitle return eventID and name, and the cover
 * members return coverImage and its stored bytes. The list id is a constant rather than a column.
 * The list image and the sort order both answer null.
 */
package com.syritix.stjohnexpereience.pojo;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.syritix.stjohnexpereience.interfaces.IModel;

/**
 * An event, listed through IModel next to the other item types. Its cover bytes are kept in the
 * row, and its list id is "0", the id that EventsDetailFragment sets.
 */
@DatabaseTable
public class Event extends IModel {

    /**
     * Primary key; getID returns it, so list code and ORMLite's id-based calls work from the same
     * value.
     */
    @DatabaseField(id = true)
    private String eventID = "";
    @DatabaseField
    private String name = "";
    @DatabaseField
    private String address = "";
    @DatabaseField
    private String description = "";
    @DatabaseField
    private String hours = "";
    @DatabaseField
    private String contact = "";
    @DatabaseField
    private String weblink = "";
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
    @DatabaseField
    private String videoLink = "";
    /**
     * ORMLite uses the field name as the column name, so renaming this field also renames the
     * column and breaks any query written against category_categoryID.
     */
    @DatabaseField
    private String category_categoryID = "";
    @DatabaseField
    private String coverImage = "";
    /**
     * BYTE_ARRAY stores the raw bytes as a blob, so the image survives a reload. It is null until
     * it is set or loaded.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] coverImageDb;

    @Override
    public String getID() {
        return eventID;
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
        // Returns the stored array itself, not a copy.
        return coverImageDb;
    }

    @Override
    public void setCoverImageDb(byte[] bytes) {
        coverImageDb = bytes;
    }

    /**
     * Not read from any column, so every Event reports the same list id whatever its category.
     */
    @Override
    public String getListId() {
        return "0";
    }

    /**
     * No list image column exists for events, so callers always get null here.
     */
    @Override
    public String getListImage() {
        return null;
    }

    /**
     * Events keep no sortOrder column, so any code that orders items by this value receives null
     * for every event and has to handle that.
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

    public String getEventID() {
        return eventID;
    }

    public String getFacebookLink() {
        return facebookLink;
    }

    public String getHours() {
        return hours;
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

    public String getVideoLink() {
        return videoLink;
    }

    public String getWeblink() {
        return weblink;
    }
}
