/*
 * Stores one place to stay as an ORMLite row and presents it through IModel: stayID and name
 * become ID and title, and coverImage, category_categoryID and sortOrder feed the matching
 * members. The list id comes from a Paths constant, so every row shares it. The cover bytes are
 * held only in memory, so each object read from the table starts with none until code sets them.
 */
package com.syritix.stjohnexpereience.pojo.category;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.syritix.stjohnexpereience.interfaces.IModel;
import com.syritix.stjohnexpereience.utils.Paths;

/**
 * Place to stay with list id "8", the id the routers open PlacesDetailFragment for. No primary
 * key, as in Beach.
 */
@DatabaseTable
public class Placetostay extends IModel {

    /**
     * Not marked id = true, so ORMLite's id-based calls such as update, deleteById and
     * createOrUpdate cannot be used on this table. Rows are only inserted and queried by column.
     */
    @DatabaseField
    private String stayID = "";
    @DatabaseField
    private String name = "";
    @DatabaseField
    private String address = "";
    @DatabaseField
    private String description = "";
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
    @DatabaseField
    private String coverImage = "";
    /**
     * The column name equals the field name, so renaming this field changes the schema and every
     * query on category_categoryID.
     */
    @DatabaseField
    private String category_categoryID = "";
    /**
     * Text, not a number: compared as Strings, "10" sorts before "2", so numeric ordering needs
     * parsing.
     */
    @DatabaseField
    private String sortOrder = "";

    /**
     * Not a DatabaseField: the bytes are set at run time from the matching image row.
     */
    private byte[] coverImageDb;

    @Override
    public String getID() {
        return stayID;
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
        // Null after each load, since the bytes are not persisted. Anything showing the cover must
        // set them first.
        return coverImageDb;
    }

    @Override
    public void setCoverImageDb(byte[] bytes) {
        coverImageDb = bytes;
    }

    @Override
    public String getListId() {
        // Taken from the name of the Paths constant rather than the row, so changing that constant
        // moves every place to a different list id.
        return Paths.PLACES_ID.name;
    }

    @Override
    public String getListImage() {
        // No list image column exists here, so this is always null.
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

    public String getDetails() {
        return details;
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

    public String getStayID() {
        return stayID;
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
