// Stand-in for the custom QR generator library (package com.github.bririria.customqrgenerator, not served):
// what is drawn behind the code.
package com.github.bririria.customqrgenerator.vector.style;

import android.graphics.drawable.Drawable;

public final class QrVectorBackground {
    /** Drawable drawn behind the code, or null. */
    public final Drawable a;
    /** Colour filled under it, or null. */
    public final QrVectorColor b;
    /** Part of the side the drawable covers, centred (1 is all). */
    public final float c;

    public QrVectorBackground(Drawable a, QrVectorColor b, float c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /** The same background with these values. */
    public QrVectorBackground copy(Drawable a, QrVectorColor b, float c) {
        return new QrVectorBackground(a, b, c);
    }
}
