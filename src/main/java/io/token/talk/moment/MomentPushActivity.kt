/*
 * Screen for writing a moment post, with text, mentions, emojis, up to nine photos and a link
 * preview. When ARouter delivers a MomentInfo in moment, onInit refills the editor from it. That
 * covers the text, the mention blocks in the MentionManager instance keyed by mentionKey, the
 * photo adapter and the link preview. Publishing, the @ and topic buttons, and per-change link
 * lookup (through MomentPushMentionListener) are handed to external action objects. The emoji
 * panel and the soft keyboard are kept apart: the emoji button swaps one for the other, and a
 * keyboard report above 40 hides the panel.
 */
package io.token.talk.moment

import com.blankj.utilcode.util.KeyboardUtils
import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.moment.MomentPushActionLambda
import app.moment.MomentPushInputLambda
import com.app.common.etx.setOnClick
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DisplayUtils
import com.app.common.utils.InputFilterEnCh
import com.app.common.utils.animBtmToTopShow
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.luck.picture.lib.entity.LocalMedia
import io.token.talk.base.business.network.entity.moment.MomentInfo
import io.token.talk.base.business.network.entity.moment.MomentLinkInfo
import io.token.talk.base.business.widget.decoration.GridSpacingItemDecoration
import io.token.talk.base.module.base.BaseUpLoadActivity
import io.token.talk.base.module.mention.MentionBlock
import io.token.talk.base.module.mention.MentionInstance
import io.token.talk.base.module.mention.MentionManager
import io.token.talk.moment.databinding.ActivityMomentPushBinding
import io.token.talk.resource.emoji.EmojiBean
import io.token.talk.resource.emoji.EmojiDataUtils
import io.token.talk.resource.emoji.EmojiInputFilter

/**
 * 朋友圈编辑
 */
@Route(path = "/moment/MomentPushActivity")
class MomentPushActivity : BaseUpLoadActivity<ActivityMomentPushBinding>() {

    override fun getViewBind(inflater: LayoutInflater): ActivityMomentPushBinding {
        return ActivityMomentPushBinding.inflate(inflater)
    }

    /**
     * Hands the photo list to BaseUpLoadActivity as its recyclerView.
     */
    override val recyclerView: RecyclerView
        get() = binding.rvPhoto

    /**
     * Injected from the "moment" extra. When null, onInit skips the restore block and the editor
     * starts empty.
     */
    @Autowired
    @JvmField
    var moment: MomentInfo? = null
    /**
     * Preview data read by showUrlPreview. While null, the preview panel is left untouched.
     */
    var linkInfo: MomentLinkInfo? = null

    // Link previews by the link they were resolved from.
    val mentionCache = LinkedHashMap<String, MomentLinkInfo>()
    /**
     * Registered with MentionManager in onInit, and matched against instance targetIds when saved
     * mentions are restored.
     */
    val mentionKey = "moment"

    /**
     * Does nothing while linkInfo is null. Otherwise it slides rlUrl in over 300 ms and fills the
     * favicon, title and description from linkInfo.
     */
    fun showUrlPreview() {
        linkInfo?.let {
            binding.rlUrl.animBtmToTopShow(300L) {}
            ImageLoadUtils.loadDefaultPhoto(mActivity, it.favicon, binding.rivUrlLogo)
            binding.tvUrlTitle.text = it.title
            binding.tvUrlContent.text = it.description
        }

    }

    /**
     * Wraps showUrlPreview as a Runnable so it can be posted to a handler.
     */
    private val runUrl = Runnable { showUrlPreview() }
    override fun onCallKeyboardHeight(height: Int) {
        super.onCallKeyboardHeight(height)
        // Heights of 40 or less, such as 0 when the keyboard closes, leave the emoji panel alone.
        // A report of 600 hides it, so the panel and keyboard never show together.
        if (height > 40) {
            if (binding.rvEmoji.visibility == View.VISIBLE) {
                binding.rvEmoji.visibility = View.GONE
            }
        }

    }

    @SuppressLint("SetTextI18n")
    override fun onInit() {
        titleBar.showTitleBar("")
        //取消
        val tvCancel = mActivity.getString(R.string.str_cancel)
        // Swaps the back icon for a text "cancel" button that routes through onBackPressed.
        titleBar.binding.also {
            it.rLayoutLeft.visibility = View.GONE
            it.ivLeft.visibility = View.GONE
            it.tvLeft.visibility = View.VISIBLE
            it.tvLeft.text = tvCancel
        }
        titleBar.setLeftClickListener {
            onBackPressed()
        }
        titleBar.setRightTitle(mActivity.getString(R.string.str_publish))
        titleBar.setRightTextColor(R.color.app_color)
        titleBar.setRightClickListener(MomentPushInputLambda(this, 3))

        binding.etContent.also {
            // Filters run in array order, so the length filter sees input before EmojiInputFilter
            // does. Its callback only shows the moment_input_tip toast.
            it.filters = arrayOf<InputFilter>(
                InputFilterEnCh(
                    10000,
                    4000,
                    500
                ) { _, _ ->
                    Toast.makeText(
                        mActivity,
                        mActivity.getString(R.string.moment_input_tip),
                        Toast.LENGTH_SHORT
                    ).show()
                },
                EmojiInputFilter(mActivity)
            )
        }

        binding.ivPhoto.setOnClick {
            // The photo count only gates the picker and is not passed on. With 9 photos, maxSize
            // is 0 and nothing opens; with 7 it is 2 and onChoicePhoto runs.
            val maxSize = 9 - mPhotoAdapter.items.size
            if (maxSize > 0) {
                onChoicePhoto()
            }
        }
        binding.ivAt.setOnClick(MomentPushActionLambda(this, 4))
        binding.ivTopic.setOnClick(MomentPushActionLambda(this, 5))
        // A tap while the panel is visible hides it and raises the keyboard. Otherwise the
        // keyboard is hidden first and then the panel is shown.
        binding.ivEmoji.setOnClick {
            if (binding.rvEmoji.visibility == View.VISIBLE) {
                binding.rvEmoji.visibility = View.GONE
                showSoftInputEditText(binding.etContent)
            } else {
                KeyboardUtils.hideSoftInput(binding.etContent)
                binding.rvEmoji.visibility = View.VISIBLE
            }
        }
        // Registered before the edit block below, which looks up MentionManager instances by
        // mentionKey.
        MentionManager.getInstance().addInstance(mentionKey)
        binding.etContent.setOnTextChangedListener(MomentPushMentionListener(this))
        // Returns false, so key events, including delete, are never consumed here and still reach
        // the EditText's own handling.
        binding.etContent.setOnKeyListener { _, _, _ -> false }
        //表情
        binding.rvEmoji.layoutManager = GridLayoutManager(mActivity, 8)
        binding.rvEmoji.addItemDecoration(
            GridSpacingItemDecoration(
                8, DisplayUtils.dp2px(mActivity, 8f), true
            )
        )
        val emojiAdapter = EmojiAdapter()
        binding.rvEmoji.adapter = emojiAdapter
        val emojiDataUtils = EmojiDataUtils.getInstance()
        val emojiBeans = emojiDataUtils.emojiBeans
        // The emojiBeans reference is read before loadEmojis runs, and that same reference is
        // submitted to the adapter.
        if (emojiBeans.isEmpty()) {
            emojiDataUtils.loadEmojis()
        }
        emojiAdapter.submitList(emojiBeans)
        // selectionStart is -1 when the field has no selection, so it is clamped to 0. The emoji's
        // englishName is inserted as text and passes through the filters set above.
        emojiAdapter.setOnItemClickListener { _, _, position ->
            val item = emojiAdapter.getItem(position)
            item?.let {
                val insertText = it.englishName
                binding.etContent.text?.insert(
                    maxOf(binding.etContent.selectionStart, 0),
                    insertText
                )
            }
        }

        //edit
        moment?.let {
            binding.etContent.setText(it.content)
            //reset mention bean
            val mentionMgr = MentionManager.getInstance()
            val mentions = it.mention_users
            val stack = mentionMgr.instances
            var mentionInstance: MentionInstance? = null
            // Uses the first instance whose targetId contains mentionKey. If none matches, or
            // mention_users is null, saved mentions are dropped without error.
            if (mentions != null) {
                for (i in stack.indices) {
                    val item = stack[i]
                    if (item.targetId?.contains(mentionKey) == true) {
                        mentionInstance = item
                        break
                    }
                }
                mentionInstance?.let { instance ->
                    val blocks = instance.blocks
                    // Each saved mention becomes an already-inserted block. A null entry or a
                    // missing start or end falls back to DEFAULT_VALUE, and a null pic becomes an
                    // empty portrait. If blocks is null, nothing is added.
                    for (mention in mentions) {
                        val newBlock = MentionBlock()
                        newBlock.userId = mention?.user_code
                        newBlock.inserted = true
                        newBlock.userName = mention?.username
                        newBlock.portrait = mention?.pic.orEmpty()
                        newBlock.start = mention?.start ?: DEFAULT_VALUE
                        newBlock.end = mention?.end ?: DEFAULT_VALUE
                        blocks?.add(newBlock)
                    }
                }
            }
            // The cursor is placed only when the saved content is non-empty; photos and link
            // preview are restored either way.
            if (!TextUtils.isEmpty(it.content)) {
                // Moves the cursor to the end of the restored text. requestFocus is posted so it
                // runs after the pending layout pass.
                binding.etContent.setSelection(binding.etContent.text.toString().length)
                binding.etContent.post { binding.etContent.requestFocus() }
            }
            //set photo
            val mediaList = ArrayList<LocalMedia>()
            val media_urls = it.media_urls
            // Each saved URL becomes a LocalMedia entry that is already checked and original, with
            // type "image" and duration 0. The URL is copied into path, realPath and customData.
            media_urls?.forEach { img ->
                val item = LocalMedia()
                item.let { def ->
                    def.duration = 0L //时长
                    def.path = img.url //路径
                    def.realPath = img.url //真实路径
                    def.isChecked = true //选中
                    def.position = 0 //位置
                    def.num = 1 //数量
                    def.mimeType = "image" //类型
                    def.chooseModel = 0 //选中模式
                    def.customData = img.url
                    def.isOriginal = true
                }

                mediaList.add(item)
            }
            // rvPhoto is hidden when the saved post had no media, so no empty grid shows.
            mPhotoAdapter.submitList(mediaList)
            //控制显示
            binding.rvPhoto.setVisibility(
                if (mPhotoAdapter.items.isEmpty())
                    View.GONE
                else
                    View.VISIBLE
            )
            //show url preview
            linkInfo = it.link_info
            // Shows the saved preview only when the post carried link_info.
            linkInfo?.let {
                showUrlPreview()
            }
        }

        // Runs for both new and edited posts, so the keyboard opens on entry.
        showSoftInputEditText(binding.etContent)
    }

    companion object {
        /**
         * Start and end offset used for restored mentions that lack them.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Emoji grid adapter: each cell shows the item's drawableId. A null item sets resource 0.
     */
    private inner class EmojiAdapter :
        BaseQuickAdapter<EmojiBean, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_emoji_list, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: EmojiBean?
        ) {
            holder.setImageResource(R.id.ivIcon, item?.drawableId ?: 0)
        }
    }
}
