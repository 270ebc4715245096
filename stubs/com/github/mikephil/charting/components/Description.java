// Stand-in for MPAndroidChart's Description (see the README's chart stand-ins): the text drawn in
// a chart's corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
