package com.syritix.stjohnexpereience.pojo.category;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A restaurant menu page: rowID is the restaurant's ID and menuName the image file.
 */
@DatabaseTable
public class MenuImages {

    @DatabaseField(id = true)
    private String menuID = "";
    @DatabaseField
    private String rowID = "";
    @DatabaseField
    private String menuName = "";

    public String getMenuID() {
        return menuID;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getRowID() {
        return rowID;
    }
}
