/*
 * Shows a group notice or introduction, picked by isNotice, with the text from the content extra.
 * Owners and admins get a right-title action and a hint. The field starts disabled and unfocusable
 * for every role. Text changes go to GroupNoticeClickHandler with index 1. Back from the system or
 * the title bar asks for confirmation when an editor has changed the text from content, and
 * otherwise just finishes.
 */
package io.token.talk.im.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import app.chat.handler.GroupNoticeClickHandler
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.dialog.AlertDialog
import com.blankj.utilcode.util.KeyboardUtils
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.enums.MemberRoleType
import io.token.talk.base.business.etx.onTextChangedListener
import io.token.talk.base.business.widget.CustomLengthFilter
import io.token.talk.im.R
import io.token.talk.im.databinding.ActivityGroupNoticeBinding

@Route(path = "/talk/GroupNoticeActivity")
class GroupNoticeActivity : BaseActivity<ActivityGroupNoticeBinding>() {

    companion object {
        const val DEFAULT_CODE: Int = 0
    }

    @Autowired
    @JvmField
    var targetId: String = ""

    @Autowired
    @JvmField
    var isNotice: Boolean = true

    @Autowired
    @JvmField
    var content: String = ""

    @Autowired
    @JvmField
    var role: MemberRoleType = MemberRoleType.MEMBER

    var isEdited: Boolean = false

    override fun getViewBind(inflater: LayoutInflater): ActivityGroupNoticeBinding {
        return ActivityGroupNoticeBinding.inflate(inflater)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        titleBar.showTitleBar(
            mActivity.getString(if (isNotice) R.string.group_notice else R.string.group_introduction)
        )
        titleBar.showTopView()
        titleBar.setBackgroundColor(R.color.color_theme7)
        // The left button goes through the dispatcher, so it takes the same path as the system
        // back press registered in onCreate.
        titleBar.setLeftClickListener { onBackPressedDispatcher.onBackPressed() }

        if (isCanEdit()) {
            titleBar.setRightTitle(mActivity.getString(R.string.edit))
            titleBar.setRightTextColor(R.color.color_theme2)
            titleBar.hideLine()
            // The first tap enters edit mode, the next one publishes.
            titleBar.setRightClickListener { GroupNoticeClickHandler(this, 0)(binding.etContent) }
        }

        binding.etContent.hint =
            if (isCanEdit()) mActivity.getString(R.string.please_enter_content) else ""
        binding.etContent.onTextChangedListener { GroupNoticeClickHandler(this, 1)(binding.etContent.text.toString()) }
        try {
            // CustomLengthFilter(1000) limits the input length. If the filter, setText or
            // setSelection throws, the error is printed and the steps after it are skipped.
            binding.etContent.filters = arrayOf<InputFilter>(CustomLengthFilter(1000))
            binding.etContent.setText(content)
            // This puts the cursor after the existing text.
            binding.etContent.setSelection(binding.etContent.text.length)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The field is locked for every role at the start, owners and admins included.
        binding.etContent.isEnabled = false
        binding.etContent.isFocusable = false
        binding.etContent.isFocusableInTouchMode = false
    }

    /**
     * Only OWNER and ADMIN can edit. Every other role sees read-only text and no right-title
     * action.
     */
    fun isCanEdit() = role == MemberRoleType.OWNER || role == MemberRoleType.ADMIN

    /**
     * The keyboard is hidden before the dialog appears. The cancel button finishes the activity
     * and drops the edit. The confirm button, whose text is set separately, puts focus back on the
     * field.
     */
    fun showExitConfirm() {
        KeyboardUtils.hideSoftInput(binding.etContent)

        AlertDialog(mActivity).apply {
            setContent(mActivity.getString(R.string.exit_current_edit))
            setCancelButton(
                mActivity.getString(R.string.ps_quit_audio)
            ) { this@GroupNoticeActivity.finish() }
            setConfirmColor(R.color.app_color)
            setConfirmButton(null) { this@GroupNoticeActivity.binding.etContent.requestFocus() }
            setConfirmText(mActivity.getString(R.string.continue_edit))
        }.show()
    }

    /**
     * The keyboard is hidden after super.finish, so it also closes when the dialog or the handler
     * ends the screen.
     */
    override fun finish() {
        super.finish()
        KeyboardUtils.hideSoftInput(binding.etContent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This callback is enabled and tied to the activity's lifecycle, so it replaces the
        // default back behaviour while the screen is alive.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val newContent: String = binding.etContent.text.toString()
                // content keeps the injected original and is never updated here. For example,
                // changing "Hi" to "Hi!" brings up the dialog, while changing it back to "Hi" lets
                // back finish directly.
                if (isCanEdit() && content != newContent) {
                    showExitConfirm()
                } else {
                    finish()
                }
            }
        })
    }
}
