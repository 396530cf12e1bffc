// Stand-in for the Tencent map SDK's Polygon: a polygon the stand-in map holds until it is removed, with its fill
// colour and tag.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.Collection;
import java.util.List;

public class Polygon {
    private final Collection<Polygon> owner;
    private final List<LatLng> points;
    private int fillColor;
    private Object tag;

    public Polygon(Collection<Polygon> owner, PolygonOptions options) {
        this.owner = owner;
        this.points = options.getPoints();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        owner.remove(this);
    }

    /** Whether the point lies inside the outline (ray casting), as a tap on the map is matched to a polygon. */
    public boolean contains(LatLng p) {
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            LatLng a = points.get(i), b = points.get(j);
            if ((a.latitude > p.latitude) != (b.latitude > p.latitude)
                    && p.longitude < (b.longitude - a.longitude) * (p.latitude - a.latitude)
                    / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }
}
