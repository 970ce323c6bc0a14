/*
 * Represents one stored news item keyed by newID. Its text and its created and updated stamps are
 * plain strings that nothing here parses or orders.
 */
package com.syritix.stjohnexpereience.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class News {

    /**
     * Every field defaults to its own name as text, so a News saved before its setters run stores
     * those literals. Because the id has a default too, two such objects share one key.
     */
    @DatabaseField(id=true)
    private String newID = "newID";

    @DatabaseField
    private String newsDesciption = "newsDesciption";

    @DatabaseField
    private String createdOn = "createdOn";

    @DatabaseField
    private String updatedOn = "updatedOn";

    public String getNewID() {
        return newID;
    }

    public void setNewID(String newID) {
        this.newID = newID;
    }

    public String getNewsDesciption() {
        return newsDesciption;
    }

    public void setNewsDesciption(String newsDesciption) {
        this.newsDesciption = newsDesciption;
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
}
