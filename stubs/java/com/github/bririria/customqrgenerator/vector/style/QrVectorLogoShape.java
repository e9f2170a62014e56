// Stand-in for the custom QR generator library (package com.github.bririria.customqrgenerator, not served):
// the outline the logo is drawn in.
package com.github.bririria.customqrgenerator.vector.style;

public abstract class QrVectorLogoShape {
    QrVectorLogoShape() {}

    /** The logo as it is, in its square. */
    public static final class Default extends QrVectorLogoShape {
        /** The one instance. */
        public static final Default b = new Default();

        private Default() {}
    }
}
