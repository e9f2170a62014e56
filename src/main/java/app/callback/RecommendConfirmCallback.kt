/*
 * Handles list results for RecommendDialogFragment. Type 0 stores the list as the fragment's
 * recommended users and moves the pager to page 1. Any other type treats the list as
 * RecommendGroup items. It then batch-follows the stored users, batch-joins the groups, prepares
 * cached data and dismisses the dialog.
 */
package app.callback

import androidx.lifecycle.lifecycleScope

import io.token.talk.base.business.network.entity.RecommendGroup
import io.token.talk.base.business.network.entity.RecommendUser
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.module.AppCacheManager
import io.token.talk.main.RecommendDialogFragment
/**
 * 回调分发器
 */
class RecommendConfirmCallback(
    private val fragment: RecommendDialogFragment,
    private val type: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        // A non-list argument fails here, before either branch runs.
        val list = obj as List<*>
        return when (type) {
            0 -> {
                // This unchecked cast does not check elements; a wrong element type surfaces only
                // later, when user_code is read.
                fragment.recommendUsers = list as List<RecommendUser>
                fragment.binding.viewPager.setCurrentItem(1)
                Unit
            }
            else -> {
                // 先发起关注请求，再发起加入群聊请求
                if (fragment.recommendUsers.isNotEmpty()) {
                    HttpUserRequest.batchFollow(
                        fragment.mActivity.lifecycleScope,
                        fragment.recommendUsers.map { it.user_code }.toMutableList()
                    )
                }
                if (list.isNotEmpty()) {
                    HttpChatRequest.batchJoin(
                        fragment.mActivity.lifecycleScope,
                        list.map { (it as RecommendGroup).gid }
                    )
                }

                // This runs even when both lists are empty, so the dialog is always dismissed on
                // this path.
                AppCacheManager.getInstance().preparedData()
                fragment.dismiss()
                Unit
            }
        }
    }
}
