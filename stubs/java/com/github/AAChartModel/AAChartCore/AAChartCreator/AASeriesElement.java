// Stand-in for AAChartCore's AASeriesElement (AAChartCore library, not served): one data series.
package com.github.AAChartModel.AAChartCore.AAChartCreator;

public class AASeriesElement {
    public String name;
    public boolean allowPointSelect;
    public Number lineWidth;
    public Object color;
    public Object fillColor;
    public Object[] data;

    /** Sets the series name. */
    public AASeriesElement name(String value) { name = value; return this; }

    /** Sets whether a point can be selected. */
    public AASeriesElement allowPointSelect(boolean value) { allowPointSelect = value; return this; }

    /** Sets the line width. */
    public AASeriesElement lineWidth(Number value) { lineWidth = value; return this; }

    /** Sets the line colour (a CSS colour string). */
    public AASeriesElement color(Object value) { color = value; return this; }

    /** Sets the area fill (a colour or an AAGradientColor gradient). */
    public AASeriesElement fillColor(Object value) { fillColor = value; return this; }

    /** Sets the point values. */
    public AASeriesElement data(Object[] value) { data = value; return this; }
}
