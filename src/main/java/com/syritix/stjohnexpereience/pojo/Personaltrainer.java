/*
 * Stores one personal trainer as an ORMLite row of text columns and presents it through IModel:
 * trainerID and name become ID and title. Every image-related member, the category id and the sort
 * order return null, so list code has to cope with a null cover and a null category for this type.
 * The list id comes from a Paths constant.
 */
package com.syritix.stjohnexpereience.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.syritix.stjohnexpereience.interfaces.IModel;
import com.syritix.stjohnexpereience.utils.Paths;

/**
 * A personal trainer, found through search with list id "10". Trainers have no image of their
 * own, so the image members of IModel answer null.
 */
@DatabaseTable
public class Personaltrainer extends IModel {

    /**
     * Primary key; getID and getTrainerID both return it.
     */
    @DatabaseField(id = true)
    private String trainerID = "";
    @DatabaseField
    private String name = "";
    @DatabaseField
    private String description = "";
    @DatabaseField
    private String contact = "";
    @DatabaseField
    private String email = "";
    @DatabaseField
    private String about = "";
    @DatabaseField
    private String details = "";

    @Override
    public String getID() {
        return trainerID;
    }

    @Override
    public String getTitle() {
        return name;
    }

    /**
     * Always null; there is no coverImage column here.
     */
    @Override
    public String getCoverImage() {
        return null;
    }

    /**
     * Always null, so code that groups items by category never places a trainer under one.
     */
    @Override
    public String getCategory_categoryID() {
        return null;
    }

    /**
     * Always null, and the setter below drops its bytes, so a cover set on a trainer is never read
     * back.
     */
    @Override
    public byte[] getCoverImageDb() {
        return null;
    }

    /**
     * No image is stored for this type, so the bytes are dropped.
     */
    @Override
    public void setCoverImageDb(byte[] bytes) {
    }

    @Override
    public String getListId() {
        // Uses the name of the Paths constant, so every trainer shares one list id.
        return Paths.TRAINER_ID.name;
    }

    @Override
    public String getListImage() {
        return null;
    }

    @Override
    public String getSortOrder() {
        // No sortOrder column, so ordering code sees null for every trainer.
        return null;
    }

    public String getAbout() {
        return about;
    }

    public String getContact() {
        return contact;
    }

    public String getDescription() {
        return description;
    }

    public String getDetails() {
        return details;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getTrainerID() {
        return trainerID;
    }
}
