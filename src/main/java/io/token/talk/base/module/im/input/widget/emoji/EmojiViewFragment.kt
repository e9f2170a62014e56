/*
 * Shows one page of emoji images in an 8-column grid and reports a tap through callback with
 * INPUT_EXPRESSION and no long press. The creator sets items and callback before the view is
 * built, and initView then submits items to the adapter once. Each bound cell shows its bean's
 * drawableId.
 */
package io.token.talk.base.module.im.input.widget.emoji

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import com.app.common.utils.DisplayUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

import io.token.talk.base.business.base.BaseFragment
import io.token.talk.base.business.widget.decoration.GridSpacingItemDecoration
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.FragmentEmojiListBinding
import io.token.talk.resource.emoji.EmojiBean

/**
 * 视图表情列表
 */
class EmojiViewFragment :
    BaseFragment<FragmentEmojiListBinding>() {
    /**
     * Both the grid and the spacing decoration use this count, which keeps the columns and the
     * gaps matched.
     */
    private val spanCount = 8
    /**
     * This list is read only in initView, so it must be set before the fragment's view is created.
     */
    var items: List<EmojiBean> = mutableListOf()
    var adapter: ItemListAdapter? = null
    var callback: (obj: EmojiBean, operatorType: Int, isLongClick: Boolean) -> Unit =
        { _, _, _ ->

        }

    override fun getViewBind(inflater: LayoutInflater, container: ViewGroup?): FragmentEmojiListBinding {
        return FragmentEmojiListBinding.inflate(inflater, container, false)
    }

    override fun lazyInit() {

    }

    override fun initView() {
        super.initView()
        showDefaultView()
        binding.rvEmoji.layoutManager = GridLayoutManager(mActivity, spanCount)
        adapter = ItemListAdapter()
        binding.rvEmoji.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount,
                DisplayUtils.dp2px(mActivity, 4f), true
            )
        )
        binding.rvEmoji.adapter = adapter
        adapter?.submitList(items)
        // The lambda's adapter parameter hides the field of the same name; the tapped item is
        // looked up by position in that adapter's items.
        adapter?.setOnItemClickListener { adapter, view, position ->
            var str = adapter.items[position] as EmojiBean
            callback.invoke(str, INPUT_EXPRESSION, false)
        }
    }

    /**
     * 表情列表适配
     */
    inner class ItemListAdapter : BaseQuickAdapter<EmojiBean, QuickViewHolder>() {
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: EmojiBean?) {
            val iv = holder.getView<ImageView>(R.id.ivIcon)
            // A null item leaves whatever image the recycled view showed before.
            if (item != null) {
                iv.setImageResource(item.drawableId)
            }
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_emoji_list, parent)
        }
    }

    companion object {
        /** operatorType for an emoji typed into the input (ActionFunction3 0 inserts its text). */
        const val INPUT_EXPRESSION = 1
    }
}
