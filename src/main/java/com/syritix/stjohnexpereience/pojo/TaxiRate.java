/*
 * Holds a record keyed by rateID with a cover image kept two ways: as a string column and as a raw
 * byte-array column.
 */
package com.syritix.stjohnexpereience.pojo;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class TaxiRate {
    @DatabaseField(id = true)
    private String rateID = "rateID";

    /**
     * The explicit BYTE_ARRAY type stores the bytes as they are. Unlike the string fields, this
     * one starts null, and its getter returns the same array, not a copy.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] coverImageDb;

    @DatabaseField
    private String coverImage = "coverImage";

    public String getRateID() {
        return rateID;
    }

    public void setRateID(String rateID) {
        this.rateID = rateID;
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
