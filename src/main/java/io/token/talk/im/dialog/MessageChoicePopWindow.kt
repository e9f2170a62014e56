package io.token.talk.im.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.PopupWindow
import app.dialog.callback.DismissAction
import io.token.talk.im.databinding.PopMessageChoiceBinding

/** The forward / favor / delete bar shown at the bottom of a chat in multi-select mode. */
class MessageChoicePopWindow(val context: Context) : PopupWindow(context) {

    companion object {
        /** No choice made yet; choices start at 1. */
        @JvmField
        var defaultValue = 0
    }

    val binding: PopMessageChoiceBinding by lazy { DismissAction(this, 2)() as PopMessageChoiceBinding }

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = false
    }
}
