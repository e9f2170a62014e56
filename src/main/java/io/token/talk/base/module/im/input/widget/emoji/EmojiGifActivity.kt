/*
 * Shows the user's saved GIF emojis in a four-column grid, with an "add" entry first and a footer
 * after the last emoji, and offers a management mode for selecting and reordering them. Emojis are
 * loaded through a repository transaction keyed by the current user id, and the result goes to an
 * event handler object. editMode controls the title bar labels, the delete bar, the cell
 * backgrounds and the selection marks, and updateEditMode must run after editMode changes so every
 * cell is rebound. Selected emojis are kept in snapshotList and matched by id. A long-press drag
 * reorders emojiList and sets orderChanged.
 */
package io.token.talk.base.module.im.input.widget.emoji

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.app.common.etx.onClick
import com.app.common.utils.animBtmToTopShow
import com.app.common.utils.animTopToBtmHide
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.viewholder.QuickViewHolder

import app.callback.ItemClickResultDispatcher
import app.chat.RealmLoadAction
import app.chat.emoji.EmojiGifBackDeleteAction
import app.chat.emoji.EmojiGifEventHandler

import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.base.FooterAdapter
import io.token.talk.base.business.network.entity.chat.EmojiInfo
import io.token.talk.base.business.realm.repository.EmojiGifRepository
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.module.R
import io.token.talk.base.module.TTUtils
import io.token.talk.base.module.databinding.ActivityEmojiGifBinding

import java.util.Collections

class EmojiGifActivity : BaseActivity<ActivityEmojiGifBinding>() {
    /**
     * Wraps the emoji adapter so the footer adapter can be appended after it.
     */
    lateinit var helper: QuickAdapterHelper
    var adapter: ListItemAdapter? = null
    /**
     * False is normal mode and true is management mode; call updateEditMode after changing it.
     */
    var editMode = false
    /**
     * Set to true by every accepted drag move, marking that emojiList no longer has its loaded
     * order.
     */
    var orderChanged = false
    /**
     * Entries shown in the grid, with the "add" entry expected at index 0; the footer cell sits at
     * index emojiList.size.
     */
    val emojiList = mutableListOf<EmojiInfo>()
    /**
     * Emojis selected in management mode, compared by id rather than by position.
     */
    val snapshotList = mutableListOf<EmojiInfo>()

    override fun getViewBind(inflater: LayoutInflater): ActivityEmojiGifBinding =
        ActivityEmojiGifBinding.inflate(inflater)

    override fun initView() {
        setBackgroundColor(R.color.color_theme7)
        titleBar.run {
            // The count shows "0" until the loaded list replaces it.
            showTitleBar(mActivity.getString(R.string.emojis, "0"))
            setLeftClickListener(EmojiGifBackDeleteAction(this@EmojiGifActivity, 3))
            setRightTextColor(R.color.color_theme1)
            setRightTitle(mActivity.getString(R.string.management))
            setRightClickListener(EmojiGifEventHandler(this@EmojiGifActivity, 3))
        }

        // Asks, then deletes the selected emojis on the server and here.
        binding.llDelete.onClick(EmojiGifBackDeleteAction(this, 4))

        binding.listRv.layoutManager = GridLayoutManager(mActivity, 4)
        val listAdapter = ListItemAdapter()
        adapter = listAdapter
        helper = QuickAdapterHelper.Builder(listAdapter).build()
        // The RecyclerView gets the combined adapter, so positions 0 to emojiList.size - 1 are
        // emoji cells and the next position is the footer.
        binding.listRv.adapter = helper.adapter
        adapter?.setOnItemClickListener(::itemClick)

        helper.addAfterAdapter(
            FooterAdapter().apply {
                layoutId = R.layout.layout_foot_view
                binder = EmojiGifEventHandler(this@EmojiGifActivity, 5)
            }
        )

        // Loads this user's emojis inside a Realm transaction and hands the result to the handler.
        EmojiGifRepository.get().runTransaction(RealmLoadAction(SpTokenTalkUtils.getUserId(), EmojiGifEventHandler(this, 6)))

        // Dragging only starts in management mode, through isLongPressDragEnabled.
        ItemTouchHelper(EmojiItemTouchHelper()).attachToRecyclerView(binding.listRv)
    }

    /**
     * Switches the right title between "complete" and "management", slides the delete bar in or
     * out over 200 ms, and resubmits the list so each cell shows or hides its selection mark.
     */
    fun updateEditMode() {
        if (editMode) {
            titleBar.run {
                setRightTextColor(R.color.app_theme_color)
                setRightTitle(mActivity.getString(R.string.complete))
            }
            binding.llDelete.animBtmToTopShow(200L) {}
        } else {
            titleBar.run {
                setRightTextColor(R.color.color_theme1)
                setRightTitle(mActivity.getString(R.string.management))
            }
            binding.llDelete.animTopToBtmHide(200L) {}
        }
        adapter?.submitList(emojiList)
    }

    /**
     * Searches snapshotList by id and returns the match's index, or -1 for a null or unselected
     * emoji; for example, with ids [5, 9] selected, an emoji with id 9 gives 1.
     */
    fun indexOfEmoji(info: EmojiInfo?) =
        snapshotList.withIndex().firstOrNull {
            info != null && it.value.id == info.id
        }?.index ?: -1

    private fun itemClick(ad: BaseQuickAdapter<*, *>, v: View, i: Int) {
        ad.getItem(i) ?: return
        val item = ad.getItem(i) as EmojiInfo
        // the "add" entry picks an image from the album to upload
        @Suppress("UNCHECKED_CAST")
        if (item.id == 0L && !editMode) return ItemClickResultDispatcher(this, 27).onClick(ad as BaseQuickAdapter<Any, *>, v, i)
        // only emojis can be selected, and only in management mode
        if (item.id == 0L || !editMode) return
        // Toggles the selection, so tapping emoji id 7 twice first adds it and then removes it.
        val index = indexOfEmoji(item)
        if (index >= 0) {
            snapshotList.removeAt(index)
        } else {
            snapshotList.add(item)
        }
        // Rebinds only the tapped cell so that its selection mark updates.
        ad.notifyItemChanged(i)
    }

    /**
     * In management mode Back leaves that mode instead of closing the screen; every key returns
     * false, so none is reported as consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (KeyEvent.KEYCODE_BACK == event.keyCode) {
            if (editMode) {
                editMode = false
                updateEditMode()
            } else {
                finish()
            }
        }
        return false
    }

    inner class EmojiItemTouchHelper : ItemTouchHelper.Callback() {
        override fun isLongPressDragEnabled(): Boolean {
            return editMode
        }

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // the "add" entry at position 0 cannot be moved
            if (viewHolder.layoutPosition == 0) return makeMovementFlags(0, 0)
            // Drag works in all four directions to suit the grid; swiping is off, so onSwiped does
            // nothing.
            val dragFlags =
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.UP or ItemTouchHelper.DOWN
            val swipeFlags = 0
            return makeMovementFlags(dragFlags, swipeFlags)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // With two or fewer entries (the "add" entry plus at most one emoji) there is nothing
            // to reorder.
            if (emojiList.size <= 2) return false
            val parent = recyclerView.parent
            // Keeps the parent view from taking over the touch while the drag is in progress.
            parent.requestDisallowInterceptTouchEvent(true)
            val fromPosition = viewHolder.layoutPosition
            val toPosition = target.layoutPosition
            // Nothing may be dropped onto position 0, so the "add" entry stays first. The footer
            // after the last emoji is neither moved nor a drop target.
            if (fromPosition == 0 || toPosition == 0 || fromPosition >= emojiList.size || toPosition >= emojiList.size) return false
            // Adjacent swaps move the dragged item one step at a time and keep the others in
            // order; from 2 to 5, the swaps are (2,3), (3,4), (4,5), so the item lands at 5 and
            // items 3 to 5 each shift up one.
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(emojiList, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(emojiList, i, i - 1)
                }
            }
            orderChanged = true
            // The inner adapter comes first in the helper, so its positions equal the layout
            // positions used above.
            adapter?.notifyItemMoved(fromPosition, toPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
    }

    inner class ListItemAdapter : BaseQuickAdapter<EmojiInfo, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ) = QuickViewHolder(R.layout.item_emoji_manager, parent)

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: EmojiInfo?
        ) {
            val cl = holder.getView<ConstraintLayout>(R.id.itemLayout)
            val cv = holder.getView<CardView>(R.id.cardView)
            val ivSelect = holder.getView<ImageView>(R.id.ivSelect)
            // The "add" entry never shows a selection mark and uses the add icon in place of an
            // image.
            if (item != null && item.id == 0L) {
                ivSelect.visibility = View.GONE
                cl.setBackgroundResource(R.color.transparent)
                holder.setImageResource(R.id.ivIcon, R.mipmap.chat_emoji_add)
                cv.setBackgroundResource(R.drawable.round_tran)
            } else {
                // The pressable background appears only in management mode, where a tap toggles
                // selection.
                if (editMode) {
                    cl.setBackgroundResource(R.drawable.white_click_selector_tran)
                } else {
                    cl.setBackgroundResource(R.color.transparent)
                }
                cv.setBackgroundResource(R.drawable.round_transparent_line_theme6_6)
                // Loads the emoji's URL with full disk caching and shows the default photo if
                // loading fails.
                Glide.with(mActivity)
                    .load(item?.emojis_url)
                    .error(R.mipmap.default_photo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(holder.getView<ImageView>(R.id.ivIcon))
                ivSelect.visibility = if (editMode) View.VISIBLE else View.GONE
                // The mark follows snapshotList by id, so it stays correct after items move.
                ivSelect.isSelected = indexOfEmoji(item) >= 0
            }
        }
    }

    companion object
}
