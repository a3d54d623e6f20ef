// Stand-in for MPAndroidChart's Highlight, which no registry here serves: CustomMarkerView only
// receives it.
package com.github.mikephil.charting.highlight;

/**
 * The highlighted point of a chart.
 */
public class Highlight {
}
