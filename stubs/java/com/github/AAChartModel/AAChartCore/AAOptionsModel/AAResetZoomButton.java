// Stand-in for AAChartCore's AAResetZoomButton (AAChartCore library, not served).
package com.github.AAChartModel.AAChartCore.AAOptionsModel;

import java.util.Map;

public class AAResetZoomButton {
    public Map<String, ?> theme;

    /** Sets the button's style attributes, e.g. display: none. */
    public AAResetZoomButton theme(Map<String, ?> value) { theme = value; return this; }
}
