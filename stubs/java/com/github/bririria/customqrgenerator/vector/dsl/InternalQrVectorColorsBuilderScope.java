// Stand-in for the custom QR generator library (package com.github.bririria.customqrgenerator, not served):
// the QrVectorColorsBuilderScope made over a builder.
package com.github.bririria.customqrgenerator.vector.dsl;

import com.github.bririria.customqrgenerator.vector.QrVectorOptions;

public final class InternalQrVectorColorsBuilderScope extends QrVectorColorsBuilderScope {
    /** A scope that sets builder. */
    public InternalQrVectorColorsBuilderScope(QrVectorOptions.Builder builder) {
        super(builder);
    }
}
