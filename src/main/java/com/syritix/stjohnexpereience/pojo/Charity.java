/*
 * ORMLite-mapped charity record that also fits the IModel list contract. Its own fields hold ids,
 * a name, a web link and text timestamps. Through IModel only getID and getTitle return data,
 * taken from charityID and name.
 */
package com.syritix.stjohnexpereience.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.syritix.stjohnexpereience.interfaces.IModel;

@DatabaseTable
public class Charity extends IModel {
    /**
     * Primary key; it starts as the literal text of its name, so an unsaved object already has a
     * non-empty key.
     */
    @DatabaseField(id = true)
    private String charityID = "charityID";
    @DatabaseField
    private String listID = "";
    @DatabaseField
    private String categoryID = "";
    @DatabaseField
    private String businessID = "";
    @DatabaseField
    private String name = "name";
    @DatabaseField
    private String weblink = "weblink";
    @DatabaseField
    private String createdOn = "createdOn";
    @DatabaseField
    private String updatedOn = "updatedOn";

    public String getCharityID() {
        return charityID;
    }

    public void setCharityID(String charityID) {
        this.charityID = charityID;
    }

    public String getListID() {
        return listID;
    }

    public void setListID(String listID) {
        this.listID = listID;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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


    /**
     * The IModel id is the charityID column, read through its getter.
     */
    @Override
    public String getID() {
        return getCharityID();
    }

    @Override
    public String getTitle() {
        return getName();
    }

    /**
     * The class has no cover image field, so this and the later IModel getters return null; code
     * treating a Charity as an IModel must handle null for each.
     */
    @Override
    public String getCoverImage() {
        return null;
    }

    @Override
    public String getCategory_categoryID() {
        return null;
    }

    @Override
    public byte[] getCoverImageDb() {
        return null;
    }

    /**
     * Does nothing: there is no byte field, so the bytes passed in are dropped and getCoverImageDb
     * still returns null.
     */
    @Override
    public void setCoverImageDb(byte[] bytes) {

    }

    /**
     * Distinct from getListID above: this IModel method returns null, while getListID returns the
     * stored listID column.
     */
    @Override
    public String getListId() {
        return null;
    }

    @Override
    public String getListImage() {
        return null;
    }

    @Override
    public String getSortOrder() {
        return null;
    }
}
