/*
 * Maps one gallery video to an ORMLite row keyed by galleryID, exposing only the stored link.
 */
package com.syritix.stjohnexpereience.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A gallery video; video holds its link.
 */
@DatabaseTable
public class Videos {

    @DatabaseField(id = true)
    private String galleryID = "";
    @DatabaseField
    private String video = "";

    public String getVideo() {
        return video;
    }
}
