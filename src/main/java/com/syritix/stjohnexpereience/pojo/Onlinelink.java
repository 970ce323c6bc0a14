/*
 * Maps one web link to an ORMLite row keyed by linkID, holding its name, URL and cover. The cover
 * bytes are the only value that can be set, and they persist in the same row.
 */
package com.syritix.stjohnexpereience.pojo;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A web link shown by OnlineLinkFragment, with its cover bytes kept in the row.
 */
@DatabaseTable
public class Onlinelink {

    /**
     * Primary key for ORMLite's id-based calls. The String columns default to "" when the object
     * is never filled.
     */
    @DatabaseField(id = true)
    private String linkID = "";
    @DatabaseField
    private String name = "";
    @DatabaseField
    private String weblink = "";
    @DatabaseField
    private String coverImage = "";
    /**
     * BYTE_ARRAY stores the raw bytes as a blob. The field has no default, so it is null until set
     * or loaded.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] coverImageDb;

    public String getCoverImage() {
        return coverImage;
    }

    public byte[] getCoverImageDb() {
        return coverImageDb;
    }

    public String getName() {
        return name;
    }

    public String getWeblink() {
        return weblink;
    }

    public void setCoverImageDb(byte[] coverImageDb) {
        this.coverImageDb = coverImageDb;
    }
}
