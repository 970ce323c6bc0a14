/*
 * Maps one taxi service to an ORMLite row of text columns keyed by taxiID, readable only through
 * getters.
 */
package com.syritix.stjohnexpereience.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A taxi service with its phone number.
 */
@DatabaseTable
public class Taxi {

    @DatabaseField(id = true)
    private String taxiID = "";
    @DatabaseField
    private String name = "";
    /**
     * Kept as text, so the number keeps whatever format it was stored in.
     */
    @DatabaseField
    private String contact = "";

    public String getContact() {
        return contact;
    }

    public String getName() {
        return name;
    }
}
