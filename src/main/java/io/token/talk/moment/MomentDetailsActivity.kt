/*
 * Shows one moment together with its comment thread and a comment box. The routed momentIntent
 * supplies the moment, loadDetails fetches its details, and MomentCommentAdapter shows them as
 * rows: a header, a comment-count title, then comment rows or an empty placeholder.
 * QuickAdapterHelper adds a load-more footer driven by MomentDetailsTrailingListener, plus a fixed
 * footer view. Tapping a comment or a nested reply stores its id in replyCommentId and points the
 * input hint at that user. A keyboard height of 0 with an empty box clears that target again. Each
 * comment's nested replies are paged in by loadSecondComment.
 */
package io.token.talk.moment

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DisplayUtils
import com.app.common.utils.NetworkUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.makeramen.roundedimageview.RoundImageView
import app.chat.emoji.ListenerDispatcher
import app.moment.CommentSendFailureHandler
import app.moment.CommentUserClickAction
import app.moment.ErrorMessageHandler
import app.moment.LikeButtonClickHandler
import app.moment.MomentDetailsAction
import app.moment.MomentDetailsCallback
import app.moment.MomentImageClickHandler
import app.moment.ShowCommentMoreAction
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.base.FooterAdapter
import io.token.talk.base.business.etx.onRefresh
import io.token.talk.base.business.etx.onTextChangedListener
import io.token.talk.base.business.etx.textString
import io.token.talk.base.business.network.entity.moment.MomentCommentInfo
import io.token.talk.base.business.network.entity.moment.MomentInfo
import io.token.talk.base.business.network.entity.moment.MomentIntent
import io.token.talk.base.business.network.request.HttpMomentRequest
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.business.utils.ViewUtils
import io.token.talk.base.business.widget.AvatarBuilder
import io.token.talk.base.business.widget.AvatarView
import io.token.talk.base.business.widget.adapter.PhotoLikeAdapter
import io.token.talk.base.business.widget.decoration.GridSpacingItemDecoration
import io.token.talk.base.module.etx.findAndProcessUrls
import io.token.talk.moment.databinding.ActivityMomentDetailsBinding
import io.token.talk.moment.enums.MomentMoreEnum
import io.token.talk.moment.menu.MomentMenuPop
import io.token.talk.moment.widget.MomentView
import io.token.talk.moment.widget.MomentViewBind

@Route(path = "/moment/MomentDetailsActivity")
class MomentDetailsActivity : BaseActivity<ActivityMomentDetailsBinding>() {
    lateinit var helper: QuickAdapterHelper
    @JvmField
    var momentInfo: MomentInfo? = null
    lateinit var layoutManager: LinearLayoutManager
    @JvmField
    var isKeyboardShown = false
    /**
     * Reset to 1 on pull-to-refresh; showError uses page 1 to pick the full-page error over the
     * footer error, and loadSecondComment sends it with each reply request.
     */
    @JvmField
    var page: Int = 1
    @JvmField
    val pageSize: Int = 20
    /**
     * Id of the comment being answered, where 0 means a plain comment on the moment; replyIndex
     * holds the adapter row of the parent comment when a nested reply is picked.
     */
    var replyCommentId = 0
    var replyIndex = 0
    /**
     * Marked for ARouter injection; loadDetails takes the moment and its id from here.
     */
    @JvmField
    @Autowired
    var momentIntent: MomentIntent = MomentIntent()

    override fun getViewBind(inflater: LayoutInflater): ActivityMomentDetailsBinding {
        return ActivityMomentDetailsBinding.inflate(inflater)
    }

    val commentAdapter: MomentCommentAdapter by lazy {
        MomentCommentAdapter()
    }

    override fun initView() {
        //背景
        setBackgroundColor(R.color.color_theme8)
        setPageBgColor(R.color.color_theme8)
        //设置TitleBar
        titleBar.setTitle("")
        titleBar.setRightIcon(R.mipmap.icon_top_more)
        // The more icon and the send button both hand off to MomentDetailsCallback, each with its
        // own numeric code.
        titleBar.setRightClickListener { MomentDetailsCallback(this, 6)(titleBar.binding.ivRight) }
        binding.refreshLayout.onRefresh {
            page = 1
            loadDetails()
        }
        // Send starts disabled and is enabled only while the trimmed input is non-empty, so
        // whitespace-only text cannot be sent.
        binding.btnSend.isEnabled = false
        binding.etComment.onTextChangedListener {
            val trim = binding.etComment.text.toString().trim()
            binding.btnSend.isEnabled = trim.isNotEmpty()
        }
        binding.btnSend.onClick { MomentDetailsCallback(this, 0)(null) }
        layoutManager = LinearLayoutManager(this)
        binding.rvMoment.layoutManager = layoutManager
        // 最简单的用法，底部自动有个默认加载更多的视图，状态会自动处理，监听滚动到底部回调自动触发
        helper = QuickAdapterHelper.Builder(commentAdapter)
            .setTrailingLoadStateAdapter(MomentDetailsTrailingListener(this))
            .build()
        binding.rvMoment.adapter = helper.adapter
        commentAdapter.animationEnable = true
        commentAdapter.isStateViewEnable = true
        // A row tap goes through replyComment, which ignores the header and title rows.
        commentAdapter.setOnItemClickListener { _, _, position ->
            replyComment(position)
        }
        // Extra footer appended after the comment adapter; its binder does nothing, so the layout
        // shows as inflated.
        val footAdapter = FooterAdapter(0)
        footAdapter.layoutId = R.layout.layout_foot_view
        footAdapter.binder = { }
        helper.addAfterAdapter(footAdapter)
        val leadingAdapter = helper.leadingLoadStateAdapter
        leadingAdapter?.isLoadEnable = true
        // Both load-state adapters fire when 5 rows from their end rather than at the very edge.
        helper.trailingLoadStateAdapter?.preloadSize = 5
        leadingAdapter?.preloadSize = 5
        showLoadingView()
        loadDetails()
    }

    /**
     * Resets momentInfo from the intent before each fetch, so the header still has data if the
     * request fails. With no connection it only shows the error and returns, so the completion
     * action that loads comments does not run in that case.
     */
    fun loadDetails() {
        momentInfo = momentIntent.momentInfo
        if (!NetworkUtils.isConnect()) {
            showError(getString(R.string.net_not))
            return
        }
        HttpMomentRequest.momentDetails(
            mActivity.lifecycleScope,
            momentIntent.momentInfo.id.toString(),
            { momentDetailsResp ->
                momentInfo = momentDetailsResp
                // The whole list is refreshed because the header and title rows read momentInfo
                // rather than any item.
                commentAdapter.notifyDataSetChanged()
            }, { code, msg ->
                showError(msg)
                ErrorMessageHandler(this, 1)(code, msg)
            }, {
                // Runs after either outcome; the comments load next and their end stops the
                // pull-to-refresh spinner.
                MomentDetailsAction(this, 3).invoke()
            })
    }

    /**
     * On the first page with no rows yet, the whole list becomes an icon-and-message state view,
     * and a null message shows as an empty string. Otherwise the rows stay and the error goes to
     * the load-more footer, whose retry reaches MomentDetailsTrailingListener.onFailRetry.
     */
    fun showError(error: String?) {
        if (page == 1) {
            if (commentAdapter.items.isNullOrEmpty()) {
                commentAdapter.stateView = ViewUtils.createEmptyViewForIcon(
                    mActivity,
                    R.mipmap.icon_default_fail, error.orEmpty()
                )
            } else {
                helper.trailingLoadState = LoadState.Error(Throwable(error))
            }
        } else {
            helper.trailingLoadState = LoadState.Error(Throwable(error))
        }
    }

    // Rows 0 and 1 are the header and the comment title, so only later rows can be replied to
    fun replyComment(position: Int) {
        if (position > 1) {
            val item = commentAdapter.getItem(position)
            if (item != null) {
                // Rows with id 0 and no user_code are placeholders and cannot be answered; a row
                // with a null id still qualifies when it has a user_code, and replyCommentId then
                // becomes 0.
                if (item.id != 0 || !TextUtils.isEmpty(item.user_code)) {
                    replyCommentId = item.id ?: 0
                    showSoftInputEditText(binding.etComment, 50L)
                    binding.etComment.hint =
                        mActivity.getString(R.string.comment_reply, item.username)
                }
            }
        }
    }

    /**
     * A height of 0 with isKeyboardShown false counts as the keyboard closing; the reply target
     * and hint are reset only when the box is empty, so a half-typed reply keeps its target.
     */
    override fun onCallKeyboardHeight(height: Int) {
        super.onCallKeyboardHeight(height)
        if (height == 0 && !isKeyboardShown) {
            if (TextUtils.isEmpty(binding.etComment.textString())) {
                replyCommentId = 0
                replyIndex = 0
                binding.etComment.hint = mActivity.getString(R.string.input_content)
                KeyboardUtils.hideSoftInput(binding.etComment)
            }
        }
    }

    /**
     * Sets state 1 and rebinds the row so the more-replies bar shows a spinner. It then requests
     * replies using the last_time of the last reply held as a cursor, or 0 when there are none.
     * The response is merged with the held replies and sorted. state is set back to 0, and the row
     * is rebound to show the remaining count. A failure goes to CommentSendFailureHandler with the
     * same comment and row.
     */
    fun loadSecondComment(info: MomentCommentInfo, position: Int) {
        info.state = 1
        commentAdapter.set(position, info)
        var replies = info.replies
        val lastTime = replies?.lastOrNull()?.last_time ?: 0L
        HttpMomentRequest.momentComments(
            mActivity.lifecycleScope,
            momentInfo?.id.toString(),
            info.id ?: 0,
            lastTime,
            page,
            pageSize,
            { comments ->
                val list = ArrayList<MomentCommentInfo>()
                replies?.let { list.addAll(it) }
                comments.comments?.let { list.addAll(it) }
                // Largest last_time first, so the last element, used as the cursor on the next
                // call, holds the smallest last_time.
                list.sortWith(compareByDescending { it.last_time })
                replies = list
                info.replies = replies
                info.state = 0
                commentAdapter.set(position, info)
            },
            CommentSendFailureHandler(this, info, position))
    }

    // Own comments can be deleted, other users' comments can only be reported
    fun showCommentMore(view: View, info: MomentCommentInfo?, onDeleted: () -> Any?) {
        val list = ArrayList<MomentMoreEnum>()
        // Ownership is decided by comparing user_code with the signed-in user id kept in
        // SpTokenTalkUtils.
        if (info?.user_code == SpTokenTalkUtils.getUserId()) {
            list.add(MomentMoreEnum.DELETE)
        } else {
            list.add(MomentMoreEnum.REPORT)
        }
        val momentMenuPop = MomentMenuPop(mActivity)
        // DELETE asks the server and then runs onDeleted; REPORT opens the report screen.
        momentMenuPop.setMenuItems(list) { androidx.lifecycle.Function1Dispatcher(this, 6, info, onDeleted)(it) }
        momentMenuPop.showAsDropDown(view)
    }

    companion object {
        /**
         * View type of row 0; the list adapter also uses 1 for the comment title, 2 for the empty
         * placeholder and 3 for comments.
         */
        const val TYPE_HEADER = 0
    }

    /**
     * Binds nested replies under one comment: a 20 dp avatar, author, time and text, plus a
     * reply-to name that is hidden when reply_name is empty. A fresh instance is made on each bind
     * of the parent row.
     */
    inner class SecondCommentAdapter : BaseQuickAdapter<MomentCommentInfo, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context, parent: ViewGroup, viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_second_comment, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MomentCommentInfo?) {
            val rivAvatar = holder.getView<RoundImageView>(R.id.rivAvatar)
            ImageLoadUtils.loadSized(
                mActivity,
                item?.avatar,
                rivAvatar,
                R.mipmap.icon_avatar,
                DisplayUtils.dp2px(20f)
            )
            // Nested replies pass 1 to CommentUserClickAction, while top-level comments pass 0.
            rivAvatar.onClick { CommentUserClickAction(item, 1).invoke() }
            holder.setText(R.id.tvFromUser, item?.username)
            if (TextUtils.isEmpty(item?.reply_name)) {
                holder.setGone(R.id.tvToUser, true)
            } else {
                holder.setVisible(R.id.tvToUser, true)
                holder.setText(R.id.tvToUser, item?.reply_name)
            }
            holder.setText(R.id.tvTime, "· ${item?.time}")
            holder.setText(R.id.tvComment, item?.content)
        }

    }

    /**
     * Rows 0 and 1 hold list items too, but they are bound from momentInfo rather than from their
     * item; comments start at position 2.
     */
    inner class MomentCommentAdapter : BaseQuickAdapter<MomentCommentInfo, QuickViewHolder>() {

        /**
         * Past row 1 the type comes from the list's last item, not the row's own item. If that
         * item has id 0, every such row is the placeholder type 2; otherwise it is type 3. For
         * example, header, title and one id-0 item give types 0, 1 and 2. list.last() cannot fail
         * here, because position 2 implies at least three items.
         */
        override fun getItemViewType(position: Int, list: List<MomentCommentInfo>): Int {
            return when (position) {
                TYPE_HEADER -> {
                    //头布局
                    TYPE_HEADER
                }

                1 -> {
                    //评论 title
                    1
                }

                else -> {
                    //列表 和无数据占位
                    //item 占位
                    val item = list.last()
                    if (item.id == 0) 2
                    else 3
                }
            }
        }

        override fun onCreateViewHolder(
            context: Context, parent: ViewGroup, viewType: Int
        ): QuickViewHolder {
            return when (viewType) {
                TYPE_HEADER -> {
                    // 头布局
                    QuickViewHolder(R.layout.layout_moment_detail_header, parent)
                }

                1 -> {
                    //评论 title
                    QuickViewHolder(R.layout.layout_moment_detail_comment_title, parent)
                }

                2 -> {
                    QuickViewHolder(R.layout.layout_empty_views, parent)
                }

                else -> {
                    // 列表
                    val quickViewHolder =
                        QuickViewHolder(R.layout.item_moment_detail_comment, parent)
                    quickViewHolder
                }
            }
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder, position: Int, item: MomentCommentInfo?
        ) {
            when (getItemViewType(position)) {
                TYPE_HEADER -> {
                    // 头布局
                    if (momentInfo != null) {
                        val ivAvatar = holder.getView<AvatarView>(R.id.ivAvatar)
                        ivAvatar.setData(AvatarBuilder(AvatarBuilder.Builder(momentInfo?.avatar)))
                        ivAvatar.onClick { MomentDetailsAction(this@MomentDetailsActivity, 5).invoke() }
                        holder.setText(R.id.tvUserName, momentInfo?.username)
                        holder.setText(R.id.tvTime, momentInfo?.create_time)
                        val rvLikeUser = holder.getView<RecyclerView>(R.id.rvLikeUser)
                        rvLikeUser.layoutManager = GridLayoutManager(mActivity, 9)
                        val itemDecorationCount = rvLikeUser.itemDecorationCount
                        // The holder's grid can be rebound many times; adding the 9-column spacing
                        // only when none exists keeps the gaps from stacking on each bind.
                        if (itemDecorationCount <= 0) {
                            rvLikeUser.addItemDecoration(
                                GridSpacingItemDecoration(
                                    9,
                                    DisplayUtils.dp2px(mActivity, 8f),
                                    true,
                                )
                            )
                        }
                        // A new like adapter is made per bind and handed to LikeButtonClickHandler
                        // along with the grid and momentView.
                        val adapter = PhotoLikeAdapter()
                        rvLikeUser.adapter = adapter
                        if (momentInfo?.like_users.isNullOrEmpty()) {
                            rvLikeUser.visibility = View.GONE
                        } else {
                            rvLikeUser.visibility = View.VISIBLE
                        }
                        val momentViewBind = MomentViewBind()
                        momentViewBind.ctx = mActivity
                        val momentView = holder.getView<MomentView>(R.id.momentView)
                        // momentInfo!! holds because this branch is entered only after the null
                        // check above.
                        momentView.bind(
                            momentInfo!!,
                            true,
                            LikeButtonClickHandler(momentViewBind, this@MomentDetailsActivity, adapter, momentView, rvLikeUser),
                            {},
                            MomentImageClickHandler(momentViewBind, this@MomentDetailsActivity, 0),
                            MomentImageClickHandler(momentViewBind, this@MomentDetailsActivity, 1),
                        )
                        adapter.submitList(momentInfo?.like_users)
                        adapter.setOnItemClickListener { a, v, p -> ListenerDispatcher(adapter, 4).onClick(a, v, p) }
                    }
                }

                1 -> {
                    holder.setText(
                        R.id.tvCommentTitle,
                        mActivity.getString(
                            R.string.comment_count, "${momentInfo?.comment_count}"
                        )
                    )
                }

                2 -> {
                }

                else -> {
                    if (item == null) {
                        return
                    }
                    val rivAvatar = holder.getView<RoundImageView>(R.id.rivAvatar)
                    ImageLoadUtils.loadSized(
                        mActivity,
                        item.avatar,
                        rivAvatar,
                        R.mipmap.icon_avatar,
                        DisplayUtils.dp2px(34f)
                    )
                    rivAvatar.onClick { CommentUserClickAction(item, 0).invoke() }
                    holder.setText(R.id.tvUserName, item.username)
                    holder.setText(R.id.tvTime, "· ${item.time}")
                    // 评论内容
                    val tvComment = holder.getView<TextView>(R.id.tvComment)
                    // URLs in the content are processed into the spannable before display;
                    // LinkMovementMethod below makes those spans respond to taps while the text
                    // stays selectable.
                    tvComment.text = SpannableStringBuilder(item.content.orEmpty()).also { findAndProcessUrls(tvComment, it) { false } }
                    tvComment.setTextIsSelectable(true)
                    tvComment.movementMethod = LinkMovementMethod.getInstance()

                    // Tapping the text answers this comment the same way a row tap does.
                    tvComment.onClick {
                        replyComment(position)
                    }
                    //添加二级评论
                    val rvSecondComments = holder.getView<RecyclerView>(R.id.rvSecondComments)
                    val rlMore = holder.getView<RelativeLayout>(R.id.rlMore)
                    // 二级评论处理
                    val replies = item.replies
                    if (replies.isNullOrEmpty()) {
                        rvSecondComments.visibility = View.GONE
                        rlMore.visibility = View.GONE
                    } else {
                        rvSecondComments.visibility = View.VISIBLE
                        val secondCommentAdapter = SecondCommentAdapter()
                        //添加二级评论
                        rvSecondComments.layoutManager =
                            LinearLayoutManager(mActivity)
                        rvSecondComments.adapter = secondCommentAdapter
                        secondCommentAdapter.submitList(replies)
                        // Picking a nested reply answers that reply's id and records this parent
                        // row in replyIndex.
                        secondCommentAdapter.setOnItemClickListener { _, _, pos ->
                            val reply = secondCommentAdapter.getItem(pos) ?: return@setOnItemClickListener
                            replyCommentId = reply.id ?: 0
                            replyIndex = position
                            showSoftInputEditText(binding.etComment, 50L)
                            binding.etComment.hint =
                                mActivity.getString(R.string.comment_reply, reply.username)
                        }
                        // The more-replies bar has three states. It shows a spinner while
                        // loadSecondComment runs and is hidden once the loaded replies reach
                        // reply_count. Otherwise it shows the count left: reply_count 10 with 3
                        // loaded shows 7.
                        if (item.state == 1) {
                            rlMore.visibility = View.VISIBLE
                            holder.setGone(R.id.llMore, true)
                            holder.setVisible(R.id.progressMore, true)
                        } else if (item.reply_count <= secondCommentAdapter.items.size) {
                            //已加载全部回复评论了
                            rlMore.visibility = View.GONE
                        } else {
                            rlMore.visibility = View.VISIBLE
                            val moreCount = item.reply_count - replies.size
                            holder.setText(
                                R.id.tvMore,
                                mActivity.getString(R.string.comment_more_reply, "$moreCount")
                            )
                            holder.setGone(R.id.progressMore, true)
                            holder.setVisible(R.id.llMore, true)
                        }
                    }
                    val ivMore = holder.getView<View>(R.id.ivMore)
                    ivMore.onClick { ShowCommentMoreAction(this@MomentDetailsActivity, ivMore, item, this@MomentCommentAdapter, position).invoke() }
                    // Loads the next batch of nested replies for this comment.
                    holder.getView<View>(R.id.llMore).onClick {
                        loadSecondComment(item, position)
                    }
                }
            }
        }

    }

}
