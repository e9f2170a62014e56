/*
 * Binds UserItem entries into item_user_list rows showing avatar, name and EVM address. The
 * binding and layout id live in the companion, so other adapters that inflate the same layout can
 * reuse them.
 */
package io.token.talk.im.activity.adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DisplayUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.network.entity.UserItem
import io.token.talk.im.R

class UserAdapter : BaseQuickAdapter<UserItem, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: UserItem?) {
        bindItem(context, holder, item)
    }

    companion object {
        val itemLayout = R.layout.item_user_list

        fun bindItem(context: Context, holder: QuickViewHolder, item: UserItem?) {
            val image = item?.avatar
            // The avatar is requested at 60dp in pixels, with the default avatar icon as
            // placeholder.
            ImageLoadUtils.loadSized(
                context,
                image,
                holder.getView(R.id.rivAvatar),
                R.mipmap.icon_avatar,
                DisplayUtils.dp2px(60)
            )
            holder.setText(
                R.id.tvName,
                if (TextUtils.isEmpty(item?.username)) item?.remark_name else item?.username
            )
            holder.setText(
                R.id.tvAddress,
                item?.evm_address
            )
            // The selection mark is always hidden here, so rows bound this way never appear
            // selected.
            holder.setGone(R.id.ivSelected, true)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(itemLayout, parent)
    }
}
