/*
 * ImageProviderHelper fills the in-memory cover-image bytes of IModel items from the image tables
 * in the local database. For each item it queries the table chosen by a Paths list id, matching
 * imageID against the item's id and imageName against its cover image name, and copies the bytes
 * of the first matching row into the item. loadImages uses one table for a whole list, while
 * loadImagesForAll picks the table per item from getListId and reuses the DAO while consecutive
 * items share a list id.
 */
package com.syritix.stjohnexpereience.utils;

import com.j256.ormlite.dao.Dao;
import com.syritix.stjohnexpereience.MainActivity;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.interfaces.IImageModel;
import com.syritix.stjohnexpereience.interfaces.IModel;
import com.syritix.stjohnexpereience.pojo.Concierge;
import com.syritix.stjohnexpereience.pojo.Gym;
import com.syritix.stjohnexpereience.pojo.Personaltrainer;
import com.syritix.stjohnexpereience.pojo.category.Realestate;
import com.syritix.stjohnexpereience.pojo.images.BeachImages;
import com.syritix.stjohnexpereience.pojo.images.BoatcharterImages;
import com.syritix.stjohnexpereience.pojo.images.PlacetostayImages;
import com.syritix.stjohnexpereience.pojo.images.RealestateImages;
import com.syritix.stjohnexpereience.pojo.images.RestaurantImages;
import com.syritix.stjohnexpereience.pojo.images.ServiceImages;
import com.syritix.stjohnexpereience.pojo.images.ShoppingImages;
import com.syritix.stjohnexpereience.pojo.images.ThingstodoImages;

import java.util.HashMap;
import java.util.List;

public class ImageProviderHelper<T extends IModel> {

    public void loadImages(MainActivity activity, String id, List<T> list) {
        try {
            Dao<?, ?> dao = DatabaseHelper.getInstance(activity).getDao(getImageClassType(id));

            // One map is reused for every query; both keys are overwritten before each query, so
            // no value carries over from the previous item.
            HashMap<String, Object> map = new HashMap<>();
            if (id.equals(Paths.REALEST_ID.name)) {
                // Real estate items are matched by getStayID instead of getID, so this branch
                // casts the list to Realestate.
                for (Realestate model : (List<Realestate>) (List) list) {
                    map.put("imageID", model.getStayID());
                    map.put("imageName", model.getCoverImage());

                    try {
                        // If no row matches, get(0) throws, the empty catch swallows it and the
                        // item keeps whatever bytes it had; one missing image does not stop the
                        // loop.
                        model.setCoverImageDb(((IImageModel) dao.queryForFieldValues(map).get(0)).getImageDb());
                    } catch (Exception e) {
                    }
                }
            } else {
                for (T model : list) {


                    map.put("imageID", model.getID());
                    map.put("imageName", model.getCoverImage());

                    try {
                        model.setCoverImageDb(((IImageModel) dao.queryForFieldValues(map).get(0)).getImageDb());
                    } catch (Exception e) {

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadImagesForAll(MainActivity activity, List<? extends T> list) {
        try {
            String id = "";

            HashMap<String, Object> map = new HashMap<>();
            // id starts as "", so the first item triggers a DAO lookup; if an item's list id is
            // itself "", no lookup happens, dao stays null and that item is skipped.
            Dao<?, ?> dao=null;
            for (T model : list) {

                // Switch to the image table of the model's list only when the list changes
                if(!id.equals(model.getListId())) {
                    // Only adjacent equal ids share a DAO: list ids 1, 1, 2, 1 lead to three
                    // getDao calls, so grouping items by list id saves lookups.
                    dao = DatabaseHelper.getInstance(activity).getDao(getImageClassType(model.getListId()));
                    id=model.getListId();
                }
                // Items whose list id yields no DAO are skipped instead of queried.
                if(dao == null)
                    continue;

                map.put("imageID", model.getID());
                map.put("imageName", model.getCoverImage());

                try {
                    model.setCoverImageDb(((IImageModel) dao.queryForFieldValues(map).get(0)).getImageDb());
                } catch (Exception e) {

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps a Paths *_ID value to the table class queried for images; gym, trainer and concierge
     * map to their own model classes, and any other id yields null. id must not be null, since
     * id.equals is called on it.
     */
    private Class<?> getImageClassType(String id) {
        if (id.equals(Paths.BEACH_ID.name))
            return BeachImages.class;
        else if (id.equals(Paths.RESTAURANT_ID.name))
            return RestaurantImages.class;
        else if (id.equals(Paths.SHOPPING_ID.name))
            return ShoppingImages.class;
        else if (id.equals(Paths.BOAT_ID.name))
            return BoatcharterImages.class;
        else if (id.equals(Paths.THINGS_ID.name))
            return ThingstodoImages.class;
        else if (id.equals(Paths.SERVICE_ID.name))
            return ServiceImages.class;
        else if (id.equals(Paths.REALEST_ID.name))
            return RealestateImages.class;
        else if (id.equals(Paths.PLACES_ID.name))
            return PlacetostayImages.class;
        else if (id.equals(Paths.GYM_ID.name))
            return Gym.class;
        else if (id.equals(Paths.TRAINER_ID.name))
            return Personaltrainer.class;
        else if (id.equals(Paths.CONC_ID.name))
            return Concierge.class;

        return null;
    }

}
