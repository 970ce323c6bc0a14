package com.syritix.stjohnexpereience.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Base link for the gallery images of one imageKey, read from the backend's imageLink object.
 */
@DatabaseTable
public class ImageLinks {

    @DatabaseField(id = true)
    private String key = "";
    @DatabaseField
    private String imageLink = "";

    public String getImageLink() {
        return imageLink;
    }

    public String getKey() {
        return key;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
