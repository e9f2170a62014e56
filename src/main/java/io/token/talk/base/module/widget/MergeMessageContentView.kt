/*
 * Builds a vertical list with one text row per item, capped at four rows plus an optional ellipsis
 * row. Each setter clears existing rows first, so calls replace rather than append, and an empty
 * list leaves the view empty. Merged-forward previews use their text directly, while favorites map
 * their type to a label string.
 */
package io.token.talk.base.module.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.raldazo.im.model.MergeMessagePreviewUnit
import io.token.talk.base.business.enums.FavorTypeEnum
import io.token.talk.base.business.network.entity.FavoritesMessage
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.ImItemMergeContentBinding

/**
 * 自定义View，用于显示合并转发消息的内容
 * 最多展示4条消息，如果超过4条显示"..."
 */
class MergeMessageContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        private const val MAX_DISPLAY_COUNT = 4
        /**
         * Text of the extra row that signals more items than are shown.
         */
        private const val ELLIPSIS = "......"
    }

    init {
        orientation = VERTICAL
    }

    /**
     * 设置消息内容
     *
     * @param messages 要显示的消息列表
     * @param totalSize 消息总数，用于判断是否需要显示"..."
     */
    @SuppressLint("SetTextI18n")
    fun setMessages(messages: List<MergeMessagePreviewUnit>, totalSize: Int) {
        removeAllViews()

        // Returns after clearing, so an empty list gives no rows even if totalSize exceeds the
        // cap.
        if (messages.isEmpty()) return

        val inflater = LayoutInflater.from(context)
        // For example, 10 messages give 4 rows and 2 messages give 2.
        val displayCount = minOf(messages.size, MAX_DISPLAY_COUNT)

        // 显示前几条消息
        for (i in 0 until displayCount) {
            val message = messages[i]
            // Each row is inflated detached and then added explicitly, so rows are appended in
            // list order.
            val itemBinding = ImItemMergeContentBinding.inflate(inflater, this, false)
            itemBinding.tvContent.text = message.previewContent
            addView(itemBinding.root)
        }

        // 如果总数超过显示数量，显示"..."
        if (totalSize > MAX_DISPLAY_COUNT) {
            val itemBinding = ImItemMergeContentBinding.inflate(inflater, this, false)
            itemBinding.tvContent.text = ELLIPSIS
            addView(itemBinding.root)
        }
    }

    fun setMessages(messages: List<MergeMessagePreviewUnit>) {
        // The total equals the list size, so the ellipsis appears only when the list itself has
        // more than four entries.
        setMessages(messages, messages.size)
    }

    /**
     * 清空所有消息
     */
    fun clearMessages() {
        removeAllViews()
    }

    /**
     * 获取当前显示的消息数量
     */
    fun getDisplayedMessageCount(): Int {
        // Counts child rows including the ellipsis row, so a 9-item list reports 5.
        return childCount
    }

    /**
     * 设置收藏消息内容
     *
     * @param messages 要显示的收藏消息列表
     */
    @SuppressLint("SetTextI18n")
    fun setFavoritesMessages(messages: List<FavoritesMessage>) {
        removeAllViews()

        if (messages.isEmpty()) return

        val inflater = LayoutInflater.from(context)
        val displayCount = minOf(messages.size, MAX_DISPLAY_COUNT)

        // 显示前几条消息
        for (i in 0 until displayCount) {
            val message = messages[i]
            val itemBinding = ImItemMergeContentBinding.inflate(inflater, this, false)

            // Only text favorites show their content, with null shown as empty; image, voice and
            // video show fixed labels, and any other type shows the unknown-type label.
            when (FavorTypeEnum.fromType(message.type)) {
                FavorTypeEnum.IM_TEXT -> {
                    itemBinding.tvContent.text = message.content ?: ""
                }
                FavorTypeEnum.IM_IMAGE -> {
                    itemBinding.tvContent.text = context.getString(R.string.message_content_image)
                }
                FavorTypeEnum.IM_VOICE -> {
                    itemBinding.tvContent.text = context.getString(R.string.message_content_voice)
                }
                FavorTypeEnum.IM_VIDEO -> {
                    itemBinding.tvContent.text = context.getString(R.string.message_content_video)
                }
                else -> {
                    itemBinding.tvContent.text = context.getString(R.string.message_type_unknown)
                }
            }

            addView(itemBinding.root)
        }

        // 如果总数超过显示数量，显示"..."
        if (messages.size > MAX_DISPLAY_COUNT) {
            val itemBinding = ImItemMergeContentBinding.inflate(inflater, this, false)
            itemBinding.tvContent.text = ELLIPSIS
            addView(itemBinding.root)
        }
    }
}
