/*
 * Draws red packet messages whose look follows the packet's claim state.
 * JIMUtils.getRedPacketExtra supplies the state on each call, and the bubble getters and the bind
 * method apply one rule. No extra or a NORMAL state gives the closed packet look, while any other
 * state gives the end bubble, the open icon and a status line. A tap does not open the packet
 * itself; it hands the packet id to the listener as a CLICK_RED_PACKET event.
 */
package io.token.talk.base.module.im.message.provider

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.raldazo.im.model.MessageContent
import com.makeramen.roundedimageview.RoundedImageView

import io.token.talk.base.business.im.message.RedPacketMessage
import io.token.talk.base.business.network.entity.chat.RedPacketStateEnum
import io.token.talk.base.module.R
import io.token.talk.base.module.im.JIMUtils
import io.token.talk.base.module.im.message.IViewClick
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.MessageViewHolder
import io.token.talk.base.module.im.message.bean.UiMessage

class RedPacketMessageProvider : BaseMessageItemProvider<RedPacketMessage>() {
    override fun onContentClick(
        view: View,
        holder: MessageViewHolder?,
        contentHolder: MessageViewHolder,
        content: RedPacketMessage,
        position: Int,
        message: UiMessage,
        listener: IViewProviderListener?,
    ) {
        val packet = content as RedPacketMessage

        val map = hashMapOf<String, String>()
        // The packet id is passed as a string under the key packetId, the only entry in the map.
        map["packetId"] = "${packet.packet_id}"
        // With no listener attached the tap does nothing.
        listener?.onViewClick(position, IViewClick.CLICK_RED_PACKET, message, map)
    }

    override fun supportsContent(content: MessageContent?): Boolean {
        return content is RedPacketMessage
    }

    override fun getLeftBubbleRes(message: UiMessage): Int {
        // A message without extra is treated like a NORMAL packet and keeps the default left
        // bubble.
        val extra = JIMUtils.getRedPacketExtra(message)
        if (extra != null) {
            val state = RedPacketStateEnum.getState(extra.state)
            // Every state other than NORMAL, such as OPENED or EXPIRED, switches to the finished
            // bubble.
            if (state != RedPacketStateEnum.NORMAL) {
                return R.drawable.im_packet_bubble_left_end
            }
        }
        return R.drawable.im_packet_bubble_left
    }

    override fun getRightBubbleRes(message: UiMessage): Int {
        // Same rule as the left bubble, applied to the sender's side.
        val extra = JIMUtils.getRedPacketExtra(message)
        if (extra != null) {
            val state = RedPacketStateEnum.getState(extra.state)
            if (state != RedPacketStateEnum.NORMAL) {
                return R.drawable.im_packet_bubble_right_end
            }
        }
        return R.drawable.im_packet_bubble_right
    }

    override fun createContentViewHolder(layout: FrameLayout?): MessageViewHolder {
        val view = LayoutInflater.from(layout?.context).inflate(R.layout.im_item_red_packet_message, layout, false)
        return MessageViewHolder(view.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: MessageViewHolder,
        contentHolder: MessageViewHolder,
        content: RedPacketMessage,
        message: UiMessage,
        position: Int,
        payloads: List<Any>?,
        listener: IViewProviderListener?,
    ) {
        val packet = content as RedPacketMessage
        val context = holder.context

        val packetImage = holder.getView<RoundedImageView>(R.id.rivPacket)

        val extra = JIMUtils.getRedPacketExtra(message)
        // Missing extra falls back to NORMAL so the checks below always see a defined state.
        val state = if (extra != null) {
            RedPacketStateEnum.getState(extra.state)
        } else {
            RedPacketStateEnum.NORMAL
        }
        if (extra == null || state == RedPacketStateEnum.NORMAL) {
            packetImage.setImageResource(R.mipmap.icon_im_packet_close)
            // The status line is hidden explicitly since a recycled holder may still show it from
            // an opened packet.
            holder.hide(R.id.tvTransferContent)
        } else {
            packetImage.setImageResource(R.mipmap.icon_im_packet_open)

            holder.show(R.id.tvTransferContent)
            // Each of OPENED, FINISHED and EXPIRED maps to its own string resource for the status
            // line.
            if (state == RedPacketStateEnum.OPENED) {
                //领取
                holder.setText(R.id.tvTransferContent, context.getString(R.string.str_received))
            } else if (state == RedPacketStateEnum.FINISHED) {
                //恭喜发财
                holder.setText(R.id.tvTransferContent, context.getString(R.string.packet_blessing))
            } else if (state == RedPacketStateEnum.EXPIRED) {
                //过期
                holder.setText(R.id.tvTransferContent, context.getString(R.string.packet_out_time))
            }
        }
        holder.setText(R.id.tvPacketTitle, packet.title)
        // The divider gets a fixed color in #AARRGGBB form, white with partial transparency, on
        // every bind.
        holder.getView<View>(R.id.viewLines).setBackgroundColor(Color.parseColor("#40FFFFFF"))
    }


}
