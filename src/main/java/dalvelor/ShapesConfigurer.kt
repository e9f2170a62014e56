/*
 * Sets QR code shapes to circular dots, circular position balls and circular frames. The dot size
 * is the only setting that depends on the flag.
 */
package dalvelor

import com.github.bririria.customqrgenerator.vector.dsl.QrVectorShapesBuilderScope
import com.github.bririria.customqrgenerator.vector.style.QrVectorBallShape
import com.github.bririria.customqrgenerator.vector.style.QrVectorFrameShape
import com.github.bririria.customqrgenerator.vector.style.QrVectorPixelShape

/**
 * @ClassName: ShapesConfigurer
 * @Description: 二维码形状配置器
 */
class ShapesConfigurer(private val circular: Boolean) : (QrVectorShapesBuilderScope) -> Unit {

    override fun invoke(scope: QrVectorShapesBuilderScope) {
        if (circular) {
            // 圆形二维码的配置
            with(scope) {
                darkPixel = QrVectorPixelShape.Circle(0.9f)
                ball = QrVectorBallShape.Circle(1.0f)
                frame = QrVectorFrameShape.Circle(2)
            }
        } else {
            with(scope) {
                // Dots are slightly smaller here, 0.85 against 0.9 in the circular branch. The
                // ball and frame settings match.
                darkPixel = QrVectorPixelShape.Circle(0.85f)
                ball = QrVectorBallShape.Circle(1.0f)
                frame = QrVectorFrameShape.Circle(2)
            }
        }
    }
}
