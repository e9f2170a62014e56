/*
 * Builds a vector QR drawable for a string wrapped as URL data. A ConfigurableAction fills a
 * QrVectorOptions builder, and the builder's fields are then copied into a QrVectorOptions that is
 * passed with the data to QrCodeDrawable. The webRisk flag reaches only that action.
 */
package io.token.talk.base.module.qrcode

import android.content.Context
import android.graphics.drawable.Drawable
import com.github.bririria.customqrgenerator.QrData
import com.github.bririria.customqrgenerator.vector.QrCodeDrawable
import com.github.bririria.customqrgenerator.vector.QrVectorOptions
import com.github.bririria.customqrgenerator.vector.dsl.InternalQrVectorOptionsBuilderScope
import io.token.talk.base.module.web.ConfigurableAction

fun createQrDrawable(
    ctx: Context,
    codeData: String,
    webRisk: Boolean,
): Drawable {
    val data = QrData.Url(codeData)
    val configure = ConfigurableAction(ctx, 2, webRisk)
    val builder = QrVectorOptions.Builder()
    // The builder must be configured before its fields are read below, because those reads take
    // whatever values the action left in them.
    configure.invoke(InternalQrVectorOptionsBuilderScope(builder))
    val padding = builder.a
    val shapes = builder.c
    val colors = builder.e
    val logo = builder.f
    val background = builder.g
    val errorCorrectionLevel = builder.h
    val highlighting = builder.i
    val offset = builder.b
    val codeShape = builder.d

    // The arguments are positional, so their order matters. The ninth one is fixed to false rather
    // than read from the builder.
    return QrCodeDrawable(
        data,
        QrVectorOptions(
            padding,
            offset,
            shapes,
            codeShape,
            colors,
            logo,
            background,
            errorCorrectionLevel,
            false,
            highlighting
        ),
    )

}
