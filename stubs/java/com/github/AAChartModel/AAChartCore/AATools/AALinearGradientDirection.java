// Stand-in for AAChartCore's AALinearGradientDirection (AAChartCore library, not served).
package com.github.AAChartModel.AAChartCore.AATools;

public enum AALinearGradientDirection {
    /** Top to bottom. */
    ToBottom(0, 0, 0, 1);

    /** Start and end of the gradient, as fractions of the area. */
    final int x1, y1, x2, y2;

    AALinearGradientDirection(int x1, int y1, int x2, int y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }
}
