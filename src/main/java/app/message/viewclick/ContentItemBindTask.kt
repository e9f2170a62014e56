/*
 * Defers a content click on a message row. When invoked, it passes the row's container, holders,
 * message content and group value to the item provider's content click handler.
 */
package app.message.viewclick

import android.widget.FrameLayout
import com.raldazo.im.model.MessageContent
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.MessageViewHolder
import io.token.talk.base.module.im.message.bean.UiMessage
import io.token.talk.base.module.im.message.provider.BaseMessageItemProvider

/**
 * The group value and the optional slot listener are passed through unchanged, so a null slot
 * reaches the handler as null.
 */
class ContentItemBindTask<T : MessageContent>(
    private val subTask: BaseMessageItemProvider<T>,
    private val scope: FrameLayout,
    private val item: MessageViewHolder,
    private val msg: UiMessage,
    private val group: Int,
    private val slot: IViewProviderListener?
)  : Function0<Unit>{

    override fun invoke() {
        // The content holder is null unless item is a ContentMessageViewHolder. The cast to T is
        // unchecked because of erasure.
        subTask.onContentClick(
            scope,
            (item as? BaseMessageItemProvider.ContentMessageViewHolder)?.baseHolder, item,
            msg.message?.content as T, group, msg, slot
        )
    }

}
