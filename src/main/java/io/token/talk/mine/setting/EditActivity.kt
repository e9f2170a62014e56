/*
 * Edits one text value whose title, starting content and maximum length come in as router extras.
 * The field is limited with CustomLengthFilter, filled with the content and focused with the
 * keyboard shown. Save presses and text changes are handed to EditContentCallback, and finish also
 * hides the keyboard.
 */
package io.token.talk.mine.setting

import android.text.InputFilter
import android.view.LayoutInflater
import androidx.camera.core.featuregroup.ActionDispatcher
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import com.blankj.utilcode.util.KeyboardUtils
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.etx.onTextChangedListener
import io.token.talk.base.business.widget.CustomLengthFilter
import io.token.talk.mine.R
import io.token.talk.mine.databinding.ActivityEditBinding

@Route(path = "/mine/EditActivity")
class EditActivity : BaseActivity<ActivityEditBinding>() {

    @Autowired
    @JvmField
    var title: String = ""

    @Autowired
    @JvmField
    var content: String = ""

    /**
     * Defaults to 20 when the extra is not given.
     */
    @Autowired
    @JvmField
    var length: Int = 20

    override fun getViewBind(inflater: LayoutInflater): ActivityEditBinding {
        return ActivityEditBinding.inflate(inflater)
    }

    override fun finish() {
        super.finish()
        KeyboardUtils.hideSoftInput(binding.etContent)
    }

    override fun initView() {
        titleBar.apply {
            showTitleBar(mActivity.getString(R.string.set) + title)
            showTopView()
            setBackgroundColor(R.color.color_theme7)
            setRightTitle(mActivity.getString(R.string.save))
            setRightTextColor(R.color.app_color)
            hideLine()
            // Save and each text change go through EditContentCallback, with 0 and 1 respectively,
            // passing the right layout or the current text.
            setRightClickListener { EditContentCallback(this@EditActivity, 0)(binding.rLayoutRight) }
        }
        binding.etContent.onTextChangedListener { EditContentCallback(this, 1)(binding.etContent.text.toString()) }
        binding.ivDelete.onClick { ActionDispatcher(this, 18)() }
        // Any exception from the filter, trimming or focus steps is caught and printed, and the
        // field is left as far as it got.
        try {
            binding.etContent.filters = arrayOf<InputFilter>(CustomLengthFilter(length))
            if (content.length > length) {
                content = content.substring(0, length - 1)
            }
            binding.etContent.setText(content)
            // Puts the cursor after the last character.
            binding.etContent.setSelection(binding.etContent.text.length)
            showSoftInputEditText(binding.etContent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
