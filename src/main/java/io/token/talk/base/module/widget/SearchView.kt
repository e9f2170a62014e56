/*
 * Search header that reports text to two callbacks: editInputCall on every edit, and eventCallback
 * either at once when the text is empty or through a countdown timer that each non-empty edit
 * restarts. The progress indicator is visible while such a countdown is pending. Text set by
 * typing, setContent or clearInput all passes through the same TextWatcher, so each of them
 * triggers search.
 */
package io.token.talk.base.module.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.app.common.etx.setOnClick

import io.token.talk.base.business.timer.TimerCountdownFinish
import io.token.talk.base.module.databinding.LayoutSearchHeaderBinding

class SearchView(var ctx: Context, attributeSet: AttributeSet?) :
    RelativeLayout(ctx, attributeSet) {

    @JvmField val countdownTag = "SearchView"

    private val binding = LayoutSearchHeaderBinding.inflate(LayoutInflater.from(ctx), this, true)

    /**
     * The timer is created on first use, waiting `countdownTime` ms; it reports `text` as it
     * stands at that moment.
     */
    private val timer by lazy {
        SearchViewCallable(this, 0)() as TimerCountdownFinish
    }

    @JvmField var eventCallback: ((String) -> Unit)? = null

    @JvmField var countdownTime = 1600L
    fun setTime(time: Long) {
        this.countdownTime = time
    }

    private var editInputCall: (String) -> Unit = {}

    fun setEditInputCall(inputCallback: (String) -> Unit) {
        editInputCall = inputCallback
    }

    @JvmField var text = ""
    fun getEditText() = binding.etSearch

    init {
        binding.apply {
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {/*未需要**/
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(edit: Editable?) {
                    ivInputDelete.visibility = if (edit.toString().isNotEmpty()) {
                        View.VISIBLE
                    } else View.GONE
                    // text is stored before the callbacks run, so search reads the new value.
                    text = edit.toString()
                    editInputCall(text)
                    search()
                }
            })
            ivInputDelete.setOnClick(SearchViewCallable(this@SearchView, 1)::invoke)
        }
    }

    fun clearInput() {
        text = ""
        binding.apply {
            etSearch.setText("")
            ivInputDelete.visibility = View.GONE
            progress.visibility = View.INVISIBLE
        }
        editInputCall(text)
        // setText above already ran the TextWatcher, which reported the empty text once without
        // touching the timer; cancelling here stops an earlier countdown from reporting old text
        // afterwards.
        timer.cancel()
        eventCallback?.invoke(text)
    }

    fun search() {
        // Empty text is reported at once with progress hidden and no timer call; any other text
        // cancels a pending countdown and starts a new one.
        if (TextUtils.isEmpty(text)) {
            binding.progress.visibility = View.INVISIBLE
            eventCallback?.invoke(text)
            return
        }
        binding.progress.visibility = View.VISIBLE
        timer.cancel()
        timer.start()
    }

    fun setCallback(callback: (String) -> Unit) {
        this.eventCallback = callback
    }

    fun setContent(content: String) {
        binding.etSearch.apply {
            // setText goes through the TextWatcher, so content set here starts a search as typing
            // would; the cursor is then moved to the end.
            setText(content)
            setSelection(getText().length)
        }
    }

    fun setHint(hint: String) {
        binding.etSearch.hint = hint
    }


    fun setVisibleTvCancel(onCancel: (() -> Unit)? = null) {
        binding.tvCancel.visibility = View.VISIBLE
        binding.tvCancel.setOnClick {
            onCancel?.invoke()
        }
    }

    fun setProgressGone() {
        binding.progress.visibility = View.GONE
    }

}
