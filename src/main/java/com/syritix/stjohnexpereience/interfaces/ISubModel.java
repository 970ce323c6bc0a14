/*
 * Abstract base giving offer-like items one shape: id, title, subtitle, cover image bytes, list id
 * and owning restaurant id; Deals and HappyHour extend it.
 */
package com.syritix.stjohnexpereience.interfaces;

public abstract class ISubModel {
    public abstract String getID();

    public abstract String getTitle();

    public abstract byte[] getCoverImageDb();

    public abstract String getSubTitle();

    public abstract String getListID();

    public abstract String getRestaurantID();
}
