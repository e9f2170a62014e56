/*
 * DeferredAction and FriendListCallback are function objects that keep their arguments in fields
 * and act on them later, when invoked. DeferredAction picks its action from a kind number that one
 * of its three public constructors sets, and it casts its generic fields back to the types that
 * constructor stored.
 */
package app.callbacks

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import io.token.talk.base.business.network.entity.moment.MomentInfo
import io.token.talk.base.business.network.request.HttpMomentRequest
import io.token.talk.base.module.im.message.IViewClick
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.bean.UiMessage
import io.token.talk.mine.friend.FriendListFragment
import io.token.talk.moment.widget.MomentViewBind

/**
 * The meaning of payload, target and extra depends on kind, so only the secondary constructors,
 * which keep each kind's field types consistent, may create instances.
 */
class DeferredAction private constructor(val kind: Int,
                     val payload: Any?,
                     val position: Int,
                     val target: Any?,
                     val extra: Any?) : () -> Unit {

    /**
     * Stores the callback as payload, the fragment as target and the text as extra.
     */
    constructor(fragment: FriendListFragment, position: Int, text: String, callback: (Any?) -> Unit) :
            this(0, callback, position, fragment, text)

    /**
     * Stores the callback as payload, the bind as target and the possibly null info as extra.
     */
    constructor(bind: MomentViewBind, info: MomentInfo?, callback: (Any?) -> Unit, position: Int) :
            this(1, callback, position, bind, info)

    /**
     * Stores the message as payload, the map as target and the listener as extra, unlike the other
     * two constructors.
     */
    constructor(map: Map<String, Any?>?, listener: IViewProviderListener, position: Int, message: UiMessage) :
            this(2, message, position, map, listener)

    /**
     * For kind 2, the map's "message" entry is passed on, or an empty string if the map is null or
     * has no such string.
     */
    override fun invoke() {
        when (kind) {
            0 -> @Suppress("UNCHECKED_CAST")
                 (target as FriendListFragment).requestFollow(
                     position, extra as String, false, payload as (Any?) -> Unit)
            1 -> run {
                val bind = target as MomentViewBind
                val info = extra as MomentInfo?
                @Suppress("UNCHECKED_CAST")
                val callback = payload as (Any?) -> Unit
                // bind.ctx must be a FragmentActivity, or the cast throws; the request runs in
                // that activity's lifecycleScope. A null info gives the id string "null".
                HttpMomentRequest.momentDelete((bind.ctx as FragmentActivity).lifecycleScope,
                    info?.id.toString(), IndexedCallback(position, 2, callback)::invoke)
            }
            else -> @Suppress("UNCHECKED_CAST")
                    (extra as IViewProviderListener).onViewClick(
                        position, IViewClick.RECALL_RE_EDIT,
                        payload as UiMessage, linkedMapOf("message" to ((target as Map<String, Any?>?)?.get("message") as String? ?: "")))
        }
    }
}
