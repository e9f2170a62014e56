// Stand-in for the custom QR generator library (package com.github.bririria.customqrgenerator, not served):
// a Drawable that draws a QR code, encoded with zxing, in the shapes and colours of its options.
package com.github.bririria.customqrgenerator.vector;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.github.bririria.customqrgenerator.QrData;
import com.github.bririria.customqrgenerator.style.Neighbors;
import com.github.bririria.customqrgenerator.vector.style.QrVectorBackground;
import com.github.bririria.customqrgenerator.vector.style.QrVectorColor;
import com.github.bririria.customqrgenerator.vector.style.QrVectorLogo;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import java.util.EnumMap;
import java.util.Map;

/**
 * Encodes the data once, in the constructor, with zxing at the options' error-correction level and
 * UTF-8, then on each draw fills the background colour and drawable, the dark modules outside the
 * three 7x7 eye squares and outside the logo's cleared square, then each eye's frame and ball,
 * then the logo. Every shape gets an empty Neighbors; codeShape, fourthEyeEnabled, highlighting
 * and the logo's shape are never read here, and an encoding failure becomes an
 * IllegalArgumentException.
 */
public class QrCodeDrawable extends Drawable {
    private static final Neighbors NO_NEIGHBORS = new Neighbors();

    private final QrVectorOptions options;
    /** The code's modules, without quiet zone: 1 is dark. */
    private final ByteMatrix matrix;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 255;

    /** The code for data, drawn with options. */
    public QrCodeDrawable(QrData data, QrVectorOptions options) {
        this.options = options;
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        try {
            matrix = Encoder.encode(data.encode(), options.errorCorrectionLevel.level, hints).getMatrix();
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float side = Math.min(bounds.width(), bounds.height());
        QrVectorBackground background = options.background;
        if (background.b != null) {
            paint.setColor(background.b.argb());
            canvas.drawRect(bounds, paint);
        }
        if (background.a != null) drawCentred(canvas, background.a, bounds.exactCenterX(), bounds.exactCenterY(), side * background.c);

        int n = matrix.getWidth();
        float codeSide = side * (1 - 2 * options.padding);
        float module = codeSide / n;
        float left = bounds.left + side * (options.padding + options.offset.x);
        float top = bounds.top + side * (options.padding + options.offset.y);
        float centreX = left + codeSide / 2;
        float centreY = top + codeSide / 2;
        QrVectorLogo logo = options.logo;
        float logoSide = logo.drawable == null ? 0 : codeSide * logo.size;
        // Modules whose centre falls in this square around the logo are left out.
        float clearHalf = logo.padding == null ? 0 : logoSide * (0.5f + logo.padding.value);

        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                if (matrix.get(x, y) != 1 || inEye(x, y, n)) continue;
                float px = left + x * module;
                float py = top + y * module;
                if (Math.abs(px + module / 2 - centreX) < clearHalf && Math.abs(py + module / 2 - centreY) < clearHalf) continue;
                fill(canvas, options.shapes.darkPixel.a(module, NO_NEIGHBORS), px, py, options.colors.dark);
            }
        }
        // The three finder eyes: a 7x7 frame with a 3x3 ball two modules in.
        int[][] eyes = {{0, 0}, {n - 7, 0}, {0, n - 7}};
        for (int[] eye : eyes) {
            float ex = left + eye[0] * module;
            float ey = top + eye[1] * module;
            fill(canvas, options.shapes.frame.a(7 * module, NO_NEIGHBORS), ex, ey, options.colors.frame);
            fill(canvas, options.shapes.ball.a(3 * module, NO_NEIGHBORS), ex + 2 * module, ey + 2 * module, options.colors.ball);
        }
        if (logo.drawable != null) drawCentred(canvas, logo.drawable, centreX, centreY, logoSide);
    }

    private static boolean inEye(int x, int y, int n) {
        return (x < 7 && y < 7) || (x >= n - 7 && y < 7) || (x < 7 && y >= n - 7);
    }

    private void fill(Canvas canvas, Path path, float x, float y, QrVectorColor color) {
        path.offset(x, y);
        int argb = color.argb();
        paint.setColor(argb);
        paint.setAlpha(Color.alpha(argb) * alpha / 255);
        canvas.drawPath(path, paint);
    }

    private static void drawCentred(Canvas canvas, Drawable drawable, float cx, float cy, float size) {
        drawable.setBounds(Math.round(cx - size / 2), Math.round(cy - size / 2), Math.round(cx + size / 2), Math.round(cy + size / 2));
        drawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
