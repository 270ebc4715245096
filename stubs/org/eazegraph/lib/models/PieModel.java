// Stand-in for EazeGraph's PieModel (EazeGraph is not served by Maven Central; the chart is a
// renderer, so a plain stand-in, see the README): one slice's label, value and colour.
package org.eazegraph.lib.models;

public class PieModel {
    private final String legendLabel;
    private final float value;
    private final int color;

    public PieModel(String legendLabel, float value, int color) {
        this.legendLabel = legendLabel;
        this.value = value;
        this.color = color;
    }

    public String getLegendLabel() {
        return legendLabel;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}
