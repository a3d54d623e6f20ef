// Stand-in for MPAndroidChart's Entry, which no registry here serves: only the members that
// CustomMarkerView calls.
package com.github.mikephil.charting.data;

/**
 * One point of a chart: its x and y values and the data attached to it.
 */
public class Entry {

    private final float x;
    private final float y;
    private final Object data;

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }
}
