// Stand-in for MPAndroidChart's ValueFormatter (MPAndroidChart is not served by Maven Central; the
// charts are plain stand-ins, see the README): turns a value into the text drawn for it.
package com.github.mikephil.charting.formatter;

public class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
