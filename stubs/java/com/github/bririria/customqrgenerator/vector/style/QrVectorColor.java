// Stand-in for the custom QR generator library (package com.github.bririria.customqrgenerator, not served):
// a colour for parts of the code.
package com.github.bririria.customqrgenerator.vector.style;

public interface QrVectorColor {
    /** The ARGB colour to paint with. */
    int argb();

    /** One plain colour. */
    final class Solid implements QrVectorColor {
        public final int color;

        public Solid(int color) {
            this.color = color;
        }

        @Override
        public int argb() {
            return color;
        }
    }
}
