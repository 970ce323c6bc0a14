/*
 * Holds the filter groups in shared static state: ITEM_MAP maps each group key to its options, and
 * ITEMS mirrors the keys. Callers fill ITEM_MAP, then call init to rebuild ITEMS in the map's
 * insertion order; clearData empties both.
 */
package com.syritix.stjohnexpereience.fragments.filter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FilterContent {

    /**
     * The filter group keys, in map order.
     */
    public static List<String> ITEMS = new ArrayList<String>();

    /**
     * The filter options, by group key.
     */
    public static LinkedHashMap<String, ArrayList<FilterData>> ITEM_MAP = new LinkedHashMap<String, ArrayList<FilterData>>();

    public static void init() {
        try {
            ITEMS.clear();
            for (Map.Entry<String, ArrayList<FilterData>> entry : ITEM_MAP.entrySet()) {
                ITEMS.add(entry.getKey());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearData() {
        ITEM_MAP.clear();
        ITEMS.clear();
    }

}
