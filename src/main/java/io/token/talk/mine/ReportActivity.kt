/*
 * Shows a report screen where the user picks one reason from a two-column grid, types content and
 * attaches photos. Confirming first requires non-empty content. It then uploads the queued photos
 * in pendingMedia to OSS one at a time, and only after that runs ReportSubmitHandler. Text edits
 * and photo deletions are sent to ReportActivityHandler, and photo taps to MineItemClickListener.
 * These handlers get the activity itself, so they share its fields: the adapters, pendingMedia and
 * the injected type and targetId.
 */
package io.token.talk.mine

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import com.app.common.utils.DisplayUtils
import com.app.common.utils.ToastUtil
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.luck.picture.lib.entity.LocalMedia
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.etx.onTextChangedListener
import io.token.talk.base.business.oss.ALiYunOssManager
import io.token.talk.base.business.widget.decoration.GridSpacingItemDecoration
import io.token.talk.base.module.adapter.ChoicePhotoAdapter
import io.token.talk.mine.databinding.ActivityReportBinding
import java.util.LinkedList

/**
 * This route path is the address other modules use to open this screen through ARouter.
 */
@Route(path = "/mine/ReportActivity")
class ReportActivity : BaseActivity<ActivityReportBinding>() {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    @Autowired
    @JvmField
    var type = DEFAULT_TYPE

    @Autowired
    @JvmField
    var targetId = ""

    /**
     * Both adapters are assigned in initView, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ListItemAdapter
    lateinit var mItemAdapter: ChoicePhotoAdapter

    /**
     * The same count sets the photo grid's columns and its spacing decoration, so the two stay
     * aligned.
     */
    val spanCount = 3
    val maxSelectNum = 3

    /**
     * 待上传到 OSS 的照片
     */
    val pendingMedia = LinkedList<LocalMedia>()

    override fun getViewBind(inflater: LayoutInflater): ActivityReportBinding {
        return ActivityReportBinding.inflate(inflater)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        setBackgroundColor(R.color.color_theme8)
        titleBar.setTitle(mActivity.getString(R.string.report))

        // 举报内容
        binding.etContent.onTextChangedListener { ReportActivityHandler(this, 0)(binding.etContent.text.toString()) }

        // 确认
        binding.btnConfirm.onClick {
            doReport()
        }

        // 举报内容列表
        binding.rvReasonList.layoutManager = GridLayoutManager(mActivity, 2)
        // The first reason starts checked, so one reason is always selected before the user taps.
        adapter = ListItemAdapter().apply {
            val list = ArrayList<ReportItem>().apply {
                add(ReportItem(mActivity.getString(R.string.report_content1), true))
                add(ReportItem(mActivity.getString(R.string.report_content2), false))
                add(ReportItem(mActivity.getString(R.string.report_content3), false))
                add(ReportItem(mActivity.getString(R.string.report_content4), false))
                add(ReportItem(mActivity.getString(R.string.report_content5), false))
                add(ReportItem(mActivity.getString(R.string.report_content6), false))
            }
            submitList(list)

            // Tapping sets check to true only at the tapped index and false everywhere else, so
            // exactly one reason stays selected. For example, tapping position 3 clears position 0
            // and selects 3, and then the whole grid is redrawn.
            setOnItemClickListener { adapter, _, position ->
                for (i in 0 until adapter.itemCount) {
                    val item = getItem(i) ?: continue
                    item.check = position == i
                }

                adapter.notifyDataSetChanged()
            }
        }

        binding.rvReasonList.addItemDecoration(
            GridSpacingItemDecoration(2, DisplayUtils.dp2px(16F), false)
        )
        binding.rvReasonList.adapter = adapter

        // 图片列表
        val layoutManager = GridLayoutManager(mActivity, spanCount)
        binding.rvPhoto.layoutManager = layoutManager
        mItemAdapter = ChoicePhotoAdapter().apply {
            // Removes the tapped photo and keeps one add slot at the end.
            deleteCallback = { ReportActivityHandler(this@ReportActivity, 1)(it) }
        }
        binding.rvPhoto.adapter = mItemAdapter
        binding.rvPhoto.addItemDecoration(
            GridSpacingItemDecoration(spanCount, DisplayUtils.dp2px(12F), false)
        )

        // 设置监听器
        mItemAdapter.setOnItemClickListener(MineItemClickListener(this, 1))
        // Seeds the photo grid with one blank LocalMedia, the add slot mentioned above, so the
        // grid is not empty at the start.
        val list = ArrayList<LocalMedia>().apply {
            add(LocalMedia())
        }
        mItemAdapter.submitList(list)
    }

    private fun doReport() {
        // The content check comes first, so nothing is uploaded when the report text is empty.
        if (!checkContentSize()) {
            return
        }

        // 图片、视频上传 OSS
        uploadPendingMedia(ReportSubmitHandler(this, 0)::invoke)
    }

    /**
     * 图片、视频上传 OSS
     */
    fun uploadPendingMedia(callback: () -> Unit) {
        // An empty queue ends the recursion, and callback runs exactly once per call chain.
        if (pendingMedia.isEmpty()) {
            callback()
            return
        }

        // poll removes the head, so an item is tried only once, whether or not its upload
        // succeeds; a failed upload is reported and skipped.
        val poll = pendingMedia.poll()
        // Only items with empty customData are uploaded. Items that already carry customData are
        // dropped from the queue without an upload.
        if (poll != null && TextUtils.isEmpty(poll.customData)) {
            // The next upload starts only from onFinishedCallback, so uploads run one after
            // another. With A, B and C queued, callback runs after C finishes.
            ALiYunOssManager.getInstance().asyncPutImage(
                poll.availablePath,
                onSuccessCallback = { androidx.test.espresso.ActionFunction1(10, poll, this)(it) },
                onErrorCallback = { ToastUtil.showMessage(getString(io.token.talk.base.module.R.string.upload_img_failed) + ":" + it) },
                onFinishedCallback = {
                    if (pendingMedia.isNotEmpty()) {
                        uploadPendingMedia(callback)
                        return@asyncPutImage Unit
                    }

                    callback()
                }
            )
        } else if (pendingMedia.isNotEmpty()) {
            // A skipped item moves straight on to the rest of the queue.
            uploadPendingMedia(callback)
        } else {
            callback()
        }
    }

    /**
     * Declared inner so binding can use the activity's mActivity for colors.
     */
    inner class ListItemAdapter : BaseQuickAdapter<ReportItem, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_report_content, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ReportItem?) {
            val tvReport = holder.getView<TextView>(R.id.tvReport)
            tvReport.text = item?.content
            // A checked reason is drawn with a rounded, stroked fill and white text, and an
            // unchecked one uses a drawable resource and the theme text color.
            if (item?.check == true) {
                tvReport.background = GradientDrawable().apply {
                    cornerRadius = DisplayUtils.dip2px(6f).toFloat()
                    setStroke(DisplayUtils.dip2px(0.75f), Color.parseColor("#3B68F6"))
                    setColor(Color.parseColor("#7897FB"))
                }
                tvReport.setTextColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.color_white
                    )
                )
            } else {
                tvReport.setBackgroundResource(R.drawable.round_theme8_line_theme6_6)
                tvReport.setTextColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.color_theme0
                    )
                )
            }
        }
    }

    /**
     * check is mutable because the click handler flips it in place instead of replacing items.
     */
    data class ReportItem(
        val content: String,
        var check: Boolean,
    )

    /**
     * 举报内容是否为空
     */
    private fun checkContentSize(): Boolean {
        /**
         * The trim means content that is only whitespace counts as empty.
         */
        val content: String = binding.etContent.text.toString().trim()
        if (content.isEmpty()) {
            ToastUtil.showMessage(mActivity.getString(io.token.talk.base.business.R.string.report_content_toast_0))
            return false
        }
        return true
    }
}
