/*
 * Beach is an ORMLite-mapped row describing one beach: text columns for its name, description,
 * address, cover image name, up to four video links, amenity values, directions, timestamps and
 * sort order, plus an unpersisted byte array for the cover image bytes. Through the IModel
 * overrides, generic list code reads it as a titled, identified item whose list id is always the
 * beach list id. ImageProviderHelper matches beachID and coverImage against BeachImages rows to
 * fill coverImageDb.
 */
package com.syritix.stjohnexpereience.pojo.category;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.syritix.stjohnexpereience.interfaces.IModel;
import com.syritix.stjohnexpereience.utils.Paths;

@DatabaseTable
public class Beach extends IModel {

    /**
     * Every column starts as the empty string, so a freshly constructed Beach returns "" rather
     * than null from each getter until a setter or ORMLite stores something else.
     */
    @DatabaseField
    private String beachID = "";
    @DatabaseField
    private String name = "";
    @DatabaseField
    private String about = "";
    @DatabaseField
    private String address = "";
    @DatabaseField
    private String coverImage = "";
    @DatabaseField
    private String videoLink1 = "";
    @DatabaseField
    private String videoLink2 = "";
    @DatabaseField
    private String videoLink3 = "";
    @DatabaseField
    private String videoLink4 = "";

    /**
     * Amenity columns are kept as free-form strings; nothing in this class interprets their
     * values.
     */
    @DatabaseField
    private String rentals = "";
    @DatabaseField
    private String bathroom = "";
    @DatabaseField
    private String lifeguard = "";
    @DatabaseField
    private String food = "";
    @DatabaseField
    private String snorkelling = "";
    @DatabaseField
    private String kidFriendly = "";
    @DatabaseField
    private String parking = "";

    @DatabaseField
    private String gettingThere = "";
    @DatabaseField
    private String createdOn = "";
    @DatabaseField
    private String updatedOn = "";
    @DatabaseField
    private String sortOrder = "";



    /**
     * Not annotated, so ORMLite neither creates nor fills a column for it; it stays null until
     * setCoverImageDb is called, for example by ImageProviderHelper after a lookup in the beach
     * image table.
     */
    private byte[] coverImageDb;


    @Override
    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getBeachID() {
        return beachID;
    }

    public void setBeachID(String beachID) {
        this.beachID = beachID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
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


    /**
     * Lets shared list code display the beach by its name without knowing the concrete type.
     */
    @Override
    public String getTitle() {
        return getName();
    }

    /**
     * beachID is the value ImageProviderHelper puts under imageID when it searches for the cover
     * image.
     */
    @Override
    public String getID() {
        return getBeachID();
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRentals() {
        return rentals;
    }

    public void setRentals(String rentals) {
        this.rentals = rentals;
    }

    public String getBathroom() {
        return bathroom;
    }

    public void setBathroom(String bathroom) {
        this.bathroom = bathroom;
    }

    public String getLifeguard() {
        return lifeguard;
    }

    public void setLifeguard(String lifeguard) {
        this.lifeguard = lifeguard;
    }

    public String getFood() {
        return food;
    }

    public void setFood(String food) {
        this.food = food;
    }

    public String getSnorkelling() {
        return snorkelling;
    }

    public void setSnorkelling(String snorkelling) {
        this.snorkelling = snorkelling;
    }

    public String getKidFriendly() {
        return kidFriendly;
    }

    public void setKidFriendly(String kidFriendly) {
        this.kidFriendly = kidFriendly;
    }

    public String getParking() {
        return parking;
    }

    public void setParking(String parking) {
        this.parking = parking;
    }

    public String getGettingThere() {
        return gettingThere;
    }

    public void setGettingThere(String gettingThere) {
        this.gettingThere = gettingThere;
    }

    /**
     * Returns null until the bytes have been loaded; Utils.getImage turns null into a null Bitmap.
     */
    @Override
    public byte[] getCoverImageDb() {
        return coverImageDb;
    }

    @Override
    public void setCoverImageDb(byte[] coverImageDb) {
        this.coverImageDb = coverImageDb;
    }

    @Override
    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getVideoLink1() {
        return videoLink1;
    }

    public void setVideoLink1(String videoLink1) {
        this.videoLink1 = videoLink1;
    }

    public String getVideoLink2() {
        return videoLink2;
    }

    public void setVideoLink2(String videoLink2) {
        this.videoLink2 = videoLink2;
    }

    public String getVideoLink3() {
        return videoLink3;
    }

    public void setVideoLink3(String videoLink3) {
        this.videoLink3 = videoLink3;
    }

    public String getVideoLink4() {
        return videoLink4;
    }

    public void setVideoLink4(String videoLink4) {
        this.videoLink4 = videoLink4;
    }

    /**
     * A beach carries no category id, so callers get null, not an empty string.
     */
    @Override
    public String getCategory_categoryID() {
        return null;
    }

    /**
     * Always Paths.BEACH_ID.name, so loadImagesForAll looks up every beach in
     * BeachImages.
     */
    @Override
    public String getListId() {
        return Paths.BEACH_ID.name;
    }

    /**
     * Beaches supply no list image, so callers get null.
     */
    @Override
    public String getListImage() {
        return null;
    }
}
