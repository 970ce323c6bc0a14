/*
 * ORMLite-mapped live music listing with a key, category and restaurant ids, a hotel and a
 * musician name, a time, a web link, a cover image reference with its stored bytes, and text
 * timestamps. It has no logic. Unlike HappyHour it does not extend ISubModel, so it cannot be
 * passed where that type is expected.
 */
package com.syritix.stjohnexpereience.pojo;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class LiveMusic {
    /**
     * Primary key, empty until set; saving two listings with the same value targets one row.
     */
    @DatabaseField(id = true)
    private String livemusicID = "";
    @DatabaseField
    private String categoryID = "";
    /**
     * restaurantID links the listing to a venue by id, while hotelName is separate display text;
     * the two are set independently.
     */
    @DatabaseField
    private String restaurantID = "";
    @DatabaseField
    private String coverImage = "";

    /**
     * BYTE_ARRAY makes ORMLite store a blob; this field is null until setCoverImageDb is called,
     * while coverImage starts as an empty string.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] coverImageDb;

    @DatabaseField
    private String hotelName = "";
    @DatabaseField
    private String musicianName = "";
    /**
     * The time is plain text with no format enforced; the getter returns exactly what was last set
     * or loaded.
     */
    @DatabaseField
    private String time = "time\t";
    @DatabaseField
    private String weblink = "";
    @DatabaseField
    private String createdOn = "";
    @DatabaseField
    private String updatedOn = "";

    public String getLivemusicID() {
        return livemusicID;
    }

    public void setLivemusicID(String livemusicID) {
        this.livemusicID = livemusicID;
    }

    public String getMusicianName() {
        return musicianName;
    }

    public void setMusicianName(String musicianName) {
        this.musicianName = musicianName;
    }

    public String getWeblink() {
        return weblink;
    }

    public void setWeblink(String weblink) {
        this.weblink = weblink;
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

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getRestaurantID() {
        return restaurantID;
    }

    public void setRestaurantID(String restaurantID) {
        this.restaurantID = restaurantID;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public byte[] getCoverImageDb() {
        return coverImageDb;
    }

    public void setCoverImageDb(byte[] coverImageDb) {
        this.coverImageDb = coverImageDb;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }
}
