/*
 * Maps one concierge service to an ORMLite table of text columns keyed by conciergeID. Every field
 * is only read, through plain getters. Unlike About or Event, no image bytes are kept, so showing
 * a cover has to rely on something outside this row.
 */
package com.syritix.stjohnexpereience.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The concierge service shown by ConciergeDetailFragment, which reads the first row.
 */
@DatabaseTable
public class Concierge {

    /**
     * Primary key for ORMLite's id-based calls. Each column below starts as "", so a fresh object
     * answers "" from every getter until ORMLite fills it.
     */
    @DatabaseField(id = true)
    private String conciergeID = "";
    @DatabaseField
    private String name = "";
    @DatabaseField
    private String address = "";
    @DatabaseField
    private String description = "";
    @DatabaseField
    private String contact = "";
    /**
     * Free text; nothing here parses it into times, so any opening-hours logic has to read the
     * string as it is.
     */
    @DatabaseField
    private String hours = "";
    @DatabaseField
    private String weblink = "";
    @DatabaseField
    private String facebookLink = "";
    @DatabaseField
    private String twitterLink = "";
    @DatabaseField
    private String instagramLink = "";
    @DatabaseField
    private String about = "";
    @DatabaseField
    private String details = "";
    @DatabaseField
    private String videoLink = "";

    /**
     * Like the other getters, this returns the field as stored, with no trimming or null check.
     */
    public String getAbout() {
        return about;
    }

    public String getAddress() {
        return address;
    }

    public String getConciergeID() {
        return conciergeID;
    }

    public String getContact() {
        return contact;
    }

    public String getDescription() {
        return description;
    }

    public String getDetails() {
        return details;
    }

    public String getFacebookLink() {
        return facebookLink;
    }

    public String getHours() {
        return hours;
    }

    public String getInstagramLink() {
        return instagramLink;
    }

    public String getName() {
        return name;
    }

    public String getTwitterLink() {
        return twitterLink;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public String getWeblink() {
        return weblink;
    }
}
