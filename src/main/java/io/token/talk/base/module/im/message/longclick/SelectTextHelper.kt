package io.token.talk.base.module.im.message.longclick

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Spannable
import android.text.style.BackgroundColorSpan
import android.util.Pair
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedList

/**
 * In-place text selection on a TextView: a highlight over the chosen range, two draggable cursor
 * handles and a popup of item actions (copy, select all, ...).
 */
class SelectTextHelper(builder: Builder) {

    /** Options of one helper; the item lists are parallel (icon and label, listener). */
    class Builder(val textView: TextView) {
        var handleColor = 0
        /** Handle diameter in px. */
        var textSize = 0f
        var selectedColor = 0
        var popupEnabled = true
        var styleRes = 0
        val itemTextList = LinkedList<Pair<Int, String>>()
        val itemListenerList = LinkedList<onSeparateItemClickListener>()
        var popupBackgroundRes = 0
        var popupArrowRes = 0

        /** One popup item: icon, label and its click listener. */
        class ItemObject(val iconRes: Int, val text: String, val listener: onSeparateItemClickListener)

        interface onSeparateItemClickListener {
            fun onClick()
        }
    }

    interface OnSelectListener {
        fun onLongClick(v: View?)
        fun onTextSelected(content: CharSequence?)
        fun onDismiss()
        fun onLinkClicked(url: String?)
    }

    val textView: TextView = builder.textView
    val view: View get() = textView
    val context: Context = textView.context
    @JvmField var targetView: View = textView
    @JvmField var locationX = 0
    private val handleColor = builder.handleColor
    private val handleSize = builder.textSize.toInt().coerceAtLeast(1)
    private val selectedColor = builder.selectedColor
    private val popupEnabled = builder.popupEnabled
    private val styleRes = builder.styleRes
    private val popupBackgroundRes = builder.popupBackgroundRes
    private val popupArrowRes = builder.popupArrowRes
    private val itemTextList = builder.itemTextList
    val separateItemClickListeners: List<Builder.onSeparateItemClickListener> = builder.itemListenerList

    @JvmField
    var selectListener: OnSelectListener? = null
    var spannable: Spannable? = null
    var startHandle: CursorHandle? = null
    var endHandle: CursorHandle? = null
    var operateWindow: OperateWindow? = null
    /** The operate window's popup while it shows. */
    val popup: PopupWindow? get() = operateWindow?.window?.takeIf { it.isShowing }
    var isHidden = true
    var disabled = false
    var selectAll = false
    /** Characters first selected from the touch point. */
    var selectLength = 2
    var touchX = 0
    var touchY = 0
    var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null
    var rootTouchListener: View.OnTouchListener? = null
    var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null
    private var selectionStart = 0
    private var selectionEnd = 0
    private val highlight by lazy { BackgroundColorSpan(selectedColor) }

    fun setSelectListener(listener: OnSelectListener) {
        selectListener = listener
    }

    /** Highlights [start, end) (clamped to the text) and reports the selected text. */
    fun selectText(start: Int, end: Int) {
        val text = spannable ?: return
        selectionStart = start.coerceIn(0, text.length)
        selectionEnd = end.coerceIn(selectionStart, text.length)
        text.removeSpan(highlight)
        text.setSpan(highlight, selectionStart, selectionEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        selectListener?.onTextSelected(text.subSequence(selectionStart, selectionEnd))
    }

    /** Shows [handle] at its end of the selection; nothing while hidden or nothing is selected. */
    fun showCursorHandle(handle: CursorHandle?) {
        if (handle == null || isHidden || selectionEnd <= selectionStart) return
        handle.show(if (handle.isLeft) selectionStart else selectionEnd)
    }

    /** Moves [handle] to where its offset is now drawn. */
    fun updateCursor(handle: CursorHandle) = showCursorHandle(handle)

    /** Shows the item popup above the selection. */
    fun showOperateWindow() {
        if (!popupEnabled || isHidden || selectionEnd <= selectionStart) return
        (operateWindow ?: OperateWindow(context).also { operateWindow = it }).show()
    }

    fun dismissPopup() {
        operateWindow?.dismiss()
    }

    /** Hides handles and popup, keeping the selection. */
    fun hide() {
        isHidden = true
        startHandle?.popupWindow?.dismiss()
        endHandle?.popupWindow?.dismiss()
        operateWindow?.dismiss()
    }

    /** Clears the highlight and the selected range. */
    fun reset() {
        spannable?.removeSpan(highlight)
        selectionStart = 0
        selectionEnd = 0
    }

    /** Clears the selection and hides everything. */
    fun dismiss() {
        reset()
        hide()
        selectListener?.onDismiss()
    }

    /** Position in the window of text [offset]: x at the character, y at its line's bottom (top when [top]). */
    private fun windowPoint(offset: Int, top: Boolean = false): IntArray {
        val location = IntArray(2)
        textView.getLocationInWindow(location)
        val layout = textView.layout ?: return location
        val line = layout.getLineForOffset(offset)
        location[0] += textView.paddingLeft + layout.getPrimaryHorizontal(offset).toInt()
        location[1] += textView.paddingTop + if (top) layout.getLineTop(line) else layout.getLineBottom(line)
        return location
    }

    /** Text offset under a point given in screen coordinates. */
    private fun offsetAt(rawX: Int, rawY: Int): Int {
        val layout = textView.layout ?: return 0
        val location = IntArray(2)
        textView.getLocationOnScreen(location)
        val line = layout.getLineForVertical(rawY - location[1] - textView.paddingTop)
        return layout.getOffsetForHorizontal(line, (rawX - location[0] - textView.paddingLeft).toFloat())
    }

    /** One selection end: a round knob in its own popup, dragged to move that end. */
    inner class CursorHandle(val isLeft: Boolean) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = handleColor }
        val popupWindow = PopupWindow(this, handleSize, handleSize, false).apply { isClippingEnabled = false }

        override fun onDraw(canvas: Canvas) {
            val r = handleSize / 2f
            canvas.drawCircle(r, r, r, paint)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_MOVE) {
                val offset = offsetAt(event.rawX.toInt(), event.rawY.toInt() - handleSize)
                if (isLeft) selectText(minOf(offset, selectionEnd - 1), selectionEnd)
                else selectText(selectionStart, maxOf(offset, selectionStart + 1))
                showCursorHandle(this)
                dismissPopup()
            } else if (event.action == MotionEvent.ACTION_UP) {
                showOperateWindow()
            }
            return true
        }

        /** Places the knob under text [offset], left of it for the start end. */
        fun show(offset: Int) {
            val p = windowPoint(offset)
            val x = if (isLeft) p[0] - handleSize else p[0]
            if (popupWindow.isShowing) popupWindow.update(x, p[1], -1, -1)
            else popupWindow.showAtLocation(textView, Gravity.NO_GRAVITY, x, p[1])
        }
    }

    /** The popup of item actions: a row of icon+label items over an arrow. */
    inner class OperateWindow(context: Context) {
        val window: PopupWindow
        private val content: LinearLayout

        init {
            val list = RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = SelectTextPopAdapter(context, itemTextList).also {
                    it.clickListenerHolder = OperateWindow1(this@OperateWindow, this@SelectTextHelper)
                }
                if (popupBackgroundRes != 0) setBackgroundResource(popupBackgroundRes)
            }
            content = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(list)
                if (popupArrowRes != 0) addView(ImageView(context).apply { setImageResource(popupArrowRes) })
            }
            window = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false).apply {
                isClippingEnabled = false
                if (styleRes != 0) animationStyle = styleRes
            }
        }

        /** Shows the window centred above the selection start. */
        fun show() {
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val p = windowPoint(selectionStart, true)
            val x = maxOf(0, p[0] - content.measuredWidth / 2)
            val y = maxOf(0, p[1] - content.measuredHeight)
            if (window.isShowing) window.update(x, y, -1, -1)
            else window.showAtLocation(textView, Gravity.NO_GRAVITY, x, y)
        }

        fun dismiss() = window.dismiss()
    }

    /** What an item click needs: the window to close and the helper holding the listeners. */
    class OperateWindow1(val operateWindow: OperateWindow, val selectTextHelper: SelectTextHelper)

    companion object {
        /** Emoji text patterns (regex keys) a selection must not cut through. */
        @JvmField
        val emojiMap = HashMap<String, Int>()

        /** Helpers by key, for callers that share one. */
        @JvmField
        val helperMap = HashMap<String, SelectTextHelper>()
    }
}
