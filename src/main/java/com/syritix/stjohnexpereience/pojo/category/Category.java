package com.syritix.stjohnexpereience.pojo.category;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.syritix.stjohnexpereience.interfaces.IModel;

/**
 * A category of one list type. categoryID is not a primary key: it is matched together with
 * listTypeID. The cover-image methods forward to the category image, as ListType does.
 */
@DatabaseTable
public class Category extends IModel {

    @DatabaseField
    private String categoryID = "";
    @DatabaseField
    private String listTypeID = "";
    @DatabaseField
    private String categoryTitle = "";
    @DatabaseField
    private String categoryImage = "";
    @DatabaseField
    private String sortOrder = "";

    /**
     * Not a DatabaseField: the bytes are set at run time from the matching image row.
     */
    private byte[] categoryImageDb;

    @Override
    public String getID() {
        return categoryID;
    }

    @Override
    public String getTitle() {
        return categoryTitle;
    }

    @Override
    public String getCoverImage() {
        return categoryImage;
    }

    @Override
    public String getCategory_categoryID() {
        return null;
    }

    @Override
    public byte[] getCoverImageDb() {
        return categoryImageDb;
    }

    @Override
    public void setCoverImageDb(byte[] bytes) {
        categoryImageDb = bytes;
    }

    @Override
    public String getListId() {
        return listTypeID;
    }

    @Override
    public String getListImage() {
        return null;
    }

    @Override
    public String getSortOrder() {
        return sortOrder;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getListTypeID() {
        return listTypeID;
    }

    public void setCategoryImageDb(byte[] categoryImageDb) {
        this.categoryImageDb = categoryImageDb;
    }
}
