// Stand-in for the Tencent map SDK's MyLocationStyle (a renderer: the SDK's map view needs native
// libraries that cannot load here). Written from the app's calls in HomeFragment and MapActivity,
// which build a style but never hand it to the map: a plain value holder with the chained setters.
package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * Look of the my-location dot: icon, outline width and colour, fill colour of the accuracy circle.
 */
public final class MyLocationStyle {
    private BitmapDescriptor icon;
    private int strokeWidth;
    private int strokeColor;
    private int fillColor;

    public MyLocationStyle() {
    }

    public MyLocationStyle icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle strokeWidth(int width) {
        this.strokeWidth = width;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle fillColor(int color) {
        this.fillColor = color;
        return this;
    }
}
