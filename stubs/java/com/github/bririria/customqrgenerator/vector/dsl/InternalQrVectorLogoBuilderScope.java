// Stand-in for the custom QR generator library (package com.github.bririria.customqrgenerator, not served):
// the QrVectorLogoBuilderScope made over a builder.
package com.github.bririria.customqrgenerator.vector.dsl;

import com.github.bririria.customqrgenerator.vector.QrVectorOptions;

public final class InternalQrVectorLogoBuilderScope extends QrVectorLogoBuilderScope {
    /** A scope that sets builder. */
    public InternalQrVectorLogoBuilderScope(QrVectorOptions.Builder builder) {
        super(builder);
    }
}
