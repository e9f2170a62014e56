// Stand-in for the custom QR generator library (package com.github.bririria.customqrgenerator, not served):
// how a QrCodeDrawable looks.
package com.github.bririria.customqrgenerator.vector;

import android.graphics.Color;
import android.graphics.PointF;

import com.github.bririria.customqrgenerator.QrErrorCorrectionLevel;
import com.github.bririria.customqrgenerator.vector.style.QrVectorBackground;
import com.github.bririria.customqrgenerator.vector.style.QrVectorBallShape;
import com.github.bririria.customqrgenerator.vector.style.QrVectorColor;
import com.github.bririria.customqrgenerator.vector.style.QrVectorFrameShape;
import com.github.bririria.customqrgenerator.vector.style.QrVectorLogo;
import com.github.bririria.customqrgenerator.vector.style.QrVectorLogoShape;
import com.github.bririria.customqrgenerator.vector.style.QrVectorPixelShape;

public final class QrVectorOptions {
    /** Margin around the code, as a fraction of the side. */
    public final float padding;
    /** Shift of the code, as fractions of the side. */
    public final PointF offset;
    public final Shapes shapes;
    /** Outline of the whole code; kept as given (only the square one is drawn). */
    public final Object codeShape;
    public final Colors colors;
    public final QrVectorLogo logo;
    public final QrVectorBackground background;
    public final QrErrorCorrectionLevel errorCorrectionLevel;
    /** Whether a fourth eye is drawn; kept as given (never drawn). */
    public final boolean fourthEyeEnabled;
    /** Highlighting of parts of the code; kept as given (none is drawn). */
    public final Object highlighting;

    public QrVectorOptions(float padding, PointF offset, Shapes shapes, Object codeShape, Colors colors, QrVectorLogo logo,
                           QrVectorBackground background, QrErrorCorrectionLevel errorCorrectionLevel,
                           boolean fourthEyeEnabled, Object highlighting) {
        this.padding = padding;
        this.offset = offset;
        this.shapes = shapes;
        this.codeShape = codeShape;
        this.colors = colors;
        this.logo = logo;
        this.background = background;
        this.errorCorrectionLevel = errorCorrectionLevel;
        this.fourthEyeEnabled = fourthEyeEnabled;
        this.highlighting = highlighting;
    }

    /** Shapes of the modules and the finder eyes. */
    public static final class Shapes {
        public QrVectorPixelShape darkPixel = new QrVectorPixelShape.Circle(1f);
        public QrVectorBallShape ball = new QrVectorBallShape.Circle(1f);
        public QrVectorFrameShape frame = new QrVectorFrameShape.Circle(2);
    }

    /** Colours of the modules and the finder eyes. */
    public static final class Colors {
        public QrVectorColor dark = new QrVectorColor.Solid(Color.BLACK);
        public QrVectorColor ball = new QrVectorColor.Solid(Color.BLACK);
        public QrVectorColor frame = new QrVectorColor.Solid(Color.BLACK);
    }

    /** The values of QrVectorOptions being set, in constructor order a (padding) to i (highlighting). */
    public static final class Builder {
        public float a;
        public PointF b = new PointF();
        public Shapes c = new Shapes();
        public Object d;
        public Colors e = new Colors();
        public QrVectorLogo f = new QrVectorLogo(null, 0.2f, null, QrVectorLogoShape.Default.b);
        public QrVectorBackground g = new QrVectorBackground(null, null, 1f);
        public QrErrorCorrectionLevel h = QrErrorCorrectionLevel.High;
        public Object i;
    }
}
