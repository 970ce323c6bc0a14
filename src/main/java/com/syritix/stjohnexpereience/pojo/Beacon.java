/*
 * ORMLite-mapped record for a beacon: a string key, minor and major ids, a message, a user type
 * and two text timestamps, with plain accessors and no logic.
 */
package com.syritix.stjohnexpereience.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Beacon {
    /**
     * Primary key for the beacon table; all columns start as empty strings rather than null.
     */
    @DatabaseField(id = true)
    private String beaconId = "";
    @DatabaseField
    private String minorId = "";
    @DatabaseField
    private String majorId = "";

    public String getBeaconId() {
        return beaconId;
    }

    public void setBeaconId(String beaconId) {
        this.beaconId = beaconId;
    }

    public String getMinorId() {
        return minorId;
    }

    public void setMinorId(String minorId) {
        this.minorId = minorId;
    }

    public String getMajorId() {
        return majorId;
    }

    public void setMajorId(String majorId) {
        this.majorId = majorId;
    }

    public String getBeconMessage() {
        return beconMessage;
    }

    public void setBeconMessage(String beconMessage) {
        this.beconMessage = beconMessage;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    /**
     * These columns sit below the accessors but are mapped like the rest, since ORMLite reads
     * field annotations wherever they appear in the class.
     */
    @DatabaseField
    private String beconMessage = "";
    @DatabaseField
    private String userType = "";
    @DatabaseField
    private String createdDate = "";
    @DatabaseField
    private String updatedOn = "";
}
