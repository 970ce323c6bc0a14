package com.syritix.stjohnexpereience.utils.maputil;

/**
 * A point in map image pixel coordinates.
 */
public class Point {

    public final int x;
    public final int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
