/*
 * Shows a full-screen dialog, opened with a bottom-to-top animation, that lists hot topic strings
 * filtered by a search keyword and returns the tapped topic. The search callback stores the
 * keyword, resets page to 1 and calls loadMore(). onRequest() queries hot topics with that keyword
 * and passes the response's tags to onHttpSuccess(). Tapping a row hands the string to listener
 * and then closes the dialog.
 */
package io.token.talk.moment.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.common.etx.setOnClickAction
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

import io.token.talk.base.business.base.pull.BaseBottomLoadMoreDialogFragment
import io.token.talk.base.business.network.request.HttpMomentRequest
import io.token.talk.moment.R
import io.token.talk.moment.databinding.DialogFragmentMomentTopicBinding

class MomentTopicDialogFragment : BaseBottomLoadMoreDialogFragment<String, DialogFragmentMomentTopicBinding>() {

    companion object

    /**
     * Empty until the user searches. onRequest() sends whatever value it holds at that moment.
     */
    var keyword = ""

    /**
     * Each item is a plain topic string, and the row shows it in two text views.
     */
    inner class MomentTopicAdapter : BaseQuickAdapter<String, QuickViewHolder>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            QuickViewHolder(R.layout.item_moment_topic, parent)

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
            holder.setText(R.id.tvTopicContent, item)
            holder.setText(R.id.tvTopicType, item)

        }
    }

    /**
     * Receives the selected topic. When it is null, a tap only dismisses the dialog.
     */
    var listener: ((String) -> Unit)? = null

    override fun getViewBind(inflater: LayoutInflater, container: ViewGroup?) =
        DialogFragmentMomentTopicBinding.inflate(inflater, container, false)

    /**
     * The listener is called before dismiss(), while the fragment is still showing.
     */
    override fun onClickItem(item: String, view: View, position: Int) {
        listener?.invoke(item)

        dismiss()
    }

    override fun getItemAdapter(): BaseQuickAdapter<String, QuickViewHolder> = MomentTopicAdapter()

    override fun getRecyclerView(): RecyclerView = binding.rvList

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout = binding.refreshLayout

    override fun initView() {
        binding.ivCloseDialog.setOnClickAction {
            dismiss()
        }
        binding.searchView.setHint(mActivity.getString(R.string.search_topic))
        binding.searchView.setCallback { keyWords ->
            keyword = keyWords
            // Reset along with the keyword for the base class's paging. This request itself does
            // not send page.
            page = 1
            loadMore()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies a full-screen theme with no title bar to the dialog, and must run before the
        // dialog is created.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Applied before super creates the view. It is skipped silently if the dialog or window is
        // missing.
        dialog?.window?.attributes?.windowAnimations = R.style.bottom_top_anim
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Unlike the user picker, this request passes no page or page size. A failure calls
     * onHttpFail(), and the end of the request stops the spinner.
     */
    override fun onRequest() {
        // On success only the tags list from the response is used for the items.
        HttpMomentRequest.momentTopicHot(
            mActivity.lifecycleScope,
            search = keyword,
            onFail = { _, msg ->
                onHttpFail(msg)
            },
            onFinish = {
                refreshLayout?.isRefreshing = false
            },
            onSuccess = {
                onHttpSuccess(it.tags)
            }
        )
    }

}
