// Stand-in for MPAndroidChart's Legend (see the README's chart stand-ins): only its switch is kept;
// the stand-in charts draw no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
