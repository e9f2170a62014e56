/*
 * Shows recommended groups in a two-column grid, lets the user toggle each one, and keeps a
 * select-all indicator in step with the picks. Picks are stored as group ids in mSelectedGroups. A
 * row click flips that row's id, rebinds the row so the adapter reads the set again, and
 * recomputes the indicator. Rows arrive from HttpChatRequest.recommendGroups in lazyInit, after
 * initView has wired the grid, so the indicator is recomputed both at setup and when the list
 * lands. The next button hands the set to onSelectionChanged before RecommendGroupCallback runs.
 */
package io.token.talk.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callback.RecommendGroupCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.app.common.etx.onClick
import com.app.common.utils.DisplayUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import io.token.talk.base.business.base.BaseFragment
import io.token.talk.base.business.network.entity.RecommendGroup
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.base.business.widget.AvatarBuilder
import io.token.talk.base.business.widget.AvatarView
import io.token.talk.main.databinding.FragmentRecommendGroupBinding

class RecommendGroupFragment : BaseFragment<FragmentRecommendGroupBinding>() {
    val adapter: RecommendUserAdapter by lazy {
        RecommendUserAdapter()
    }
    /**
     * Group ids chosen by the user. Because it is a set, a second click on a row removes its id
     * instead of adding it twice, and this same instance is what onSelectionChanged receives.
     */
    val mSelectedGroups = mutableSetOf<String>()
    var onSelectionChanged: (Set<String>) -> Unit = {}
    /**
     * Gets the selected groups, in list order, when the next button is pressed.
     */
    @JvmField
    var onConfirm: (Any?) -> Any? = {}


    override fun initView() {
        super.initView()
        setBackgroundColor(R.color.transparent)
        binding.tvAll.onClick { RecommendGroupCallback(this, 0).invoke() }
        binding.btnNext.onClick {
            onSelectionChanged(mSelectedGroups)
            RecommendGroupCallback(this, 1).invoke()
        }
        
        binding.rvList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvList.adapter = adapter
        // 设置间距
        binding.rvList.addItemDecoration(GridSpacingItemDecoration(2, DisplayUtils.dp2px(mActivity, 14f), true))

        // 设置 Item 点击事件
        adapter.setOnItemClickListener { adapter, view, position ->
            val group = adapter.getItem(position)
            group?.let {
                // A row without a gid cannot be tracked in the set, so its click does nothing.
                val gid = it.gid ?: return@setOnItemClickListener
                if (mSelectedGroups.contains(gid)) {
                    mSelectedGroups.remove(gid)
                } else {
                    mSelectedGroups.add(gid)
                }
                // Rebinding only this row makes onBindViewHolder re-read the set and redraw that
                // one check mark.
                adapter.notifyItemChanged(position)
                updateSelectAllState()
            }
        }
        updateSelectAllState()
    }
    
    override fun lazyInit() {
        // The failure handler is empty, so on error the grid stays empty and select-all stays off.
        HttpChatRequest.recommendGroups(mActivity.lifecycleScope, {
            adapter.submitList(it)
            updateSelectAllState()
        }, { _, _ ->
        })
    }

    fun updateSelectAllState() {
        // Only counts are compared. With 3 rows and 3 ids chosen it turns on. An empty list keeps
        // it off even though 0 equals 0.
        val isAll = adapter.items.isNotEmpty() && mSelectedGroups.size == adapter.items.size
        binding.tvAll.setSelected(isAll)
    }

    // 定义 Adapter
    inner class RecommendUserAdapter : BaseQuickAdapter<RecommendGroup, QuickViewHolder>() {
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: RecommendGroup?) {
            val rivAvatar = holder.getView<AvatarView>(R.id.rivAvatar)
            rivAvatar.setData(AvatarBuilder(AvatarBuilder.GroupBuilder("", item?.avatar)))
            holder.setText(R.id.tvName, item?.group_name)
     
            // 格式化成员数
            holder.setText(R.id.tvMemberCount, "${mActivity.getString(R.string.group_members)}: ${item?.member_count}")
                
            holder.setText(R.id.tvBio, item?.description)

            // 选中状态绑定
            val isSelected = mSelectedGroups.contains(item?.gid)
            val ivSelected = holder.getView<View>(R.id.ivSelected)
            ivSelected.setSelected(isSelected)
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_recommend_group, parent)
        }
    }

    override fun getViewBind(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentRecommendGroupBinding {
        return FragmentRecommendGroupBinding.inflate(inflater, container, false)
    }

    companion object
}
