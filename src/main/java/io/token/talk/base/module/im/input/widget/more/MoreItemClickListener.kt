/*
 * Turns a tap on a more-menu grid cell into a call to the owning ChatMoreView's callback with that
 * entry's menu enum.
 */
package io.token.talk.base.module.im.input.widget.more

import android.view.View

import com.chad.library.adapter4.BaseQuickAdapter

import io.token.talk.base.module.im.input.widget.more.bean.MenuMoreEnum
import io.token.talk.base.module.im.input.widget.more.bean.MoreMenuEntity

/**
 * 更多菜单点击
 */
class MoreItemClickListener(var adapter: ChatMoreView.MoreAdapter, var chatView: ChatMoreView) : BaseQuickAdapter.OnItemClickListener<MoreMenuEntity> {
    override fun onClick(adapter: BaseQuickAdapter<MoreMenuEntity, *>, view: View, position: Int) {
        val moreMenuEntity: MoreMenuEntity = this.adapter.items[position]
        val moreEnum: MenuMoreEnum = moreMenuEntity.moreEnum
        // Blank padding cells carry DEFAULT, so taps on them do nothing.
        if (moreEnum == MenuMoreEnum.DEFAULT) return
        chatView.callback.invoke(moreEnum)
    }
}
