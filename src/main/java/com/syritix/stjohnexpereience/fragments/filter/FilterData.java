package com.syritix.stjohnexpereience.fragments.filter;

/**
 * One option of a filter category, e.g. "Cruz Bay" under "Location", and whether it is chosen.
 */
public class FilterData {

    private String item;
    private boolean selected;

    public FilterData(String item, boolean selected) {
        this.item = item;
        this.selected = selected;
    }

    public String getItem() {
        return item;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
