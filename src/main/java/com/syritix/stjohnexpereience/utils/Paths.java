/*
 * Paths pairs each list's numeric id string with a table name string; the *_ID values are compared
 * against model list ids and MainActivity.currentID.
 */
package com.syritix.stjohnexpereience.utils;

public enum Paths {

    BEACH_ID("1"),
    BEACH_PATH("tbl_beach"),
    BOAT_ID("4"),
    BOAT_PATH("tbl_boatcharter"),
    PLACES_ID("8"),
    PLACES_PATH("tbl_placetostay"),
    REALEST_ID("7"),
    REALEST_PATH("tbl_realestate"),
    RESTAURANT_ID("2"),
    RESTAURANT_PATH("tbl_restaurant"),
    SERVICE_ID("6"),
    SERVICE_PATH("tbl_service"),
    SHOPPING_ID("3"),
    SHOPPING_PATH("tbl_shopping"),
    THINGS_ID("5"),
    THINGS_PATH("tbl_thingstodo"),
    GYM_ID("9"),
    GYM_PATH("tbl_gym"),
    TRAINER_ID("10"),
    TRAINER_PATH("tbl_personaltrainer"),
    CONC_ID("11"),
    CONC_PATH("tbl_concierge"),
    EVENT_PATH("tbl_event");


    /**
     * Distinct from Enum.name(): Paths.BEACH_ID.name is "1", while BEACH_ID.name() is "BEACH_ID".
     */
    public final String name;

    Paths(String name) {
        this.name = name;
    }

}
