package com.syritix.stjohnexpereience.utils.maputil;

import java.util.ArrayList;
import java.util.List;

/**
 * A closed polygon on a map image: the last vertex joins the first.
 */
public class MapPolygon {

    private final List<Point> vertices;

    private MapPolygon(List<Point> vertices) {
        this.vertices = vertices;
    }

    public static MapPolygon.Builder Builder() {
        return new Builder();
    }

    /**
     * Ray casting: a ray from the point towards +x crosses the edges an odd number of times
     * when the point is inside.
     */
    public boolean contains(Point point) {
        boolean inside = false;
        for (int i = 0, j = vertices.size() - 1; i < vertices.size(); j = i++) {
            Point a = vertices.get(i);
            Point b = vertices.get(j);
            if ((a.y > point.y) != (b.y > point.y)
                    && point.x < a.x + (double) (b.x - a.x) * (point.y - a.y) / (b.y - a.y)) {
                inside = !inside;
            }
        }
        return inside;
    }

    public static class Builder {

        private final List<Point> vertices = new ArrayList<>();

        public Builder addVertex(Point point) {
            vertices.add(point);
            return this;
        }

        public MapPolygon build() {
            return new MapPolygon(new ArrayList<>(vertices));
        }
    }
}
