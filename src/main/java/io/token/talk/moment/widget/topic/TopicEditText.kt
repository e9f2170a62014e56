package io.token.talk.moment.widget.topic

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import io.token.talk.base.business.network.entity.moment.MomentTopicSection

/** The moment composer's text field; it reads the #topics out of the text. */
class TopicEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    /** Told after each change of the text. */
    interface OnChangeTextListener {
        fun onTextChanged(text: CharSequence) {}
    }

    /** The topics written as "#topic" in the text: the topic without the '#', and where "#topic" stands. */
    val tagList: List<MomentTopicSection>
        get() = Regex("#([^#\\s]+)").findAll(text ?: "").map {
            MomentTopicSection().apply { content = it.groupValues[1]; start = it.range.first; end = it.range.last + 1 }
        }.toList()

    fun setOnTextChangedListener(listener: OnChangeTextListener) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = listener.onTextChanged(s ?: "")
        })
    }
}
