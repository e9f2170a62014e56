/*
 * Lists recommended users in a single spaced column, lets the user toggle each one, and keeps a
 * select-all indicator matching the picks. Chosen users are kept by user_code in mSelectedUsers.
 * Clicking a row flips its code, rebinds that row and recomputes the indicator. The list is filled
 * from HttpUserRequest.recommendUser in lazyInit on the fragment's own lifecycle scope. The next
 * button passes the set to onSelectionChanged before RecommendUserCallback runs.
 */
package io.token.talk.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.callback.RecommendUserCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.common.etx.onClick
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DisplayUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.base.BaseFragment
import io.token.talk.base.business.network.entity.RecommendUser
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.business.widget.decoration.VerticalItemSpacingDecoration
import io.token.talk.main.databinding.FragmentRecommendUserBinding

class RecommendUserFragment : BaseFragment<FragmentRecommendUserBinding>() {
    val adapter: RecommendUserAdapter by lazy {
        RecommendUserAdapter()
    }
    /**
     * User codes picked so far. The adapter binds each row's check mark from membership in this
     * set.
     */
    val mSelectedUsers = mutableSetOf<String>()
    var onSelectionChanged: (Set<String>) -> Unit = {}
    /**
     * Gets the selected users, in list order, when the next button is pressed.
     */
    @JvmField
    var onConfirm: (Any?) -> Any? = {}


    override fun initView() {
        super.initView()
        setBackgroundColor(R.color.transparent)
        binding.tvAll.onClick { RecommendUserCallback(this, 1).invoke() }
        binding.btnNext.onClick {
            // The set itself is passed, not a copy, so any toggles made afterwards are visible to
            // whoever kept the reference.
            onSelectionChanged(mSelectedUsers)
            RecommendUserCallback(this, 2).invoke()
        }

        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = adapter

        binding.rvList.addItemDecoration(VerticalItemSpacingDecoration(16))
        adapter.setOnItemClickListener { adapter, view, position ->
            val user = adapter.getItem(position)
            user?.let {
                val code = it.user_code
                if (mSelectedUsers.contains(code)) {
                    mSelectedUsers.remove(code)
                } else {
                    mSelectedUsers.add(code ?: "")
                }
                // notifyItemChanged runs onBindViewHolder for this position only, so just the one
                // check mark redraws.
                adapter.notifyItemChanged(position)
                updateSelectAllState()
            }
        }
        updateSelectAllState()
    }
    
    override fun lazyInit() {
        // Tied to this fragment's lifecycleScope rather than the host activity's. Request errors
        // are dropped by the empty failure handler.
        HttpUserRequest.recommendUser(lifecycleScope, {
            adapter.submitList(it)
            updateSelectAllState()
        }, { _, _ ->
        })
    }

    fun updateSelectAllState() {
        // The list must be non-empty and the counts must match. With 5 rows, 5 selected codes
        // light the indicator and 4 do not.
        val isAll = adapter.items.isNotEmpty() && mSelectedUsers.size == adapter.items.size
        binding.tvAll.setSelected(isAll)
    }

    // 定义 Adapter
    inner class RecommendUserAdapter : BaseQuickAdapter<RecommendUser, QuickViewHolder>() {
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: RecommendUser?) {
            // A null item skips binding entirely, so no image, text or check state is set for that
            // row.
            item?.let { user ->
                val rivAvatar = holder.getView<ImageView>(R.id.rivAvatar)
                // Loads the avatar sized to 48dp and falls back to the default avatar icon.
                ImageLoadUtils.loadSized(context, user.avatar, rivAvatar, R.mipmap.icon_avatar, DisplayUtils.dp2px(48f))
                holder.setText(R.id.tvName, user.username)

                // 格式化关注数和粉丝数
                holder.setText(R.id.tvMoment, "${mActivity.getString(R.string.follow)}：${user.following_count}")
                holder.setText(R.id.tvFollowers, "${mActivity.getString(R.string.fans)}：${user.follower_count}")

                holder.setText(R.id.tvBio, user.bio)

                // 选中状态绑定
                val isSelected = mSelectedUsers.contains(user.user_code)
                val ivSelected = holder.getView<View>(R.id.ivSelected)
                ivSelected.setSelected(isSelected)
            }
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_recommend_user, parent)
        }
    }

    override fun getViewBind(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentRecommendUserBinding {
        return FragmentRecommendUserBinding.inflate(inflater, container, false)
    }

    companion object
}
