/*
 * Runs one step of the search screen, chosen by mode. When typing, SearchResultHandler mode 0
 * stores the query and searches local history with mode 4 as callback. Mode 4 starts a user search
 * whose last callback is mode 5, mode 5 starts a DApp search whose last callback is mode 6, and
 * mode 6 runs the local message search. The other modes close the screen, toggle or clear history,
 * or open result screens for the current query.
 */
package app.chat.handler

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.app.common.dialog.AlertDialog
import com.blankj.utilcode.util.KeyboardUtils
import com.raldazo.im.JIM
import com.raldazo.im.model.Conversation
import com.raldazo.im.model.MessageQueryOptions
import com.raldazo.im.model.messages.TextMessage
import io.token.talk.base.business.enums.SearchEnum
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.business.realm.repository.SearchRepository
import io.token.talk.base.module.arouter.RouterTalk
import io.token.talk.im.R
import io.token.talk.im.activity.SearchActivity
import app.callback.LambdaDispatcher

class SearchAction(
    private val activity: SearchActivity,
    private val mode: Int
) : Function0<Unit> {

    override fun invoke() {
        when (mode) {
            0 -> {
                KeyboardUtils.hideSoftInput(activity.binding.searchView.getEditText())
                activity.finish()
            }
            1 -> {
                RouterTalk.openSearchDApp(activity.query)
            }
            2 -> {
                // Only the flag flips here; refreshHistory is what redraws the list.
                activity.expanded = !activity.expanded
                activity.refreshHistory()
            }
            3 -> {
                // This mode is reached from the confirm button of the mode 7 dialog.
                SearchRepository.get().runTransaction { LambdaDispatcher(SearchEnum.ALL, 26)(it) }
                activity.refreshHistory()
            }
            4 -> {
                activity.refreshHistory()
                // An empty query goes back to the default panel and stops the progress indicator,
                // since no network chain is started.
                if (TextUtils.isEmpty(activity.query)) {
                    activity.binding.searchDefault.baseView.visibility = View.VISIBLE
                    activity.binding.searchResult.baseView.visibility = View.GONE
                    activity.binding.emptyLayout.baseView.visibility = View.GONE
                    activity.binding.searchView.setProgressGone()
                } else {
                    activity.binding.searchDefault.baseView.visibility = View.GONE
                    activity.binding.searchResult.baseView.visibility = View.VISIBLE
                    activity.binding.emptyLayout.baseView.visibility = View.GONE
                    // All three result sections start hidden. SearchResultHandler shows the user
                    // and browser sections again only when their results are non-empty.
                    activity.binding.searchResult.llUser.visibility = View.GONE
                    activity.binding.searchResult.llHistory.visibility = View.GONE
                    activity.binding.searchResult.llBrowser.visibility = View.GONE
                    // Results go to SearchResultHandler mode 1, and the failure callback is an
                    // empty lambda. The last callback, mode 5, moves on to the DApp search.
                    HttpUserRequest.searchUser(
                        activity.mActivity.lifecycleScope,
                        activity.query, 1, 4,
                        SearchResultHandler(activity, 1), { _, _ -> },
                        SearchAction(activity, 5)
                    )
                }
            }
            5 -> {
                // Same pattern for DApps: results go to SearchResultHandler mode 2, then mode 6 is
                // the last step.
                HttpUserRequest.dappSearch(
                    activity.mActivity.lifecycleScope,
                    activity.query, 1, 4,
                    SearchResultHandler(activity, 2),
                    { _, _ -> },
                    SearchAction(activity, 6)
                )
            }
            6 -> {
                // The progress indicator is hidden before the message search starts. Message
                // search results go to SearchResultListener mode 3.
                activity.binding.searchView.setProgressGone()
                val options = MessageQueryOptions.Builder()
                    .setSearchContent(activity.query) //搜索内容
                    .setConversationTypes(
                        listOf(
                            Conversation.ConversationType.PRIVATE,
                            Conversation.ConversationType.GROUP
                        )
                    ) //搜索类型：PRIVATE,GROUP
                    .setContentTypes(listOf(TextMessage().contentType))
                    .build() //内容类型
                JIM.getInstance().messageManager.searchConversationsWithMessageContent(
                    options, SearchResultListener(activity, 3)
                )
            }
            7 -> {
                val dialog = AlertDialog(activity.mActivity)
                dialog.setContent(activity.getString(R.string.delete_all))
                dialog.setConfirmColor(R.color.app_color)
                dialog.setConfirmText(activity.getString(R.string.delete))
                // Confirming runs mode 3 with the same activity.
                dialog.setConfirmButton(null, SearchAction(activity, 3))
                dialog.show()
            }
            8 -> {
                ARouter.getInstance().build("/talk/SearchResultActivity")
                    .withString("keyword", activity.query)
                    .navigation()
            }
            9 -> {
                // Mode 9 and every unlisted mode open the message search with the current query
                // and no conversation.
                RouterTalk.openSearchMessage(activity.query, null)
            }
            else -> {
                RouterTalk.openSearchMessage(activity.query, null)
            }
        }
    }

}
