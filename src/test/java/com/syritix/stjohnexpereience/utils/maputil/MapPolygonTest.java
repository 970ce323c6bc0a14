/*
 * Checks MapPolygon.contains on a slanted convex quadrilateral built through MapData and on a
 * concave L shape built with the builder. Points near slanted edges and in the L's notch separate
 * a true polygon test from a bounding-box test.
 */
package com.syritix.stjohnexpereience.utils.maputil;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syritix.stjohnexpereience.pojo.MapData;

import org.junit.Test;

public class MapPolygonTest {

    @Test
    public void containsPointsOfAConvexRegionBuiltByMapData() {
        // A quadrilateral with slanted sides, built the way MapsDetailFragment's regions are.
        MapPolygon poly = new MapData(new Point(100, 100), new Point(300, 150), new Point(280, 400),
                new Point(120, 300), "Place", "Area").poly;
        assertTrue(poly.contains(new Point(200, 250)));
        // The left edge from (100,100) to (120,300) is at x=105 when y=150, so (110,150) is just
        // inside.
        assertTrue(poly.contains(new Point(110, 150)));
        // The top edge from (100,100) to (300,150) is at y=112.5 when x=150, so (150,105) is above
        // it, outside.
        assertFalse(poly.contains(new Point(150, 105)));
        assertFalse(poly.contains(new Point(310, 250)));
        assertFalse(poly.contains(new Point(50, 50)));
    }

    @Test
    public void containsPointsOfAnLShapedRegion() {
        MapPolygon poly = MapPolygon.Builder()
                .addVertex(new Point(0, 0))
                .addVertex(new Point(100, 0))
                .addVertex(new Point(100, 40))
                .addVertex(new Point(40, 40))
                .addVertex(new Point(40, 100))
                .addVertex(new Point(0, 100))
                .build();
        assertTrue(poly.contains(new Point(80, 20)));
        assertTrue(poly.contains(new Point(20, 80)));
        // (70,70) is in the notch x>40, y>40 cut from the 100 by 100 box, which a bounding-box
        // test would accept.
        assertFalse(poly.contains(new Point(70, 70)));
        assertFalse(poly.contains(new Point(120, 20)));
        assertFalse(poly.contains(new Point(20, 120)));
    }
}
