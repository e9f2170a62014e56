// Stand-in for the custom QR generator library (package com.github.bririria.customqrgenerator, not served):
// the scope that sets the logo part of a QrVectorOptions.Builder.
package com.github.bririria.customqrgenerator.vector.dsl;

import com.github.bririria.customqrgenerator.vector.QrVectorOptions;

public abstract class QrVectorLogoBuilderScope {
    /** The builder set. */
    public final QrVectorOptions.Builder a;

    QrVectorLogoBuilderScope(QrVectorOptions.Builder builder) {
        this.a = builder;
    }
}
