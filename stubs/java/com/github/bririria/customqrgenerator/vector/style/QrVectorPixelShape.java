// Stand-in for the custom QR generator library (package com.github.bririria.customqrgenerator, not served):
// the shape of one dark module.
package com.github.bririria.customqrgenerator.vector.style;

import android.graphics.Path;

import com.github.bririria.customqrgenerator.style.Neighbors;

public interface QrVectorPixelShape {
    /** The outline in a square of side size at the origin. */
    Path a(float size, Neighbors neighbors);

    /** A round dot. */
    final class Circle implements QrVectorPixelShape {
        /** Diameter as a fraction of the module side. */
        public final float size;

        public Circle(float size) {
            this.size = size;
        }

        @Override
        public Path a(float side, Neighbors neighbors) {
            Path path = new Path();
            path.addCircle(side / 2, side / 2, side * size / 2, Path.Direction.CW);
            return path;
        }
    }
}
