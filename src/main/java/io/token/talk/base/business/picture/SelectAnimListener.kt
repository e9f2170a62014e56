package io.token.talk.base.business.picture

import android.view.View
import com.luck.picture.lib.interfaces.OnGridItemSelectAnimListener

/**
 * A grid item grows slightly while it is selected and shrinks back when it is cleared.
 */
class SelectAnimListener : OnGridItemSelectAnimListener {
    override fun onSelectItemAnim(view: View, isSelected: Boolean) {
        val scale = if (isSelected) 1.12f else 1f
        view.animate().scaleX(scale).scaleY(scale).setDuration(350).start()
    }
}
