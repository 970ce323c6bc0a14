/*
 * ORMLite-mapped ferry route record. It holds a key, a title, a contact and a type, eight fare
 * columns split by passenger group and by one-way or round trip, the two endpoints with a time for
 * each, a total time, a luggage field and text timestamps. Every column is a String, so fares and
 * times are stored as text and any arithmetic needs parsing by the caller. Each field starts as
 * the literal text of its own name, so none of these columns is null on an unsaved or partly
 * filled object.
 */
package com.syritix.stjohnexpereience.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Ferry {
    /**
     * Primary key; because it defaults to the literal "ferryID", two unsaved objects share one key
     * and would map to one row if both were saved unchanged.
     */
    @DatabaseField(id = true)
    private String ferryID = "ferryID";
    @DatabaseField
    private String title = "title";
    @DatabaseField
    private String contact = "contact";
    @DatabaseField
    private String ferryType = "ferryType";
    /**
     * Fares come in pairs per group, one-way and round trip: adult resident, adult nonresident,
     * kids and seniors, eight columns in all.
     */
    @DatabaseField
    private String adultResidentOneway = "adultResidentOneway";
    @DatabaseField
    private String adultResidentRoundtrip = "adultResidentRoundtrip";
    @DatabaseField
    private String adultNonresidentOneway = "adultNonresidentOneway";
    @DatabaseField
    private String adultNonresidentRoundtrip = "adultNonresidentRoundtrip";
    @DatabaseField
    private String kidsOneway = "kidsOneway";
    @DatabaseField
    private String kidsRoundtrip = "kidsRoundtrip";
    @DatabaseField
    private String seniorsOneway = "seniorsOneway";
    @DatabaseField
    private String seniorsRoundtrip = "seniorsRoundtrip";


    /**
     * Held as free text and not derived from placeFromTime and placeToTime; each of the three is
     * set on its own.
     */
    @DatabaseField
    private String totalTime = "totalTime";

    /**
     * The setters for placeFrom and placeTo come before their fields and the getters sit near the
     * end of the class; declaration order does not affect ORMLite mapping.
     */
    public void setPlaceFrom(String placeFrom) {
        this.placeFrom = placeFrom;
    }

    public void setPlaceTo(String placeTo) {
        this.placeTo = placeTo;
    }

    @DatabaseField
    private String placeFrom = "placeFrom";

    @DatabaseField
    private String placeTo = "placeTo";


    /**
     * Departure and arrival times pair with placeFrom and placeTo; like every column here they are
     * plain strings with no format enforced.
     */
    @DatabaseField
    private String placeFromTime = "placeFromTime";
    @DatabaseField
    private String placeToTime = "placeToTime";
    /**
     * The field's spelling sets the column name, so renaming it changes the column ORMLite reads
     * and writes.
     */
    @DatabaseField
    private String lugguageBoxes = "lugguageBoxes";

    public String getPlaceFromTime() {
        return placeFromTime;
    }

    public void setPlaceFromTime(String placeFromTime) {
        this.placeFromTime = placeFromTime;
    }

    public String getPlaceToTime() {
        return placeToTime;
    }

    public void setPlaceToTime(String placeToTime) {
        this.placeToTime = placeToTime;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    /**
     * Timestamps are declared after their accessors; both start as their own names as text, not
     * dates.
     */
    @DatabaseField
    private String createdOn = "createdOn";
    @DatabaseField
    private String updatedOn = "updatedOn";

    public String getFerryID() {
        return ferryID;
    }

    public void setFerryID(String ferryID) {
        this.ferryID = ferryID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getAdultResidentOneway() {
        return adultResidentOneway;
    }

    public void setAdultResidentOneway(String adultResidentOneway) {
        this.adultResidentOneway = adultResidentOneway;
    }

    public String getAdultResidentRoundtrip() {
        return adultResidentRoundtrip;
    }

    public void setAdultResidentRoundtrip(String adultResidentRoundtrip) {
        this.adultResidentRoundtrip = adultResidentRoundtrip;
    }

    public String getAdultNonresidentOneway() {
        return adultNonresidentOneway;
    }

    public void setAdultNonresidentOneway(String adultNonresidentOneway) {
        this.adultNonresidentOneway = adultNonresidentOneway;
    }

    public String getAdultNonresidentRoundtrip() {
        return adultNonresidentRoundtrip;
    }

    public void setAdultNonresidentRoundtrip(String adultNonresidentRoundtrip) {
        this.adultNonresidentRoundtrip = adultNonresidentRoundtrip;
    }

    public String getKidsOneway() {
        return kidsOneway;
    }

    public void setKidsOneway(String kidsOneway) {
        this.kidsOneway = kidsOneway;
    }

    public String getSeniorsOneway() {
        return seniorsOneway;
    }

    public void setSeniorsOneway(String seniorsOneway) {
        this.seniorsOneway = seniorsOneway;
    }

    public String getSeniorsRoundtrip() {
        return seniorsRoundtrip;
    }

    public void setSeniorsRoundtrip(String seniorsRoundtrip) {
        this.seniorsRoundtrip = seniorsRoundtrip;
    }

    public String getKidsRoundtrip() {
        return kidsRoundtrip;
    }

    public void setKidsRoundtrip(String kidsRoundtrip) {
        this.kidsRoundtrip = kidsRoundtrip;
    }

    public String getFerryType() {
        return ferryType;
    }

    public void setFerryType(String ferryType) {
        this.ferryType = ferryType;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getPlaceFrom() {
        return placeFrom;
    }

    public String getPlaceTo() {
        return placeTo;
    }

    public String getLugguageBoxes() {
        return lugguageBoxes;
    }

    public void setLugguageBoxes(String lugguageBoxes) {
        this.lugguageBoxes = lugguageBoxes;
    }


}
