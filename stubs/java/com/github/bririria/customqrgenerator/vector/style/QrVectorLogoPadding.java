// Stand-in for the custom QR generator library (package com.github.bririria.customqrgenerator, not served):
// the clear margin around the logo.
package com.github.bririria.customqrgenerator.vector.style;

public abstract class QrVectorLogoPadding {
    /** Margin on each side, as a fraction of the logo's side. */
    public final float value;

    QrVectorLogoPadding(float value) {
        this.value = value;
    }

    /** Leaves out the modules under the logo and its margin. */
    public static final class Natural extends QrVectorLogoPadding {
        public Natural(float value) {
            super(value);
        }
    }
}
