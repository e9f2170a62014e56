// Stand-in for AAChartCore's AAStyle (AAChartCore library, not served): a text style.
package com.github.AAChartModel.AAChartCore.AAOptionsModel;

public class AAStyle {
    public String color;
    public Number fontSize;

    /** Sets the text colour. */
    public AAStyle color(String value) { color = value; return this; }

    /** Sets the font size. */
    public AAStyle fontSize(Number value) { fontSize = value; return this; }
}
