/*
 * Maps one tip to an ORMLite row keyed by tipsID, exposing only its text.
 */
package com.syritix.stjohnexpereience.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A visitor's tip.
 */
@DatabaseTable
public class Tips {

    @DatabaseField(id = true)
    private String tipsID = "";
    @DatabaseField
    private String description = "";

    public String getDescription() {
        return description;
    }
}
