/*
 * Maps one gallery photo to an ORMLite row keyed by galleryID, pairing its image reference with
 * bytes kept in the same row.
 */
package com.syritix.stjohnexpereience.pojo;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A gallery photo, with its bytes kept in the row.
 */
@DatabaseTable
public class Photos {

    @DatabaseField(id = true)
    private String galleryID = "";
    @DatabaseField
    private String coverImage = "";
    /**
     * BYTE_ARRAY persists the raw bytes as a blob. The field is null until set or loaded.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] coverImageDb;

    public String getCoverImage() {
        return coverImage;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getCoverImageDb() {
        return coverImageDb;
    }

    public void setCoverImageDb(byte[] coverImageDb) {
        this.coverImageDb = coverImageDb;
    }
}
