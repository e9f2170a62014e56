/*
 * Builds the chat input's emoji panel: a horizontal tab strip above a ViewPager2 with one page per
 * tab. initView must be called once the view exists; it fills the tab list, builds one fragment
 * per tab in the same order, and hands every page the same callback, so taps on any page reach the
 * caller. Tabs and pager stay in sync in both directions: a tab click moves the pager, and the
 * page-change callback rewrites each tab's isCheck flag, shows or hides the delete button, and
 * scrolls the strip.
 */
package io.token.talk.base.module.im.input.widget.emoji

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.app.common.etx.onClick
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DisplayUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.LayoutChatinputEmojiBinding
import io.token.talk.base.module.im.input.widget.emoji.bean.EmojiTabEntity
import io.token.talk.base.module.im.input.widget.emoji.bean.EmojiType
import io.token.talk.resource.emoji.EmojiDataUtils

/**
 * emoji选择控件
 */
class EmojiView(ctx: Context, at: AttributeSet) : LinearLayoutCompat(ctx, at) {
    //表情tab列表
    private val emojiTabList: MutableList<EmojiTabEntity> = mutableListOf()
    /**
     * Created in initView; null before that, hence the safe calls.
     */
    private var tabAdapter: EmojiDialogAdapter? = null

    //tab管理
    private var layoutManager: CenterLinearLayoutManager? = null
    /**
     * Inflated with attachToRoot true, so the layout is added to this view as soon as the view is
     * constructed.
     */
    val binding =
        LayoutChatinputEmojiBinding.inflate(LayoutInflater.from(ctx), this, true)

    //fragment列表
    private val fragments = mutableListOf<Fragment>()
    var ctx: Context = ctx

    //点后回调
    private var callback: (obj: Any?, operatorType: Int, isLongClick: Boolean) -> Unit = { _, _, _ ->

    }

    /**
     * 模拟数据
     */
    private fun getEmojiData(): MutableList<EmojiTabEntity> {
        // The first entry is created checked, which gives the initial highlight, since the page
        // callback is registered only after the first setCurrentItem.
        val result = mutableListOf<EmojiTabEntity>()
        result.add(EmojiTabEntity(R.mipmap.chat_emoji_default, true, EmojiType.DEFAULT))

        result.add(EmojiTabEntity(R.drawable.emoji_mischievous, false, EmojiType.GIF))
        return result
    }

    /**
     * 初始化界面
     */
    fun initView(callback: (obj: Any?, operatorType: Int, isLongClick: Boolean) -> Unit) {
        this.callback = callback
        binding.ivDelete.onClick {
            // Delete is reported with a null object, operatorType -1 and the delete flag set.
            callback.invoke(null, -1, true)
        }

        binding.ivStore.onClick {

        }

        //提前获取表情数据
        EmojiDataUtils.getInstance().loadEmojis()

        //创建tab条目管理者
        layoutManager = CenterLinearLayoutManager(this.context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        binding.tabRvList.layoutManager = layoutManager
        tabAdapter = EmojiDialogAdapter()
        binding.tabRvList.adapter = tabAdapter
        // Both lists are cleared before filling, so a second initView call replaces tabs and pages
        // instead of adding duplicates.
        emojiTabList.clear()
        emojiTabList.addAll(getEmojiData())
        tabAdapter?.submitList(emojiTabList)
        //设置选择回调
        tabAdapter?.setOnItemClickListener { _, _, position ->
            binding.viewPager.setCurrentItem(position, true)
        }
        //ViewPager2数据适配和管理
        fragments.clear()
        //创建各个表情fragment
        for (entity: EmojiTabEntity in emojiTabList) {
            // Tab i is meant to match fragments[i]; a type that reaches the else branch adds a tab
            // but no page, so later tabs would no longer line up with pages by index.
            when (entity.type) {
                EmojiType.DEFAULT -> {
                    val emojiDataUtils = EmojiDataUtils.getInstance()
                    // toMutableList copies whatever emojiBeans holds at this point, so the page
                    // keeps this copy even if the shared list changes later.
                    val emojiList = emojiDataUtils.emojiBeans
                    if (emojiList.isEmpty()) {
                        emojiDataUtils.loadEmojis()
                    }
                    // The page's callback takes an EmojiBean, and a function that accepts Any? can
                    // stand in for it, so the panel's callback fits both page types.
                    fragments.add(EmojiViewFragment().apply {
                        items = emojiList.toMutableList()
                        // Both labels are needed here: a bare callback would be initView's
                        // parameter, not the page's field.
                        this.callback = this@EmojiView.callback
                    })
                }

                EmojiType.GIF -> {
                    fragments.add(EmojiGifFragment().apply {
                        this.callback = this@EmojiView.callback
                    })
                }

                else -> {

                }
            }
        }

        //左右滑动切换（绑定ViewPager2 ）
        binding.viewPager.adapter = object : FragmentStateAdapter(context as FragmentActivity) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun containsItem(itemId: Long): Boolean {
                return fragments.any {
                    it.hashCode().toLong() == itemId
                }
            }

            // Page ids are the fragments' hash codes, so containsItem can check whether an id
            // still belongs to a current page. Any position past the end maps to 0.
            override fun getItemId(position: Int): Long {
                if (fragments.size > position) {
                    return fragments[position].hashCode().toLong()
                } else
                    return 0
            }
        }

        // Selects the first page, the emoji grid, before the change callback exists.
        binding.viewPager.setCurrentItem(DEFAULT_INDEX)
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                //选中状态切换
                for (index in 0 until emojiTabList.size) {
                    // For example, with two tabs and position 1, tab 0 becomes false and tab 1
                    // becomes true.
                    emojiTabList[index].isCheck = index == position
                }
                tabAdapter?.submitList(emojiTabList)
                //删除按钮只在第一页显示
                binding.ivDelete.visibility = if (position == 0) View.VISIBLE else View.GONE
                //位置切换
                layoutManager?.smoothScrollToPosition(binding.tabRvList, RecyclerView.State(), position)
            }
        })
        //配置ViewPager2的预加载页面数量
        binding.viewPager.offscreenPageLimit = emojiTabList.size
    }

    //底部tab条目管理
    class EmojiDialogAdapter :
        BaseQuickAdapter<EmojiTabEntity, QuickViewHolder>() {
        /**
         * Binds one tab: the background shows the isCheck flag, and the icon is set from the
         * entry's icon value.
         */
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: EmojiTabEntity?) {
            //选中状态处理
            holder.getView<View>(R.id.layout).setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (item?.isCheck == true) R.color.color_theme6 else R.color.color_theme8
                )
            )
            //图标
            val icon = item?.icon
            val iv: ImageView = holder.getView(R.id.ivEmoji)
            val layoutParams = iv.layoutParams as FrameLayout.LayoutParams
            // An Int icon is a resource id drawn at 24dp; a String is loaded through
            // ImageLoadUtils at 26dp. Any other value leaves the image unchanged but still writes
            // the size back.
            if (icon is Int) {
                layoutParams.height = DisplayUtils.dp2px(context, 24f)
                layoutParams.width = DisplayUtils.dp2px(context, 24f)
                iv.setImageResource(icon)
            } else if (icon is String) {
                layoutParams.height = DisplayUtils.dp2px(context, 26f)
                layoutParams.width = DisplayUtils.dp2px(context, 26f)
                ImageLoadUtils.loadDefaultPhoto(context, icon, iv)
            }
            iv.layoutParams = layoutParams
        }

        /**
         * Every tab row uses item_emoji_tab, which must hold the layout and ivEmoji views that
         * onBindViewHolder looks up.
         */
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_emoji_tab, parent)
        }
    }

    companion object {
        //默认指定页面是表情，否则是贴图
        const val DEFAULT_INDEX = 0
    }
}
