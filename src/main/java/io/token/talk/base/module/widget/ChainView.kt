package io.token.talk.base.module.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.app.common.image.ImageLoadBuilder
import com.app.common.image.ImageLoadUtils

/**
 * Small icon of the chain a token or transaction belongs to.
 */
class ChainView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    fun setChain(icon: String) {
        ImageLoadUtils.load2(ImageLoadBuilder.create(context, icon, this))
    }
}
