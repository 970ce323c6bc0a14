/*
 * Abstract base that lets different list items expose an id, title, cover image text and bytes,
 * category, list and sort fields through one type.
 */
package com.syritix.stjohnexpereience.interfaces;

public abstract class IModel {
    public abstract String getID();

    public abstract String getTitle();

    public abstract String getCoverImage();

    public abstract String getCategory_categoryID();

    public abstract byte[] getCoverImageDb();

    public abstract void setCoverImageDb(byte[] bytes);

    public abstract String getListId();

    public abstract String getListImage();

    public abstract String getSortOrder();

}
