// Stand-in for the custom QR generator library (package com.github.bririria.customqrgenerator, not served):
// the scope that sets the colours of a QrVectorOptions.Builder.
package com.github.bririria.customqrgenerator.vector.dsl;

import com.github.bririria.customqrgenerator.vector.QrVectorOptions;
import com.github.bririria.customqrgenerator.vector.style.QrVectorColor;

public abstract class QrVectorColorsBuilderScope {
    /** The builder set. */
    public final QrVectorOptions.Builder a;

    QrVectorColorsBuilderScope(QrVectorOptions.Builder builder) {
        this.a = builder;
    }

    /** Colour of the dark modules. */
    public QrVectorColor getDark() { return a.e.dark; }

    /** Sets the colour of the dark modules. */
    public void setDark(QrVectorColor color) { a.e.dark = color; }

    /** Colour of the eye balls. */
    public QrVectorColor getBall() { return a.e.ball; }

    /** Sets the colour of the eye balls. */
    public void setBall(QrVectorColor color) { a.e.ball = color; }

    /** Colour of the eye frames. */
    public QrVectorColor getFrame() { return a.e.frame; }

    /** Sets the colour of the eye frames. */
    public void setFrame(QrVectorColor color) { a.e.frame = color; }
}
