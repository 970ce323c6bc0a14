/*
 * Utils gathers static helpers: one-shot flags kept in SharedPreferences, keyboard, connectivity
 * and intent helpers, bitmap decoding from stored bytes, and dp-to-pixel conversion. Its two
 * database helpers read shared state from MainActivity: loadImages uses currentPath to find a
 * business's gallery images in two queries, and loadAds uses currentID to pick an ad for an
 * ImageView and wires a click that opens the matching detail fragment.
 */
package com.syritix.stjohnexpereience.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.j256.ormlite.stmt.Where;
import com.syritix.stjohnexpereience.MainActivity;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.fragments.detail.BeachDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.BoatcharterDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.ConciergeDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.GymDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.PersonalTrainerDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.PlacesDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.RealastateDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.RestaurantDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.ServiceDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.ShoppingDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.ThingsDetailFragment;
import com.syritix.stjohnexpereience.pojo.Ads;
import com.syritix.stjohnexpereience.pojo.Images;
import com.syritix.stjohnexpereience.pojo.images.ImagesMain;

import java.util.ArrayList;
import java.util.List;

public class Utils {
    public static boolean shouldCheckBluetooth(SharedPreferences pref) {
        // On the very first call this stores false and returns true, so the check runs once;
        // afterwards the stored value decides, and resetBluetooth can set it back to true.
        if (!pref.contains("blu")) {
            // commit writes synchronously, so the flag is saved before the method returns.
            pref.edit().putBoolean("blu", false).commit();
            return true;
        }
        return pref.getBoolean("blu", false);
    }

    public static void resetBluetooth(SharedPreferences pref) {
        pref.edit().putBoolean("blu", true).commit();
    }

    public static boolean isFirstTimeMenu(SharedPreferences pref) {
        // Same one-shot pattern: true on the first call, then false unless some other code stores
        // true under "firstmenu".
        if (!pref.contains("firstmenu")) {
            pref.edit().putBoolean("firstmenu", false).commit();
            return true;
        }
        return pref.getBoolean("firstmenu", false);
    }

    /**
     * Same as isFirstTimeMenu but under the key "first", so the two flags are independent.
     */
    public static boolean isFirstTime(SharedPreferences pref) {
        if (!pref.contains("first")) {
            pref.edit().putBoolean("first", false).commit();
            return true;
        }
        return pref.getBoolean("first", false);
    }


    public static void showName(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * context must be an AppCompatActivity, or the cast throws ClassCastException.
     */
    public static void hideKeyboard(Context context) {
        // Only possible when some view has focus
        View view = ((AppCompatActivity) context).getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    0);
        }

    }

    public static boolean checkInternetConnection(Context _context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) _context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // Missing network info, an unavailable network or an unconnected one returns false, as
            // does any exception, so callers get true only for an active connected network.
            if (connectivityManager.getActiveNetworkInfo() == null
                    || !connectivityManager.getActiveNetworkInfo().isAvailable()
                    || !connectivityManager.getActiveNetworkInfo().isConnected())
                return false;
            else

                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Null input and decode errors give null; BitmapFactory itself also returns null for bytes it
     * cannot decode.
     */
    public static Bitmap getImage(byte[] image) {
        if (image != null) {
            try {
                return BitmapFactory.decodeByteArray(image, 0, image.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same as getImage(byte[]) but passes options through, for example to decode at a smaller
     * sample size.
     */
    public static Bitmap getImage(byte[] image, BitmapFactory.Options options) {
        if (image != null) {
            try {
                return BitmapFactory.decodeByteArray(image, 0, image.length, options);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void startWebIntent(Context context, String url) {
        try {
            if (url == null)
                return;
            if (url.length() <= 0) {
                return;
            }

            if (!url.startsWith("http")) {
                url = "http://" + url;
            }
            Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
            myWebLink.setData(Uri.parse(url));
            context.startActivity(myWebLink);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a chooser for ACTION_SEND with the address as sole recipient and empty subject and
     * body; unlike the web and phone helpers it does not check for null or empty input.
     */
    public static void startEmailIntent(Context context, String email) {
        try {
            String[] recipients = {email};
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setData(Uri.parse("mailto:"));
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, recipients);
            intent.putExtra(Intent.EXTRA_SUBJECT, "");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            context.startActivity(Intent.createChooser(intent, "Send mail"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startPhoneIntent(Context context, String uri) {
        try {
            if (uri == null)
                return;
            if (uri.length() <= 0) {
                return;
            }
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            Intent phoneIntent = new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + uri));
            context.startActivity(phoneIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 is the scale against the baseline density: 16 dp at 480 dpi gives 48
        // px, and 10 dp at 420 dpi gives 26.25, truncated to 26.
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    /**
     * Returns null when MainActivity.currentPath is empty or any query fails.
     */
    public static List<ImagesMain> loadImages(AppCompatActivity activity, String id) {
        List<ImagesMain> list = null;
        try {
            if (MainActivity.currentPath.length() > 0) {
                // Images rows link a business row id within table currentPath to image ids; only
                // those ids are collected here.
                List<Images> imageRows = DatabaseHelper.getInstance(activity).getDao(Images.class).queryBuilder().where().eq("rowID", id).and().eq("tblName", MainActivity.currentPath).query();
                List<Object> imageIDs = new ArrayList<>();
                for (Images img : imageRows) {
                    imageIDs.add(img.getImageID());
                }

                // Second query fetches the ImagesMain rows whose imageID is among the collected
                // ids.
                list = DatabaseHelper.getInstance(activity).getDao(ImagesMain.class).queryBuilder().where().in("imageID", imageIDs).query();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * listID is only printed; the ad is chosen from MainActivity.currentID and businessID. If no
     * ad matches, imgView is left as it was, including any earlier click listener.
     */
    public static void loadAds(final MainActivity activity, final ImageView imgView, final String listID, final String businessID) {
        try {

            System.err.println("ads:" + listID + "," + businessID);

            // Each eq followed by and() needs a further clause; the final showBusinessID condition
            // closes the chain, giving showListID = currentID, optionally showCategoryID = "0",
            // and showBusinessID = businessID.
            Where<?, ?> where = DatabaseHelper.getInstance(activity).getDao(Ads.class).queryBuilder().where();
            where.eq("showListID", MainActivity.currentID).and();

            // For list id "0", the beach, gym, trainer and concierge ids, and "12", only ads with
            // showCategoryID "0" qualify; for other ids the category is not filtered.
            if (MainActivity.currentID.equals("0") || MainActivity.currentID.equals(Paths.BEACH_ID.name) || MainActivity.currentID.equals(Paths.GYM_ID.name) || MainActivity.currentID.equals(Paths.TRAINER_ID.name) || MainActivity.currentID.equals(Paths.CONC_ID.name) || MainActivity.currentID.equals("12")) {
                where.eq("showCategoryID", "0").and();
            }

            where.eq("showBusinessID", businessID);
            // queryForFirst returns the first match or null, so at most one ad is shown.
            final Ads ad = (Ads) where.queryForFirst();

            if (ad != null) {
                // Null cover bytes make getImage return null, which clears the image view.
                imgView.setImageBitmap(getImage(ad.getCoverImageDb()));
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The target page follows the ad's own list id, not currentID; trainer
                            // and concierge pages take no business id, and an unknown list id
                            // makes the click do nothing.
                            if (ad.getListID().equals(Paths.BEACH_ID.name)) {
                                activity.goToPage(BeachDetailFragment.getInstance(ad.getBusinessID()));
                            } else if (ad.getListID().equals(Paths.RESTAURANT_ID.name)) {
                                activity.goToPage(RestaurantDetailFragment.getInstance(ad.getBusinessID()));
                            } else if (ad.getListID().equals(Paths.SHOPPING_ID.name)) {
                                activity.goToPage(ShoppingDetailFragment.getInstance(ad.getBusinessID()));
                            } else if (ad.getListID().equals(Paths.BOAT_ID.name)) {
                                activity.goToPage(BoatcharterDetailFragment.getInstance(ad.getBusinessID()));
                            } else if (ad.getListID().equals(Paths.THINGS_ID.name)) {
                                activity.goToPage(ThingsDetailFragment.getInstance(ad.getBusinessID()));
                            } else if (ad.getListID().equals(Paths.SERVICE_ID.name)) {
                                activity.goToPage(ServiceDetailFragment.getInstance(ad.getBusinessID()));
                            } else if (ad.getListID().equals(Paths.REALEST_ID.name)) {
                                activity.goToPage(RealastateDetailFragment.getInstance(ad.getBusinessID()));
                            } else if (ad.getListID().equals(Paths.PLACES_ID.name)) {
                                activity.goToPage(PlacesDetailFragment.getInstance(ad.getBusinessID()));
                            } else if (ad.getListID().equals(Paths.GYM_ID.name)) {
                                activity.goToPage(GymDetailFragment.getInstance(ad.getBusinessID()));
                            } else if (ad.getListID().equals(Paths.TRAINER_ID.name)) {
                                activity.goToPage(PersonalTrainerDetailFragment.getInstance());
                            } else if (ad.getListID().equals(Paths.CONC_ID.name)) {
                                activity.goToPage(ConciergeDetailFragment.getInstance());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
