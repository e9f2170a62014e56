// Stand-in for AAChartCore's AAChartView (AAChartCore library, not served). The real view renders
// in a web page; this plain view keeps the options it is given and draws nothing.
package com.github.AAChartModel.AAChartCore.AAChartCreator;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.github.AAChartModel.AAChartCore.AAOptionsModel.AAOptions;

public class AAChartView extends View {
    /** The options last drawn, or null. */
    public AAOptions options;

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A clear background when true. */
    public void setIsClearBackgroundColor(boolean clear) {
        if (clear) setBackgroundColor(Color.TRANSPARENT);
    }

    /** Takes the options as the chart shown. */
    public void aa_drawChartWithChartOptions2(AAOptions options) {
        this.options = options;
        invalidate();
    }
}
