// Stand-in for the custom QR generator library (package com.github.bririria.customqrgenerator, not served):
// the scope that sets the shapes of a QrVectorOptions.Builder.
package com.github.bririria.customqrgenerator.vector.dsl;

import com.github.bririria.customqrgenerator.vector.QrVectorOptions;
import com.github.bririria.customqrgenerator.vector.style.QrVectorBallShape;
import com.github.bririria.customqrgenerator.vector.style.QrVectorFrameShape;
import com.github.bririria.customqrgenerator.vector.style.QrVectorPixelShape;

public abstract class QrVectorShapesBuilderScope {
    /** The builder set. */
    public final QrVectorOptions.Builder a;

    QrVectorShapesBuilderScope(QrVectorOptions.Builder builder) {
        this.a = builder;
    }

    /** Shape of the dark modules. */
    public QrVectorPixelShape getDarkPixel() { return a.c.darkPixel; }

    /** Sets the shape of the dark modules. */
    public void setDarkPixel(QrVectorPixelShape shape) { a.c.darkPixel = shape; }

    /** Shape of the eye balls. */
    public QrVectorBallShape getBall() { return a.c.ball; }

    /** Sets the shape of the eye balls. */
    public void setBall(QrVectorBallShape shape) { a.c.ball = shape; }

    /** Shape of the eye frames. */
    public QrVectorFrameShape getFrame() { return a.c.frame; }

    /** Sets the shape of the eye frames. */
    public void setFrame(QrVectorFrameShape shape) { a.c.frame = shape; }
}
