/*
 * Renders a moment's body: text with clickable links, topics and mentions, an optional link
 * preview card, and either one sized image or a three-column grid. bind fills every part from a
 * MomentInfo and switches between two modes. List mode caps the text at DEFAULT_MAX lines and
 * makes the whole view open the details. Detail mode shows all the text and makes it selectable.
 * Spans are added in a fixed order, URLs then topics then mentions, and a range is skipped when it
 * overlaps a clickable span already present. open is a one-second guard, shared through the opened
 * flag, that the grid's touch handler uses.
 */
package io.token.talk.moment.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.app.common.etx.onClick
import com.app.common.image.ImageLoadBuilder
import com.app.common.image.ImageLoadUtils
import com.app.common.image.ScaleType
import com.app.common.utils.DisplayUtils

import io.token.talk.base.business.etx.goImageActivity
import io.token.talk.base.business.network.entity.moment.MomentAtUser
import io.token.talk.base.business.network.entity.moment.MomentInfo
import io.token.talk.base.business.network.entity.moment.MomentTopicSection
import io.token.talk.base.business.widget.adapter.PhotoAdapter
import io.token.talk.base.business.widget.decoration.GridSpacingItemDecoration
import io.token.talk.base.module.R
import io.token.talk.base.module.etx.findAndProcessUrls
import io.token.talk.base.module.etx.MomentAtUserClickableSpan
import io.token.talk.base.module.etx.MomentTopicClickableSpan
import app.moment.MomentLinkAction
import app.moment.MomentOpenAction
import app.moment.MomentLinkClickHandler
import io.token.talk.moment.databinding.LayoutMomentTextBinding
import io.token.talk.resource.emoji.EmojiInputFilter

/**
 * The only constructor takes an AttributeSet, so the view is built from XML; bind sets the
 * visibility of the link card and both image views on every call, so it can be called again with
 * another moment.
 */
class MomentTextView constructor(var ctx: Context, at: AttributeSet) : LinearLayoutCompat(ctx, at) {

    companion object {
        const val DEFAULT_MAX = 6
    }

    /**
     * Inflated and attached to this layout at construction, so all child views exist before bind
     * runs.
     */
    val binding = LayoutMomentTextBinding.inflate(LayoutInflater.from(ctx), this, true)

    /**
     * Fixed at DEFAULT_MAX and used as the line limit in list mode.
     */
    val maxLines = DEFAULT_MAX
    /**
     * Set by open while its one-second window runs; it is the only state shared between successive
     * open calls.
     */
    @JvmField
    var opened = false

    /**
     * Guards against double firing for 1000 ms. clickAction gets true at once and false after the
     * delay.
     */
    fun open(
        openDetail: () -> Unit = {},
        clickAction: (isOpen: Boolean) -> Unit = {}
    ) {
        // A second call inside the window does nothing at all: neither callback runs and the timer
        // is not restarted.
        if (opened.not()) {
            opened = true
            clickAction.invoke(true)
            openDetail.invoke()
            // The reset is posted to the text view, so it runs on the UI thread after 1000 ms, and
            // clickAction then receives false.
            binding.tvContent.postDelayed({
                opened = false
                clickAction.invoke(false)
            }, 1000)
        }
    }

    /**
     * 绑定数据
     *
     * @param moment  数据
     * @param isDetail 是否是详情
     * @param onLinkClick 链接点击
     */
    @SuppressLint("ClickableViewAccessibility")
    fun bind(
        moment: MomentInfo,
        isDetail: Boolean,
        onLinkClick: (handle: Boolean) -> Unit = {},
    ) {
        // 文本内容设置
        binding.tvContent.filters = arrayOf(EmojiInputFilter(ctx))
        // Detail mode lifts the line limit; list mode caps it at maxLines, so a ten-line post
        // shows only its first six lines.
        if (isDetail) {
            binding.tvContent.maxLines = Int.MAX_VALUE
            binding.tvContent.ellipsize = TextUtils.TruncateAt.END
        } else {
            binding.tvContent.maxLines = maxLines
            binding.tvContent.ellipsize = null
        }
        binding.tvContent.text = moment.content
        // Text selection is turned on only in detail mode.
        binding.tvContent.setTextIsSelectable(isDetail)
        // In a list a tap on the text opens the details, unless it was a tap on a link of the text.
        binding.tvContent.onClick { MomentOpenAction(isDetail, this, moment, 0).invoke() }

        //key words
        val tags: List<MomentTopicSection>? = moment.tags
        // Both lists may be null or empty; each entry carries start and end offsets into the
        // content.
        val mentionUsers: List<MomentAtUser>? = moment.mention_users
        // Links open in the app's web page, topics on their topic page, mentions in the user center.
        val onLinkUrlClickHandler: (String) -> Boolean = { MomentLinkClickHandler(this, onLinkClick, 0)(it) as Boolean }

        // LinkMovementMethod routes taps on the text to the ClickableSpans added below; without it
        // the spans would only change colour.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()

        // Edits a copy of the text just set; the result is written back as one value at the end.
        val spannableString = SpannableStringBuilder(binding.tvContent.text)

        // 1、 添加url
        findAndProcessUrls(binding.tvContent,spannableString,onLinkUrlClickHandler)

        //2、topic
        if (!tags.isNullOrEmpty()) {
            tags.forEach { tag ->
                val start = tag.start
                val end = tag.end
                // Ranges outside the text are skipped: with content of length 10, a tag at 3..8 is
                // styled but one at 5..12 is ignored.
                if (start >= 0 && end <= spannableString.length) {
                    // Any clickable span already overlapping the range, such as a URL from step 1,
                    // leaves this topic plain, so URLs take priority.
                    val clickableSpanList = spannableString.getSpans(start, end, ClickableSpan::class.java)
                    if (clickableSpanList.isEmpty()) {
                        spannableString.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(binding.tvContent.context, R.color.color_link)),
                            start,
                            end,
                            android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // The topic handler is built with code 1; mentions below use 2, and plain
                        // URLs use 0.
                        spannableString.setSpan(
                            MomentTopicClickableSpan(MomentLinkClickHandler(this, onLinkClick, 1), tag, binding.tvContent),
                            start,
                            end,
                            android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }

            }
        }

        //3、mention_user
        if (!mentionUsers.isNullOrEmpty()) {
            mentionUsers.forEach { user ->
                val start = user.start
                val end = user.end
                if (start >= 0 && end <= spannableString.length + 1) {
                    // An exception while looking up or setting spans for one mention is printed,
                    // and only that mention is skipped; the loop goes on.
                    try {
                        // Topics were added first, so a mention that overlaps a topic or a URL
                        // span stays unstyled.
                        val clickableSpanList = spannableString.getSpans(start, end, ClickableSpan::class.java)
                        if (clickableSpanList.isEmpty()) {
                            spannableString.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(binding.tvContent.context, R.color.color_link)),
                                start,
                                end,
                                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannableString.setSpan(
                                MomentAtUserClickableSpan(MomentLinkClickHandler(this, onLinkClick, 2), user, binding.tvContent),
                                start,
                                end,
                                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // Only this assignment makes the spans visible; every step above edited the copy.
        binding.tvContent.text = spannableString

        if (!isDetail) {
            binding.tvContent.post {
            }

        }
        // URL 内容加载
        val linkInfo = moment.link_info
        // The card is shown only when both url and title are non-empty; a link that has a url but
        // no title is hidden, the same as no link at all.
        if (linkInfo?.url.isNullOrEmpty()) { // 没有 URL，隐藏 URL 视图布局
            binding.llUrlContent.visibility = View.GONE
        } else { // 显示 URL 显示布局
            if (linkInfo?.title.isNullOrEmpty()) {
                binding.llUrlContent.visibility = View.GONE
            } else {
                binding.llUrlContent.visibility = View.VISIBLE
                // 标题赋值
                binding.tvUrlTitle.text = linkInfo?.title
                // 摘要赋值
                binding.tvUrlDescription.text = linkInfo?.description
                // URL地址赋值
                binding.tvUrlContent.text = linkInfo?.url
                // 网站LOGO加载
                if (linkInfo?.favicon.isNullOrEmpty()) {
                    // The favicon is optional inside a shown card: an empty one hides only the
                    // logo, and a present one is loaded at 44 dp.
                    binding.rivUrlLogo.visibility = GONE
                } else {
                    binding.rivUrlLogo.visibility = VISIBLE
                    ImageLoadUtils.loadSized(
                        ctx, linkInfo?.favicon, binding.rivUrlLogo,
                        R.mipmap.default_photo, DisplayUtils.dp2px(44f)
                    )
                }
            }
        }
        // URL 加载点击事件
        binding.llUrlContent.onClick { MomentLinkAction(0, moment).invoke() }

        // 图片加载
        val mediaUrls = moment.media_urls
        // Three layouts: no media hides both image views, exactly one item uses the single sized
        // image, and two or more use the grid.
        if (mediaUrls.isNullOrEmpty()) {
            binding.rivImage.visibility = View.GONE
            binding.rvImage.visibility = View.GONE
        } else {
            if (1 == mediaUrls.size) {
                binding.rivImage.visibility = View.VISIBLE
                binding.rvImage.visibility = View.GONE
                val firstItem = mediaUrls.first()
                // If the single item has an empty url, no image is loaded and no click is
                // attached.
                if (firstItem.url.isNotEmpty()) {
                    binding.rivImage.visibility = View.VISIBLE
                    val localSize = firstItem.let {
                        // Computed from the media's own width and height; the pair is treated as
                        // dp when it is applied to the layout params below.
                        ImageLoadUtils.computeImageSize(it.width.toFloat(), it.height.toFloat())
                    }
                    val layoutParams: ViewGroup.LayoutParams = binding.rivImage.layoutParams
                    val layoutParamsImage = layoutParams as LinearLayout.LayoutParams
                    layoutParamsImage.apply {
                        width = DisplayUtils.dp2px(localSize.first)
                        height = DisplayUtils.dp2px(localSize.second)
                    }
                    // The params must be reassigned for the new size to take effect.
                    binding.rivImage.layoutParams = layoutParamsImage
                    ImageLoadBuilder.create(ctx, firstItem.url, binding.rivImage).let {
                        it.errorRes = R.drawable.round_theme7_line_theme6_6_2
                        it.placeholderRes = R.drawable.round_theme7_line_theme6_6_2
                        it.scaleType(ScaleType.FIT_XY)
                        // The loader is asked for twice the computed values; for example, 150 by
                        // 200 becomes a request for 300 by 400.
                        it.width = localSize.first.toInt() * 2
                        it.height = localSize.second.toInt() * 2
                        // If either converted size came out as zero or less, the image is cropped
                        // to the view instead of stretched.
                        if (layoutParamsImage.width > 0 && layoutParamsImage.height > 0) {
                            it.scaleType = ScaleType.FIT_XY
                        } else {
                            it.scaleType(ScaleType.CENTER_CROP)
                        }
                        ImageLoadUtils.load2(it)
                    }
                    binding.rivImage.onClick {
                        // The viewer receives only this item, opened at index 0.
                        arrayListOf(firstItem).goImageActivity(0)
                    }
                } else {
                    binding.rvImage.visibility = View.GONE
                }
            }else{
                binding.rivImage.visibility = View.GONE
                binding.rvImage.visibility = View.VISIBLE
                val gridImages = mediaUrls
                // A new three-column layout manager and a new adapter are set on every bind.
                binding.rvImage.layoutManager = GridLayoutManager(ctx, 3)
                // The decoration is added only once, because repeated binds would otherwise stack
                // another 6 dp of spacing each time.
                if (binding.rvImage.itemDecorationCount == 0) {
                    binding.rvImage.addItemDecoration(
                        GridSpacingItemDecoration(
                            3,
                            DisplayUtils.dp2px(ctx, 6f),
                            false
                        )
                    )
                }
                val imageAdapter = PhotoAdapter()
                binding.rvImage.adapter = imageAdapter
                // The grid shows at most the first three images, while a tap passes the full list,
                // so the position still points at the same item; with five images, a tap on the
                // third opens index 2 of all five.
                imageAdapter.submitList(gridImages.take(3))
                imageAdapter.setOnItemClickListener { _, _, position ->
                    ArrayList(gridImages).goImageActivity(position)
                }
                if (!isDetail) {
                    // Returns false so the adapter's item clicks still fire; the row's own click is
                    // held back for a second while the image viewer opens.
                    binding.rvImage.setOnTouchListener { _, event ->
                        if (event.action == MotionEvent.ACTION_UP) {
                            // openDetail keeps its default no-op here, so only onLinkClick is
                            // called: with true now and with false a second later.
                            open(clickAction = onLinkClick)
                        }
                        false
                    }
                }
            }
        }

        if (!isDetail) {
            // In list mode a tap anywhere on the view opens the moment with code 1, while the text
            // itself uses code 0.
            onClick { MomentOpenAction(isDetail, this, moment, 1).invoke() }
        }
    }

}
