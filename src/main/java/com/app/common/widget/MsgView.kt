package com.app.common.widget

import android.content.Context
import android.util.AttributeSet
import com.flyco.tablayout.utils.UnreadMsgUtils
import com.flyco.tablayout.widget.MsgView as FlycoMsgView

/**
 * Round unread-count badge.
 */
class MsgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FlycoMsgView(context, attrs, defStyleAttr) {

    /**
     * Shows the count (99+ above 99), a dot for 0; below 0 hides the badge.
     */
    fun setUnReadMsg(count: Int) {
        if (count < 0) visibility = GONE else UnreadMsgUtils.show(this, count)
    }

    /**
     * Shows the count (99+ above 99); 0 or less hides the badge.
     */
    fun setUnReadMsgSmall(count: Int) {
        if (count > 0) UnreadMsgUtils.show(this, count) else visibility = GONE
    }

    /**
     * The same badge next to a page title.
     */
    fun setUnReadNumTitle(count: Int) {
        setUnReadMsg(count)
    }
}
