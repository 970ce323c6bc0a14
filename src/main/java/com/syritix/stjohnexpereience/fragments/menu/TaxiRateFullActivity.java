/*
 * Shows the taxi rate image full screen: it loads the first TaxiRate record and displays its cover
 * image in a TouchImageView stretched with FIT_XY. It is opened from the rate page of TaxiFragment
 * and reads the record itself, since the intent carries no data.
 */
package com.syritix.stjohnexpereience.fragments.menu;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.customview.TouchImageView;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.pojo.TaxiRate;
import com.syritix.stjohnexpereience.utils.Utils;

public class TaxiRateFullActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_maps_detail);
        try {
            TouchImageView imageView = (TouchImageView) findViewById(R.id.image);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            //just fetching first record
            TaxiRate rate = DatabaseHelper.getInstance(TaxiRateFullActivity.this).getDao(TaxiRate.class).queryForAll().get(0);
            // An empty table already throws at get(0) and is caught below, leaving the view
            // without an image.
            if (rate != null) {
                imageView.setImageBitmap(Utils.getImage(rate.getCoverImageDb()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
