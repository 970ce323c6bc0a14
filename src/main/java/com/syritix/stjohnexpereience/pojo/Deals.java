/*
 * ORMLite-mapped deal record that also serves as an ISubModel. The ISubModel view renames its
 * columns: getTitle gives offerTitle, getSubTitle gives description and getRestaurantID gives
 * businessID. getID and getListID return dealID and listID directly. The cover image exists both
 * as a text reference and as stored bytes.
 */
package com.syritix.stjohnexpereience.pojo;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.syritix.stjohnexpereience.interfaces.ISubModel;

@DatabaseTable
public class Deals extends ISubModel {
    /**
     * Primary key, empty until set; deals saved with the same id map to one row.
     */
    @DatabaseField(id = true)
    private String dealID = "";
    @DatabaseField
    private String listID = "";
    @DatabaseField
    private String businessID = "";
    @DatabaseField
    private String categoryID = "";
    /**
     * Text fields from here start as the literal field names, so an unfilled deal carries those
     * words, not empty strings.
     */
    @DatabaseField
    private String coverImage = "coverImage";
    @DatabaseField
    private String offerTitle = "offerTitle";
    /**
     * Stored as a blob through BYTE_ARRAY and null until setCoverImageDb runs; the ISubModel
     * getCoverImageDb returns it.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] coverImageDb;
    @DatabaseField
    private String description = "description";
    @DatabaseField
    private String createdOn = "createdOn";
    @DatabaseField
    private String updatedOn = "updatedOn";

    public String getDealID() {
        return dealID;
    }

    public void setDealID(String dealID) {
        this.dealID = dealID;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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


    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    public void setOfferTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }


    public void setCoverImageDb(byte[] coverImageDb) {
        this.coverImageDb = coverImageDb;
    }

    @Override
    public String getID() {
        return getDealID();
    }

    @Override
    public String getTitle() {
        return getOfferTitle();
    }

    @Override
    public byte[] getCoverImageDb() {
        return coverImageDb;
    }

    /**
     * The subtitle comes from description, so a deal whose description was never set yields the
     * literal text "description".
     */
    @Override
    public String getSubTitle() {
        return getDescription();
    }

    @Override
    public String getListID() {
        return listID;
    }

    public void setListID(String listID) {
        this.listID = listID;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    /**
     * HappyHour backs this getter with a restaurantID column; here it is the businessID column.
     */
    @Override
    public String getRestaurantID() {
        return getBusinessID();
    }
}
