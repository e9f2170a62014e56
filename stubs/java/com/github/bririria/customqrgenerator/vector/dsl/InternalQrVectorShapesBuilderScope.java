// Stand-in for the custom QR generator library (package com.github.bririria.customqrgenerator, not served):
// the QrVectorShapesBuilderScope made over a builder.
package com.github.bririria.customqrgenerator.vector.dsl;

import com.github.bririria.customqrgenerator.vector.QrVectorOptions;

public final class InternalQrVectorShapesBuilderScope extends QrVectorShapesBuilderScope {
    /** A scope that sets builder. */
    public InternalQrVectorShapesBuilderScope(QrVectorOptions.Builder builder) {
        super(builder);
    }
}
