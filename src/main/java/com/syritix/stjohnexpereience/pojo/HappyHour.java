/*
 * ORMLite-mapped happy hour offer that also acts as an ISubModel. Through that view the id is
 * happyhourID, the subtitle is offerTitle, the restaurant id is restaurantID and the list id is
 * always null. The title comes from a public field that is not a column.
 */
package com.syritix.stjohnexpereience.pojo;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.syritix.stjohnexpereience.interfaces.ISubModel;

@DatabaseTable()
public class HappyHour extends ISubModel {
    @DatabaseField(id = true)
    private String happyhourID = "";
    public String title = "";
    @DatabaseField
    private String categoryID = "";
    @DatabaseField
    private String restaurantID = "";
    @DatabaseField
    private String offerTitle = "";
    @DatabaseField
    private String coverImage = "";

    /**
     * Stored as a blob through BYTE_ARRAY and null until setCoverImageDb is called.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] coverImageDb;

    @DatabaseField
    private String createdOn = "";
    @DatabaseField
    private String updatedOn = "";

    public String getHappyhourID() {
        return happyhourID;
    }

    public void setHappyhourID(String happyhourID) {
        this.happyhourID = happyhourID;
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

    public String getOfferTitle() {
        return offerTitle;
    }

    public void setOfferTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    @Override
    public String getRestaurantID() {
        return restaurantID;
    }

    public void setRestaurantID(String restaurantID) {
        this.restaurantID = restaurantID;
    }

    @Override
    public String getID() {
      return getHappyhourID();
    }

    /**
     * Returns the unmapped title field, not offerTitle; ISubModel callers reach offerTitle through
     * getSubTitle instead.
     */
    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubTitle() {
        return getOfferTitle();
    }

    @Override
    public byte[] getCoverImageDb() {
        return coverImageDb;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setCoverImageDb(byte[] coverImageDb) {
        this.coverImageDb = coverImageDb;
    }

    /**
     * There is no list column, so ISubModel callers always get null here, unlike Deals, which
     * returns its listID.
     */
    @Override
    public String getListID() {
        return null;
    }
}
