// Stand-in for the custom QR generator library (package com.github.bririria.customqrgenerator, not served):
// the QrVectorOptionsBuilderScope made over a builder.
package com.github.bririria.customqrgenerator.vector.dsl;

import com.github.bririria.customqrgenerator.vector.QrVectorOptions;

public final class InternalQrVectorOptionsBuilderScope extends QrVectorOptionsBuilderScope {
    /** A scope that sets builder. */
    public InternalQrVectorOptionsBuilderScope(QrVectorOptions.Builder builder) {
        super(builder);
    }
}
