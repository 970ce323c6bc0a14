/*
 * Maps one set of social links to an ORMLite row keyed by socialID. The three links are read-only
 * and default to "".
 */
package com.syritix.stjohnexpereience.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The app's social links, shown by SocialFragment.
 */
@DatabaseTable
public class Social {

    /**
     * Primary key. There is no getter for it, so code outside this class cannot read the ID.
     */
    @DatabaseField(id = true)
    private String socialID = "";
    @DatabaseField
    private String facebookLink = "";
    @DatabaseField
    private String twitterLink = "";
    @DatabaseField
    private String youtubeLink = "";

    public String getFacebookLink() {
        return facebookLink;
    }

    public String getTwitterLink() {
        return twitterLink;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }
}
