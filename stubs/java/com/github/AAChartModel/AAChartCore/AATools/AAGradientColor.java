// Stand-in for AAChartCore's AAGradientColor (AAChartCore library, not served): gradient fills.
package com.github.AAChartModel.AAChartCore.AATools;

import java.util.HashMap;
import java.util.Map;

public final class AAGradientColor {
    private AAGradientColor() {}

    /** A linear gradient in direction through stops {position 0..1, colour}. */
    public static Map<String, Object> linearGradient(AALinearGradientDirection direction, Object[][] stops) {
        Map<String, Object> line = new HashMap<>();
        line.put("x1", direction.x1);
        line.put("y1", direction.y1);
        line.put("x2", direction.x2);
        line.put("y2", direction.y2);
        Map<String, Object> gradient = new HashMap<>();
        gradient.put("linearGradient", line);
        gradient.put("stops", stops);
        return gradient;
    }
}
