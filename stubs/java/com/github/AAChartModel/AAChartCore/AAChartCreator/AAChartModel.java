// Stand-in for AAChartCore's AAChartModel (AAChartCore library, not served): the chart settings,
// turned into AAOptions for AAChartView.
package com.github.AAChartModel.AAChartCore.AAChartCreator;

import com.github.AAChartModel.AAChartCore.AAOptionsModel.AAOptions;
import com.github.AAChartModel.AAChartCore.AAOptionsModel.AATooltip;

public class AAChartModel {
    public String chartType;
    public String stacking;
    public String[] categories;
    public boolean dataLabelsEnabled;
    public String markerSymbolStyle;
    public String markerSymbol;
    public Number markerRadius;
    public Number yAxisLineWidth;
    public Number yAxisGridLineWidth;
    public boolean legendEnabled = true;
    public boolean tooltipEnabled = true;
    public Number[] margin;
    public boolean xAxisVisible = true;
    public boolean yAxisVisible = true;
    public Number yAxisMax;
    public Number yAxisMin;
    public boolean touchEventEnabled = true;
    public AASeriesElement[] series;

    /** Sets the chart type, e.g. "areaspline". */
    public AAChartModel chartType(String value) { chartType = value; return this; }

    /** Sets how series stack, e.g. "normal". */
    public AAChartModel stacking(String value) { stacking = value; return this; }

    /** Sets the x-axis categories. */
    public AAChartModel categories(String[] value) { categories = value; return this; }

    /** Sets whether point values are labelled. */
    public AAChartModel dataLabelsEnabled(boolean value) { dataLabelsEnabled = value; return this; }

    /** Sets the point marker style. */
    public AAChartModel markerSymbolStyle(String value) { markerSymbolStyle = value; return this; }

    /** Sets the point marker symbol, e.g. "circle". */
    public AAChartModel markerSymbol(String value) { markerSymbol = value; return this; }

    /** Sets the point marker radius. */
    public AAChartModel markerRadius(Number value) { markerRadius = value; return this; }

    /** Sets the y-axis line width. */
    public AAChartModel yAxisLineWidth(Number value) { yAxisLineWidth = value; return this; }

    /** Sets the y-axis grid line width. */
    public AAChartModel yAxisGridLineWidth(Number value) { yAxisGridLineWidth = value; return this; }

    /** Sets whether the legend shows. */
    public AAChartModel legendEnabled(boolean value) { legendEnabled = value; return this; }

    /** Sets whether the tooltip shows. */
    public AAChartModel tooltipEnabled(boolean value) { tooltipEnabled = value; return this; }

    /** Sets the plot margins: top, right, bottom, left. */
    public AAChartModel margin(Number[] value) { margin = value; return this; }

    /** Sets whether the x axis shows. */
    public AAChartModel xAxisVisible(boolean value) { xAxisVisible = value; return this; }

    /** Sets whether the y axis shows. */
    public AAChartModel yAxisVisible(boolean value) { yAxisVisible = value; return this; }

    /** Sets the y-axis maximum. */
    public AAChartModel yAxisMax(Number value) { yAxisMax = value; return this; }

    /** Sets the y-axis minimum. */
    public AAChartModel yAxisMin(Number value) { yAxisMin = value; return this; }

    /** Sets whether the chart reacts to touch. */
    public AAChartModel touchEventEnabled(boolean value) { touchEventEnabled = value; return this; }

    /** Sets the data series. */
    public AAChartModel series(AASeriesElement[] value) { series = value; return this; }

    /** The options these settings describe. */
    public AAOptions aa_toAAOptions() {
        AAOptions options = new AAOptions();
        options.chart.type = chartType;
        options.chart.margin = margin;
        options.stacking = stacking;
        options.dataLabelsEnabled = dataLabelsEnabled;
        options.markerSymbolStyle = markerSymbolStyle;
        options.markerSymbol = markerSymbol;
        options.markerRadius = markerRadius;
        options.legendEnabled = legendEnabled;
        options.xAxis.visible(xAxisVisible);
        options.xAxis.categories = categories;
        options.yAxis.visible(yAxisVisible);
        options.yAxis.max = yAxisMax;
        options.yAxis.min = yAxisMin;
        options.yAxis.lineWidth = yAxisLineWidth;
        options.yAxis.gridLineWidth = yAxisGridLineWidth;
        options.tooltip(new AATooltip().enabled(tooltipEnabled));
        options.touchEventEnabled(touchEventEnabled);
        options.series = series;
        return options;
    }
}
