/*
 * Shows the chat input's extra-actions panel as horizontally paged grids of menu entries, with a
 * dot indicator for the current page. initView must be called first: it stores the conversation
 * and callback, builds the entry list from the conversation type, splits it into pages and hands
 * them to MoreDialogAdapter. Each page is bound into its own four-column grid backed by
 * MoreAdapter, whose clicks go through MoreItemClickListener to the stored callback. A scroll
 * listener reads the page the snap helper settles on and recolours the indicator dots.
 */
package io.token.talk.base.module.im.input.widget.more

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.app.common.utils.DisplayUtils
import com.app.common.widget.MsgView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.raldazo.im.model.Conversation

import io.token.talk.base.business.widget.decoration.GridSpacingItemDecoration
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.LayoutChatinputMoreBinding
import io.token.talk.base.module.im.input.widget.more.bean.MenuMoreEnum
import io.token.talk.base.module.im.input.widget.more.bean.MoreMenuEntity

/**
 * 聊天更多视图
 */
class ChatMoreView(var ctx: Context, attrs: AttributeSet) : LinearLayoutCompat(ctx, attrs) {

    companion object {
        /**
         * Index of the first indicator dot when the dots are recoloured.
         */
        private const val START_INDEX = 0
    }

    private val binding = LayoutChatinputMoreBinding.inflate(LayoutInflater.from(ctx), this, true)

    private var snapHelper: PagerSnapHelper? = null

    /**
     * Created at the end of initView; until then the scroll listener finds it null and recolours
     * nothing.
     */
    var indicator: PageIndicator? = null

    private var dialogAdapter: MoreDialogAdapter? = null

    private var conversation: Conversation? = null

    /**
     * Starts as a no-op; MoreItemClickListener reads it at click time, so whatever initView stored
     * receives each tapped entry.
     */
    var callback: ((MenuMoreEnum) -> Unit) = {}

    /**
     * Outer adapter: each item is one page, a list of entries shown as its own grid.
     */
    private inner class MoreDialogAdapter : BaseQuickAdapter<List<MoreMenuEntity>, QuickViewHolder>() {

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_chatinput_more, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: List<MoreMenuEntity>?) {
            val mRvList: RecyclerView = holder.getView(R.id.tabRvList)
            mRvList.layoutManager = GridLayoutManager(context, 4)
            mRvList.addItemDecoration(GridSpacingItemDecoration(4, DisplayUtils.dp2px(ctx, 10F), true))
            val adapter = MoreAdapter()
            mRvList.adapter = adapter
            item?.let {
                // Pages shorter than five entries are padded with DEFAULT placeholders up to five,
                // e.g. 3 entries gain 2 blanks; five cells in four columns take two rows.
                if (item.size < 5) {
                    val list = ArrayList<MoreMenuEntity>()
                    list.addAll(item)
                    for (i in 0 until (5 - item.size)) {
                        list.add(MoreMenuEntity(MenuMoreEnum.DEFAULT))
                    }
                    adapter.submitList(list)
                } else {
                    adapter.submitList(item)
                }
            }
            // The listener gets this page's grid adapter, so a tap resolves against the padded
            // list submitted to it.
            adapter.setOnItemClickListener(MoreItemClickListener(adapter, this@ChatMoreView))
        }
    }

    /**
     * Builds entries in display order from the stored conversation type: private chats add
     * transfer after album, group chats add giveaway and red packet after favor, and any other
     * type or a null conversation gets only the five shared entries.
     */
    private fun getMenuList(): List<MoreMenuEntity> {
        val menuList: MutableList<MoreMenuEntity> = ArrayList()
        menuList.add(MoreMenuEntity(R.mipmap.icon_chat_camera, context.getString(R.string.camera), MenuMoreEnum.CAMERA))
        menuList.add(MoreMenuEntity(R.mipmap.icon_chat_album, context.getString(R.string.album), MenuMoreEnum.ALBUM))
        if (conversation?.conversationType == Conversation.ConversationType.PRIVATE) {
            menuList.add(MoreMenuEntity(R.mipmap.icon_chat_transfer, context.getString(R.string.transfer), MenuMoreEnum.TRANSFER))
        }
        menuList.add(MoreMenuEntity(R.mipmap.icon_chat_collect, context.getString(R.string.favor), MenuMoreEnum.COLLECT))
        if (conversation?.conversationType == Conversation.ConversationType.GROUP) {
            menuList.add(MoreMenuEntity(R.mipmap.icon_chat_giveaway, context.getString(R.string.giveaway), MenuMoreEnum.GIVEAWAY))
            menuList.add(MoreMenuEntity(R.mipmap.icon_chat_red_packet, context.getString(R.string.red_packet), MenuMoreEnum.RED_PACKET))
        }
        menuList.add(MoreMenuEntity(R.drawable.icon_chat_card, context.getString(R.string.profile_card), MenuMoreEnum.CARD))
        menuList.add(MoreMenuEntity(R.drawable.icon_chat_file, context.getString(R.string.file), MenuMoreEnum.FILE))
        return menuList
    }

    /**
     * Stores the callback and conversation first because getMenuList reads the conversation when
     * building entries.
     */
    fun initView(conversation: Conversation, callback: ((MenuMoreEnum) -> Unit)) {
        this.callback = callback
        this.conversation = conversation
        binding.rvMore.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        // The pager snap helper makes the horizontal list settle on one page at a time, and the
        // scroll listener asks it which page that is.
        snapHelper = PagerSnapHelper()
        snapHelper!!.attachToRecyclerView(binding.rvMore)
        dialogAdapter = MoreDialogAdapter()
        binding.rvMore.adapter = dialogAdapter
        val menuList = getMenuList()
        try {
            val datas: MutableList<List<MoreMenuEntity>> = ArrayList()
            // 数据size 2为每页默认最多8个
            val pages = if (menuList.size <= 8) 1 else 2
            // With more than eight entries the list is cut into two slices of up to eight, e.g. 10
            // entries give subList(0, 8) and subList(8, 10); otherwise the whole list is one page.
            if (pages > 1) {
                for (i in 0 until pages) {
                    val start = i * 8
                    val end = Math.min((i + 1) * 8, menuList.size)
                    datas.add(menuList.subList(start, end))
                }
            } else {
                datas.add(menuList)
            }
            dialogAdapter?.submitList(datas)
            binding.rvMore.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // On each scroll state change the snapped page's adapter position picks the
                    // dot: the dot whose index equals position modulo pageCount gets selectedRes
                    // and every other dot unselectedRes, e.g. position 1 of 2 pages highlights dot
                    // 1.
                    val findSnapView: View? = snapHelper?.findSnapView(recyclerView.layoutManager)
                    val currentIndex: Int? = recyclerView.layoutManager?.getPosition(findSnapView!!)
                    currentIndex?.let {
                        indicator?.let {
                            val views = it.views
                            for (i in START_INDEX until it.pageCount) {
                                if (currentIndex % it.pageCount == i) {
                                    (views[i] as ImageView).setBackgroundResource(it.selectedRes)
                                } else {
                                    (views[i] as ImageView).setBackgroundResource(it.unselectedRes)
                                }
                            }
                        }
                    }
                }
            })
            // Gets the same page count that was used to split the list.
            indicator = PageIndicator(context, binding.dotHorizontal, pages)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Grid adapter for one page; DEFAULT placeholders bind as empty cells with icon and title
     * hidden, while real entries show their name, icon and badge.
     */
    class MoreAdapter : BaseQuickAdapter<MoreMenuEntity, QuickViewHolder>() {

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MoreMenuEntity?) {
            if (item?.moreEnum == MenuMoreEnum.DEFAULT) {
                holder.setVisible(R.id.ivIcon, false)
                holder.setVisible(R.id.tvTitle, false)
            } else {
                holder.setVisible(R.id.ivIcon, true)
                holder.setVisible(R.id.tvTitle, true)
                item?.apply {
                    holder.setText(R.id.tvTitle, item.name)
                    holder.setImageResource(R.id.ivIcon, item.icon)
                    // 未读消息标记显示
                    val msgView: MsgView = holder.getView(R.id.tvMsgTip)
                    // Only a show-or-hide state is shown, never the real count: a count of zero or
                    // less hides the badge and any positive count shows a dot.
                    if (item.count <= 0) msgView.visibility = View.GONE else msgView.setUnReadMsg(0)
                }

            }
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.chat_item_more_tab, parent)
        }
    }

}
