// Stand-in for MPAndroidChart's YAxis (see the README's chart stand-ins).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
