/*
 * Turns one integer selector, fixed at construction, into one of many callback bodies, so a single
 * function class can be passed wherever an (Any?) -> Any? is expected. Each invoke casts its input
 * to the type that selector's branch needs, so an input of the wrong type throws
 * ClassCastException. Most branches then return Unit, a few return a computed value, and the
 * fallback returns true.
 */
package io.token.talk.base.business.network.request

import android.view.View

import com.app.common.etx.onClick
import com.app.common.utils.ToastUtil
import com.chad.library.adapter4.viewholder.QuickViewHolder

import io.token.talk.base.business.im.conversation.SessionType
import io.token.talk.base.business.im.conversation.UIConversationInfo
import io.token.talk.base.business.network.entity.moment.MomentLinkInfo
import io.token.talk.base.module.TTUtils
import io.token.talk.base.module.web.WebIntent
import io.token.talk.base.module.web.WebViewActivity
import io.token.talk.mine.RouteActionHandler

/**
 * The selector is read on every call and never changes, so one instance always runs the same
 * branch.
 */
class CallbackDispatcher(val selector: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (selector) {
            // The request wrappers' default success callbacks: they do nothing.
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 -> Unit
            // Returns formatQueryEntry's result for one query key and its list of values.
            11 -> RequestCore.formatQueryEntry(input as Map.Entry<String, MutableList<String>>)
            // TTHttpRequest's default callbacks: they do nothing.
            12, 13 -> Unit
            14 -> WebViewActivity.saveLinkInfo(input as MomentLinkInfo)
            15 -> {
                input as String
                Unit
            }
            16 -> {
                input as String
                Unit
            }
            17 -> SessionType.isNotice((input as UIConversationInfo).conversationId)
            18 -> {
                val result = input as String
                TTUtils.handleScannedData(result)
                Unit
            }
            19 -> {
                ToastUtil.showMessage(input as String)
                Unit
            }
            20 -> {
                ToastUtil.showMessage(input as String)
                Unit
            }
            21 -> {
                val holder = input as QuickViewHolder
                // Wires btnLogout, looked up by an id from io.token.talk.mine's R class, to a new
                // RouteActionHandler with selector 17.
                holder.getView<View>(io.token.talk.mine.R.id.btnLogout).onClick(RouteActionHandler(17)::invoke)
                Unit
            }
            22, 23, 24, 25 -> {
                input as Int
                Unit
            }
            26 -> {
                val code = input as Int
                ToastUtil.showMessage("Failed to load messages: $code")
                Unit
            }
            27 -> {
                val code = input as Int
                ToastUtil.showMessage("Failed to load more messages: $code")
                Unit
            }
            28 -> {
                val code = input as Int
                ToastUtil.showMessage("Failed to load messages: $code")
                Unit
            }
            else -> {
                // Any selector outside 0 to 28, negatives included, lands here. For example,
                // selector 29 with a String input opens that string through WebIntent.goH5Title
                // and yields true.
                WebIntent.goH5Title(input as String)
                true
            }
        }
    }
}
