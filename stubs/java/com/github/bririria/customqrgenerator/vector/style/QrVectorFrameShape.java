// Stand-in for the custom QR generator library (package com.github.bririria.customqrgenerator, not served):
// the shape of the 7x7 ring of each finder eye.
package com.github.bririria.customqrgenerator.vector.style;

import android.graphics.Path;

import com.github.bririria.customqrgenerator.style.Neighbors;

public interface QrVectorFrameShape {
    /** The outline in a square of side size at the origin. */
    Path a(float size, Neighbors neighbors);

    /** A round ring. */
    final class Circle implements QrVectorFrameShape {
        /** Ring width in half modules: 2 is one module, the usual width. */
        public final int width;

        public Circle(int width) {
            this.width = width;
        }

        @Override
        public Path a(float side, Neighbors neighbors) {
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addCircle(side / 2, side / 2, side / 2, Path.Direction.CW);
            path.addCircle(side / 2, side / 2, side / 2 - side / 14 * width, Path.Direction.CW);
            return path;
        }
    }
}
