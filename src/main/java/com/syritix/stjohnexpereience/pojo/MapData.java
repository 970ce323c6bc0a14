/*
 * Bundles a name and location string with a MapPolygon built from exactly four points.
 */
package com.syritix.stjohnexpereience.pojo;

import com.syritix.stjohnexpereience.utils.maputil.MapPolygon;
import com.syritix.stjohnexpereience.utils.maputil.Point;

public class MapData {

    public MapPolygon poly;
    public String name;
    public String location;

    /**
     * The vertices go in argument order, p1 then p2, p3 and p4, and the polygon is built once
     * here.
     */
    public MapData(Point p1, Point p2, Point p3, Point p4, String name, String location){
        this.name = name;
        this.location = location;
        poly = MapPolygon.Builder()
                .addVertex(p1)
                .addVertex(p2)
                .addVertex(p3)
                .addVertex(p4)
                .build();
    }

}
