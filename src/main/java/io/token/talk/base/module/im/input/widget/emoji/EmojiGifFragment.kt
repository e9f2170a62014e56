/*
 * Shows the user's GIF emojis in a five-column panel, with an "add" entry first that opens
 * EmojiGifActivity; tapping any other emoji passes it to callback. The grid is built in lazyInit,
 * and refreshRunnable fills it. That runnable runs at once on the first load, 200 ms after each
 * resume once loaded, and 200 ms after the latest EmojiGifRefreshEvent posted on LiveEventBus.
 * loaded stops resume refreshes until lazyInit has created the adapter.
 */
package io.token.talk.base.module.im.input.widget.emoji

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import androidx.recyclerview.widget.GridLayoutManager

import com.app.common.utils.DisplayUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

import app.chat.emoji.TaskRunnable

import io.token.talk.base.business.base.BaseFragment
import io.token.talk.base.business.network.entity.chat.EmojiInfo
import io.token.talk.base.business.realm.repository.EmojiGifRepository
import io.token.talk.base.business.widget.decoration.GridSpacingItemDecoration
import io.token.talk.base.module.R
import io.token.talk.base.module.TTUtils
import io.token.talk.base.module.databinding.FragmentEmojiListBinding
import io.token.talk.base.module.livebus.EmojiGifRefreshEvent

class EmojiGifFragment : BaseFragment<FragmentEmojiListBinding>() {
    var adapter: ItemListAdapter? = null
    val spanCount = 5
    /**
     * Receives the tapped emoji, an operation type and a flag; it does nothing until the host
     * replaces it.
     */
    var callback: (Any?, Int, Boolean) -> Unit = { _, _, _ -> }
    /**
     * Set to true at the end of lazyInit; on the JVM its setter is named setListLoaded.
     */
    @set:JvmName("setListLoaded")
    var loaded = false

    override fun getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentEmojiListBinding.inflate(inflater, container, false)

    override fun initView() {
        super.initView()
        LiveEventBus.get(EmojiGifRefreshEvent::class.java.simpleName, EmojiGifRefreshEvent::class.java)
            .observe(this) {
                // Removing the pending run before posting again means a burst of events less than
                // 200 ms apart gives a single refresh.
                handler.removeCallbacks(refreshRunnable)
                handler.postDelayed(refreshRunnable, 200)
            }
    }

    override fun lazyInit() {
        binding.rvEmoji.layoutManager = GridLayoutManager(mActivity, spanCount)
        adapter = ItemListAdapter()
        binding.rvEmoji.adapter = adapter
        // Spaces the five columns 8 dp apart.
        binding.rvEmoji.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount,
                DisplayUtils.dp2px(mActivity, 8f),
                true
            )
        )
        adapter?.setOnItemClickListener(::itemClick)
        // Runs directly rather than posted, so the first fill happens during lazy init.
        refreshRunnable.run()

        loaded = true
    }

    /**
     * Builds a new list, so the list passed in is left unchanged; three stored emojis, for
     * example, give four cells with the "add" entry at position 0.
     */
    private fun handleList(list: List<EmojiInfo>) {
        // the first item is the "add" entry
        adapter?.submitList(mutableListOf(EmojiInfo()).apply { addAll(list) })
    }

    private fun itemClick(ad: BaseQuickAdapter<*, *>, v: View, i: Int) {
        ad.getItem(i) ?: return
        val item = ad.getItem(i) as EmojiInfo
        // The "add" entry opens the management screen. Any other emoji is handed to callback as
        // a GIF to send (operatorType 3).
        if (item.id == 0L) {
            startActivity(Intent(mActivity, EmojiGifActivity::class.java))
        } else {
            callback(item, 3, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any refresh still pending so that it cannot run after the fragment is destroyed.
        handler.removeCallbacks(refreshRunnable)
    }

    override fun onResume() {
        super.onResume()
        // Before lazyInit there is no adapter to refresh.
        if (loaded.not()) return
        handler.postDelayed(refreshRunnable, 200)
    }

    /**
     * A single runnable shared by lazyInit, the event observer, onResume and onDestroy, so
     * removeCallbacks can cancel the same instance that was posted.
     */
    val refreshRunnable = TaskRunnable(this, 0)

    inner class ItemListAdapter : BaseQuickAdapter<EmojiInfo, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ) = QuickViewHolder(R.layout.item_emoji_gif_list, parent)

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: EmojiInfo?
        ) {
            val cl = holder.getView<ConstraintLayout>(R.id.itemLayout)
            val cv = holder.getView<CardView>(R.id.cardView)
            // A null item binds nothing, and the cell keeps whatever it showed before.
            item?.apply {
                cl.setBackgroundResource(R.color.transparent)
                if (id == 0L) {
                    holder.setImageResource(R.id.ivIcon, R.mipmap.chat_emoji_add)
                    cv.setBackgroundResource(R.color.transparent)
                } else {
                    cv.setBackgroundResource(R.drawable.round_transparent_line_theme6_6)
                    // Uses the cell's context, so the load is tied to the view rather than to the
                    // activity field.
                    Glide.with(cl.context)
                        .load(emojis_url)
                        .error(R.mipmap.default_photo)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .into(holder.getView<ImageView>(R.id.ivIcon))
                }
            }
        }
    }

    companion object
}
