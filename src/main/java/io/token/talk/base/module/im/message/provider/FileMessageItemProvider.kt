/*
 * Shows file messages inside the base row. It accepts only FileMessage contents, inflates the
 * file-message layout as the content view, and fills in the file name and a readable size. Any tap
 * on the content is passed on as CLICK_FILE, with no check of the file's fields.
 */
package io.token.talk.base.module.im.message.provider

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.raldazo.im.model.MessageContent
import com.raldazo.im.model.messages.FileMessage

import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.ImItemFileMessageBinding
import io.token.talk.base.module.im.message.IViewClick
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.MessageViewHolder
import io.token.talk.base.module.im.message.bean.UiMessage

class FileMessageItemProvider : BaseMessageItemProvider<FileMessage>() {

    override fun supportsContent(content: MessageContent?): Boolean {
        return content is FileMessage
    }

    override fun onContentClick(
        view: View,
        contentHolder: MessageViewHolder?,
        holder: MessageViewHolder,
        content: FileMessage,
        position: Int,
        message: UiMessage,
        listener: IViewProviderListener?,
    ) {
        // The message is passed on whatever its name, size or state.
        listener?.onViewClick(position, IViewClick.CLICK_FILE, message, null)
    }

    override fun createContentViewHolder(layout: FrameLayout?): MessageViewHolder {
        // Inflated with the container as parent only for its layout params; the base class
        // attaches the view.
        val binding = ImItemFileMessageBinding.inflate(LayoutInflater.from(layout?.context), layout, false)
        return MessageViewHolder(
            binding.root.context,
            binding.root
        )
    }

    override fun bindMessageContentViewHolder(
        contentHolder: MessageViewHolder,
        holder: MessageViewHolder,
        content: FileMessage,
        message: UiMessage,
        position: Int,
        payloads: List<Any>?,
        listener: IViewProviderListener?,
    ) {
        contentHolder!!.setText(R.id.tvFileName, content.name)
        // formatFileSize turns the byte count into a short string with a unit such as kB or MB,
        // formatted for the holder's context.
        contentHolder.setText(R.id.tvFileSize, Formatter.formatFileSize(contentHolder.context, content.size))
    }
}
