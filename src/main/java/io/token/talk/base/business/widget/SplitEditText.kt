package io.token.talk.base.business.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Pay-password field of [LENGTH] digits (one per box); tells its listener while the boxes fill and
 * once all of them are filled.
 */
class SplitEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    interface OnTextInputListener {
        // The text changed and some boxes are still empty
        fun onInputStart()

        // Every box is filled; text is the whole password
        fun onInputComplete(text: String?)
    }

    private var listener: OnTextInputListener? = null

    init {
        filters = arrayOf(InputFilter.LengthFilter(LENGTH))
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
    }

    fun setOnTextInputListener(listener: OnTextInputListener) {
        this.listener = listener
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, after: Int) {
        super.onTextChanged(text, start, before, after)
        // listener is still null while the super constructor sets the first text
        val listener = listener ?: return
        if (text?.length == LENGTH) listener.onInputComplete(text.toString()) else listener.onInputStart()
    }

    companion object {
        const val LENGTH = 6
    }
}
