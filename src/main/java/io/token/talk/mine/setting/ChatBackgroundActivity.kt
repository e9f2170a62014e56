/*
 * Lets the user pick a chat background from a server-supplied grid or from an album entry, and
 * saves the pick when the title bar's Save is pressed. backgroundUrl holds the current pick. It is
 * loaded from SpTokenTalkUtils at start, changed by grid taps, compared against every cell during
 * binding, and written under "chat_background" on save. Grid data arrives through
 * HttpAppRequest.chatBackground with ChatBackgroundCallback.
 */
package io.token.talk.mine.setting

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DisplayUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.network.request.HttpAppRequest
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.business.sp.SpUtils
import io.token.talk.base.business.widget.decoration.GridSpacingItemDecoration
import io.token.talk.mine.R
import io.token.talk.mine.databinding.ActivityChatBackgroundBinding

@Route(path = "/mine/ChatBackgroundActivity")
class ChatBackgroundActivity : BaseActivity<ActivityChatBackgroundBinding>() {

    val adapter by lazy { ListItemAdapter() }

    @JvmField
    var backgroundUrl = ""

    override fun getViewBind(inflater: LayoutInflater): ActivityChatBackgroundBinding {
        return ActivityChatBackgroundBinding.inflate(inflater)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        titleBar.apply {
            showTitleBar(mActivity.getString(R.string.chat_bg))
            setRightTitle(mActivity.getString(R.string.save))
            setRightTextColor(R.color.app_theme_color)
            setRightClickListener {
                // Save writes whatever backgroundUrl holds, even if no cell was tapped, then
                // closes the screen.
                SpUtils.getInstance().putValue(backgroundUrl, "chat_background")
                finish()
            }
        }

        // This is read before the grid is bound, so the first bind already marks the saved
        // background.
        backgroundUrl = SpTokenTalkUtils.getChatBackground()

        binding.apply {
            rlAlbum.onClick(ChatBackgroundAction(this@ChatBackgroundActivity, 1)::invoke)

            // The grid has three columns with 14 dp gaps between cells.
            rvList.layoutManager = GridLayoutManager(mActivity, 3)
            rvList.addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    DisplayUtils.dp2px(mActivity, 14f),
                    false
                )
            )
            rvList.adapter = adapter

            adapter.setOnItemClickListener { _, _, position ->
                backgroundUrl = adapter.getItem(position) ?: ""
                // Rebinding every cell moves the selection mark and cover to the new pick.
                adapter.notifyDataSetChanged()
                // Tapping any cell enables Save.
                setTitleRightEnabled(true)
            }
        }

        HttpAppRequest.chatBackground(mActivity.lifecycleScope, ChatBackgroundCallback(this, 1))
    }

    /**
     * Enabling sets app_color and makes both the right layout and its text clickable. Disabling
     * uses app_color_normal_50 and turns both off.
     */
    fun setTitleRightEnabled(enable: Boolean) {
        titleBar.setRightTextColor(if (enable) R.color.app_color else R.color.app_color_normal_50)
        titleBar.binding.rLayoutRight.isEnabled = enable
        titleBar.binding.tvTitleRight.isEnabled = enable
    }

    inner class ListItemAdapter : BaseQuickAdapter<String, QuickViewHolder>() {

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
            val mTvText = holder.getView<TextView>(R.id.tvText)
            val mIvBackground = holder.getView<RoundedImageView>(R.id.ivBackground)
            // A cell holding an empty string shows its text label over a transparent shape instead
            // of an image. Any other value is handed to the image loader.
            if (item?.isEmpty() == true) {
                mTvText.visibility = View.VISIBLE
                mIvBackground.setImageResource(R.drawable.round_tran)
            } else {
                mTvText.visibility = View.GONE
                ImageLoadUtils.loadPlaceholder(
                    mActivity,
                    item,
                    mIvBackground,
                    R.drawable.round_tran
                )
            }
            // The selection mark and cover show only on the cell equal to backgroundUrl, so when
            // backgroundUrl is "" the empty cell is the one marked.
            holder.setGone(R.id.ivSelect, backgroundUrl != item)
            holder.setGone(R.id.ivBackgroundCover, backgroundUrl != item)
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_chat_background, parent)
        }
    }
}
