// Stand-in for the custom QR generator library (package com.github.bririria.customqrgenerator, not served):
// the logo in the middle of the code.
package com.github.bririria.customqrgenerator.vector.style;

import android.graphics.drawable.Drawable;

public final class QrVectorLogo {
    /** The logo, or null for none. */
    public final Drawable drawable;
    /** Its side, as a fraction of the code's side. */
    public final float size;
    /** The clear margin around it, or null to draw it over the modules. */
    public final QrVectorLogoPadding padding;
    public final QrVectorLogoShape shape;

    public QrVectorLogo(Drawable drawable, float size, QrVectorLogoPadding padding, QrVectorLogoShape shape) {
        this.drawable = drawable;
        this.size = size;
        this.padding = padding;
        this.shape = shape;
    }

    /** A copy of logo that takes drawable, padding and shape where their bit (1, 4, 8) in keep is clear. */
    public static QrVectorLogo a(QrVectorLogo logo, Drawable drawable, QrVectorLogoPadding padding, QrVectorLogoShape shape, int keep) {
        return new QrVectorLogo((keep & 1) == 0 ? drawable : logo.drawable, logo.size,
                (keep & 4) == 0 ? padding : logo.padding, (keep & 8) == 0 ? shape : logo.shape);
    }
}
