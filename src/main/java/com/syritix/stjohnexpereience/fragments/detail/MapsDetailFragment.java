/*
 * Shows one of three bundled map images in a TouchImageView, together with a list of named
 * four-corner areas for that map. getInstance stores the map number under "data". onCreateView
 * calls renderImage, which sets the activity title, rebuilds mapData, logs a screen_view event and
 * returns the drawable id, and then passes mapData to the view with setMapData. Only the Cruz Bay
 * map, number 1, has areas defined; map 2 gets an empty list, and map 3 leaves mapData as it was.
 */
package com.syritix.stjohnexpereience.fragments.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.syritix.stjohnexpereience.ApplicationBase;
import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.customview.TouchImageView;
import com.syritix.stjohnexpereience.fragments.parent.FragmentBack;
import com.syritix.stjohnexpereience.pojo.MapData;
import com.syritix.stjohnexpereience.utils.maputil.Point;

import java.util.ArrayList;

public class MapsDetailFragment extends FragmentBack {


    TouchImageView image;
    /**
     * Null until renderImage fills it; map 3 never assigns it, so on a fresh fragment setMapData
     * receives null.
     */
    private ArrayList<MapData> mapData = null;

    /**
     * Expects 1, 2 or 3; renderImage picks the title, areas and drawable from this number.
     */
    public static Fragment getInstance(int data){
        Fragment fragment = new MapsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("data",data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maps_detail, container, false);
        try {
            image = (TouchImageView) view.findViewById(R.id.image);
            Bundle bundle = getArguments();
            // Without a "data" argument only a toast is shown and the image stays empty.
            if(bundle != null && bundle.containsKey("data")){

                // renderImage runs while this argument is evaluated, so mapData is ready before
                // setMapData on the next line.
                image.setImageResource(renderImage(bundle.getInt("data")));
                image.setMapData(mapData);
            }else{
                Toast.makeText(activity,"Can't show the map",Toast.LENGTH_LONG).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Besides returning a drawable id, it sets the title, resets mapData for maps 1 and 2 and logs
     * analytics, so it must run on each view creation before setMapData.
     */
    private int renderImage(int i){
        if(i == 1){
            activity.setTitle("Cruz Bay");
            initMap1Data();
            Bundle bnd = new Bundle();
            bnd.putString("screen_name","Map");
            ApplicationBase.analytics.logEvent("screen_view",bnd);
            return R.drawable.map1;
        }else if(i == 2){
            activity.setTitle("Coral Bay");
            initMap2Data();
            Bundle bnd = new Bundle();
            bnd.putString("screen_name","Map");
            ApplicationBase.analytics.logEvent("screen_view",bnd);
            return R.drawable.map2;
        }else if(i == 3){
            activity.setTitle("St. John");
            initMap3Data();
            Bundle bnd = new Bundle();
            // Map 3 logs a path-style screen name, unlike the plain "Map" that maps 1 and 2 use.
            bnd.putString("screen_name","/Map/St. John");
            ApplicationBase.analytics.logEvent("screen_view",bnd);
            return R.drawable.map3;
        }
        // Any other number sets no title, logs nothing, leaves mapData untouched and returns -1.
        return -1;
    }

    /**
     * Each MapData takes four corner points in order, then the area's name and "Cruz Bay"; these
     * corners are coordinates on map1 and apply to no other map.
     */
    private void initMap1Data(){
        mapData = new ArrayList<>();

        // Corners of an upright rectangle: x runs from 138 to 460 and y from 615 to 1050, so it
        // spans 322 by 435 units.
        mapData.add(new MapData(new Point(138,615)
                ,new Point(460,615)
                ,new Point(460,1050)
                ,new Point(138,1050)
                ,"Gallows Point","Cruz Bay"));

        mapData.add(new MapData(new Point(582,786)
                ,new Point(800,786)
                ,new Point(800,960)
                ,new Point(582,960)
                ,"Grande Bay","Cruz Bay"));

        mapData.add(new MapData(new Point(812,834)
                ,new Point(966,834)
                ,new Point(966,956)
                ,new Point(812,956)
                ,"Next to Grande Bay","Cruz Bay"));

        // A tilted quadrilateral: its corners share no x or y values, so an area need not be an
        // upright rectangle.
        mapData.add(new MapData(new Point(888,778)
                ,new Point(1050,606)
                ,new Point(1112,632)
                ,new Point(992,826)
                ,"Beach bar","Cruz Bay"));

        mapData.add(new MapData(new Point(1192,810)
                ,new Point(1250,720)
                ,new Point(1284,752)
                ,new Point(1224,836)
                ,"Lemontree court","Cruz Bay"));

        mapData.add(new MapData(new Point(1136,608)
                ,new Point(1172,496)
                ,new Point(1310,544)
                ,new Point(1246,666)
                ,"Meadas Plaza","Cruz Bay"));

        mapData.add(new MapData(new Point(1282,674)
                ,new Point(1360,540)
                ,new Point(1412,614)
                ,new Point(1364,672)
                ,"Woody","Cruz Bay"));

        mapData.add(new MapData(new Point(1422,492)
                ,new Point(1562,370)
                ,new Point(1610,388)
                ,new Point(1530,612)
                ,"Lumberyard comples","Cruz Bay"));

        mapData.add(new MapData(new Point(1586,344)
                ,new Point(1630,312)
                ,new Point(1674,364)
                ,new Point(1634,390)
                ,"Calypso Bad Kitty","Cruz Bay"));



        mapData.add(new MapData(new Point(1552,294)
                ,new Point(1822,186)
                ,new Point(1914,320)
                ,new Point(1784,418)
                ,"Mongoose Junction","Cruz Bay"));

        mapData.add(new MapData(new Point(1310,250)
                ,new Point(1430,190)
                ,new Point(1520,326)
                ,new Point(1394,436)
                ,"BVI Ferry","Cruz Bay"));

        mapData.add(new MapData(new Point(1574,666)
                ,new Point(1600,614)
                ,new Point(1740,734)
                ,new Point(1612,736)
                ,"Dolphin Market","Cruz Bay"));

        mapData.add(new MapData(new Point(1674,778)
                ,new Point(1814,786)
                ,new Point(1900,1118)
                ,new Point(1666,1190)
                ,"Cruz Bay 4","Cruz Bay"));

        mapData.add(new MapData(new Point(1940,1366)
                ,new Point(2116,1366)
                ,new Point(2116,1494)
                ,new Point(1940,1494)
                ,"Market Place","Cruz Bay"));

        mapData.add(new MapData(new Point(1020,850)
                ,new Point(1074,760)
                ,new Point(1148,812)
                ,new Point(1090,886)
                ,"Raintree court","Cruz Bay"));

        mapData.add(new MapData(new Point(1094,742)
                ,new Point(1138,648)
                ,new Point(1224,696)
                ,new Point(1164,786)
                ,"Cruz Bay 5","Cruz Bay"));

        // The last of seventeen areas; setMapData receives them in the order they are added here.
        mapData.add(new MapData(new Point(382,1245)
                ,new Point(464,1245)
                ,new Point(464,1300)
                ,new Point(382,1300)
                ,"Coconut coast studios","Cruz Bay"));

    }

    /**
     * A new empty list, so map 2 shows no areas rather than ones left from an earlier map.
     */
    private void initMap2Data(){
        mapData = new ArrayList<>();

    }

    /**
     * Assigns nothing, so mapData keeps whatever an earlier call left, which is null on a fresh
     * fragment.
     */
    private void initMap3Data(){

    }


}
