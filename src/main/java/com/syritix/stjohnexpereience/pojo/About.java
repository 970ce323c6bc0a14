/*
 * Holds the single about-page record as an ORMLite row: text, contact details and social links are
 * columns with getters only. The cover bytes are the one value that can be set after the object is
 * built, and they are stored in the same row.
 */
package com.syritix.stjohnexpereience.pojo;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The app's about page: one row, shown by AboutFragment, with its cover bytes kept in the row.
 */
@DatabaseTable
public class About {

    /**
     * Primary key, so ORMLite can find, update or replace this row by aboutID. Every String column
     * starts as "", so an object that was never filled returns "" rather than null.
     */
    @DatabaseField(id = true)
    private String aboutID = "";
    @DatabaseField
    private String about = "";
    @DatabaseField
    private String contact = "";
    @DatabaseField
    private String websiteLink = "";
    @DatabaseField
    private String email = "";
    @DatabaseField
    private String facebookLink = "";
    @DatabaseField
    private String twitterLink = "";
    @DatabaseField
    private String instagramLink = "";
    @DatabaseField
    private String coverImage = "";
    /**
     * BYTE_ARRAY makes ORMLite store the raw bytes as a blob column. The field has no default, so
     * it stays null until it is set or loaded.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] coverImageDb;

    public String getAbout() {
        return about;
    }

    public String getContact() {
        return contact;
    }

    public String getCoverImage() {
        return coverImage;
    }

    /**
     * Returns the stored array itself, not a copy, so any change the caller makes to its contents
     * shows in this object.
     */
    public byte[] getCoverImageDb() {
        return coverImageDb;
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

    public String getTwitterLink() {
        return twitterLink;
    }

    public String getWebsiteLink() {
        return websiteLink;
    }

    public void setCoverImageDb(byte[] coverImageDb) {
        this.coverImageDb = coverImageDb;
    }
}
