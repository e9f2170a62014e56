// Stand-in for the custom QR generator library (package com.github.bririria.customqrgenerator, not served):
// how much of a code may be lost, onto zxing's levels.
package com.github.bririria.customqrgenerator;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

public enum QrErrorCorrectionLevel {
    /** About a quarter of the code may be lost. */
    MediumHigh(ErrorCorrectionLevel.Q),
    /** About 30% of the code may be lost. */
    High(ErrorCorrectionLevel.H);

    public final ErrorCorrectionLevel level;

    QrErrorCorrectionLevel(ErrorCorrectionLevel level) {
        this.level = level;
    }
}
