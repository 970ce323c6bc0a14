/*
 * ListType is an ORMLite row naming one browsable list: its id (the table key), display name,
 * image name and a table name string, plus an unpersisted byte array for the image bytes. The
 * IModel cover-image methods are routed to the list-image field and bytes, so code written for
 * cover images works on a ListType unchanged.
 */
package com.syritix.stjohnexpereience.pojo.category;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.syritix.stjohnexpereience.interfaces.IModel;

@DatabaseTable
public class ListType extends IModel  {


    /**
     * Marked id = true, so listID is the primary key and ORMLite lookups by id use it.
     */
    @DatabaseField(id = true)
    public String listID = "";
    @DatabaseField
    public String listName = "";
    @DatabaseField
    public String listImage = "";
    @DatabaseField
    public String listTable = "";




    private byte[] listImageDb;

    @Override
    public String getID() {
        return getListID();
    }

    @Override
    public String getTitle() {
        return getListName();
    }

    public byte[] getImageDb() {
        return getListImageDb();
    }

    public String getListID() {
        return listID;
    }

    public void setListID(String listID) {
        this.listID = listID;
    }

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    @Override
    public String getListImage() {
        return listImage;
    }

    public void setListImage(String listImage) {
        this.listImage = listImage;
    }

    public byte[] getListImageDb() {
        return listImageDb;
    }

    public void setListImageDb(byte[] listImageDb) {
        this.listImageDb = listImageDb;
    }

    @Override
    public byte[] getCoverImageDb() {
        return getListImageDb();
    }

    @Override
    public String getCoverImage() {
        return getListImage();
    }

    @Override
    public void setCoverImageDb(byte[] imageDb) {
        setListImageDb(imageDb);
    }

    @Override
    public String getCategory_categoryID() {
        return null;
    }

    /**
     * Returns null, so unlike Beach it carries no list id for image-table lookups.
     */
    @Override
    public String getListId() {
        return null;
    }

    public String getListTable() {
        return listTable;
    }

    public void setListTable(String listTable) {
        this.listTable = listTable;
    }

    @Override
    public String getSortOrder() {
        return null;
    }
}
