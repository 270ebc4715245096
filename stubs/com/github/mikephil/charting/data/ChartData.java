// Stand-in for MPAndroidChart's ChartData (see the README's chart stand-ins): a chart's data sets
// and how their values are written.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One draw-values flag and one formatter serve the whole chart; the library's setters set them on
 * each data set.
 */
public abstract class ChartData<T extends DataSet<? extends Entry>> {
    private final List<T> dataSets;
    private boolean drawValues = true;
    private ValueFormatter valueFormatter = new ValueFormatter();

    @SafeVarargs
    protected ChartData(T... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter != null ? formatter : new ValueFormatter();
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
