// Stand-in for AAChartCore's AAOptions (AAChartCore library, not served): everything a chart
// shows, as AAChartModel.aa_toAAOptions builds it.
package com.github.AAChartModel.AAChartCore.AAOptionsModel;

import com.github.AAChartModel.AAChartCore.AAChartCreator.AASeriesElement;

public class AAOptions {
    public final AAChart chart = new AAChart();
    public final AAXAxis xAxis = new AAXAxis();
    public final AAYAxis yAxis = new AAYAxis();
    public AATooltip tooltip;
    public boolean touchEventEnabled = true;
    public boolean legendEnabled = true;
    public String stacking;
    public boolean dataLabelsEnabled;
    public String markerSymbolStyle;
    public String markerSymbol;
    public Number markerRadius;
    public AASeriesElement[] series;

    /** Sets the tooltip. */
    public AAOptions tooltip(AATooltip value) { tooltip = value; return this; }

    /** Sets whether the chart reacts to touch. */
    public AAOptions touchEventEnabled(boolean value) { touchEventEnabled = value; return this; }

    /** The chart area: type, margins, reset-zoom button. */
    public static class AAChart {
        public String type;
        public Number[] margin;
        public AAResetZoomButton resetZoomButton;

        /** Sets the reset-zoom button. */
        public AAChart resetZoomButton(AAResetZoomButton value) { resetZoomButton = value; return this; }
    }

    /** The x axis. */
    public static class AAXAxis {
        public boolean visible = true;
        public String[] categories;

        /** Sets whether the axis shows. */
        public AAXAxis visible(boolean value) { visible = value; return this; }
    }

    /** The y axis. */
    public static class AAYAxis {
        public boolean visible = true;
        public Number min;
        public Number max;
        public Number lineWidth;
        public Number gridLineWidth;

        /** Sets whether the axis shows. */
        public AAYAxis visible(boolean value) { visible = value; return this; }
    }
}
