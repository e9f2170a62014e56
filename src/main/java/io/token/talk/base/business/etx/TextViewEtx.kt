package io.token.talk.base.business.etx

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import io.token.talk.base.business.R

/**
 * The view's text as a String.
 */
fun TextView.textString(): String = text.toString()

/** Same as textString(). */
val TextView.textOf: String
    get() = textString()

/** Same as textString(). */
fun TextView.textOf(): String = textString()

/** Same as textString(). */
fun TextView.textValue(): String = textString()

/** Same as textString(). */
fun TextView.getString(): String = textString()

/** Same as textString(). */
fun TextView.editTextString(): String = textString()

/** Same as textString(). */
fun getTextString(view: TextView): String = view.textString()

/** Same as textString(). */
fun getEditText(view: TextView): String = view.textString()

/** Same as textString(). */
fun getEditTextString(view: TextView): String = view.textString()

/**
 * Runs the action after every text change.
 */
fun TextView.onTextChangedListener(action: () -> Unit) {
    doAfterTextChanged { action() }
}

/**
 * Shows a USD balance, e.g. "$12.5".
 */
fun TextView.setBalanceText(balance: String) {
    text = "$$balance"
}

/** `setBalanceText(view, balance)` form of TextView.setBalanceText (FundAccountFragment; to go once it calls the extension). */
@JvmName("setBalanceTextOf")
fun setBalanceText(view: TextView, balance: String) = view.setBalanceText(balance)

/**
 * Shows a percent change with its sign and two decimals in the gain/loss color, e.g. "+1.25%".
 */
fun TextView.setPercentText(value: Double) {
    text = String.format(java.util.Locale.US, "%+.2f%%", value)
    setProfitColor(value)
}

/**
 * Green text for a gain, red for a loss; zero keeps the current color.
 */
fun TextView.setProfitColor(value: Double) {
    if (value == 0.0) return
    setTextColor(ContextCompat.getColor(context, if (value > 0) R.color.green else R.color.red))
}

/** Same as setProfitColor. */
fun TextView.setChangeTextColor(value: Double) = setProfitColor(value)

/**
 * Puts a drawable left of the text, scaled to size x size px; 0 removes it.
 */
fun TextView.setIconDrawable(resId: Int, size: Int) {
    val drawable = if (resId == 0) null else ContextCompat.getDrawable(context, resId)
    drawable?.setBounds(0, 0, size, size)
    setCompoundDrawables(drawable, null, null, null)
}

/** Same as setIconDrawable. */
fun TextView.setIconWithSize(resId: Int, size: Int) = setIconDrawable(resId, size)

/**
 * Puts a drawable above the text, scaled to size x size px.
 */
fun TextView.setDrawableTop(resId: Int, size: Int) {
    val drawable = ContextCompat.getDrawable(context, resId)
    drawable?.setBounds(0, 0, size, size)
    setCompoundDrawables(null, drawable, null, null)
}

/**
 * Puts a drawable right of the text at its own size; 0 removes it.
 */
fun setDrawableRes(view: TextView, resId: Int) {
    view.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)
}
