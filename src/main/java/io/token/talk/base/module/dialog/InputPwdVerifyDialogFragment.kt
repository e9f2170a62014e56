/*
 * Asks for a password in a split input field and compares the finished entry with the pay password
 * from SpTokenTalkUtils. A mismatch shows an error and keeps the dialog open, and starting a new
 * entry hides that error again. A match hides the keyboard, passes the password to onSuccess and
 * dismisses. The companion show() creates the fragment through BaseDialogFragment.showDialog and
 * then assigns both callbacks on the returned instance.
 */
package io.token.talk.base.module.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.app.common.bt.dialog.BaseCenterDialogFragment
import com.app.common.bt.dialog.BaseDialogFragment
import com.app.common.etx.setOnClick
import com.blankj.utilcode.util.KeyboardUtils
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.business.widget.SplitEditText
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.DialogFragmentInputPwdVerifyBinding

/**
 * 身份验证
 */
class InputPwdVerifyDialogFragment : BaseCenterDialogFragment<DialogFragmentInputPwdVerifyBinding>() {

    /**
     * When this is null, a correct password still hides the keyboard and dismisses, with no
     * callback.
     */
    var onSuccess: ((pwd: String) -> Unit)? = null

    /**
     * It defaults to a no-op, but show() may set it to null, and then the cancel button only
     * dismisses.
     */
    var onCancel:(()->Unit) ?= {}
    override fun getViewBind(
        inflater: LayoutInflater, container: ViewGroup?
    ): DialogFragmentInputPwdVerifyBinding {
        return DialogFragmentInputPwdVerifyBinding.inflate(inflater, container, false)
    }

    /**
     * 校验输入的密码
     */
    private fun checkPwd(pwd: String) {
        // Any mismatch returns early, so the dialog stays open for another try.
        if (SpTokenTalkUtils.getPayPassword() != pwd){
            binding.tvError.visibility=View.VISIBLE
            binding.tvError.text=getString(R.string.input_pwd_wrong)
            return
        }
        KeyboardUtils.hideSoftInput(binding.setPwd)
        onSuccess?.invoke(pwd)
        dismiss()
    }

    override fun initView() {

        binding.tvCancel.setOnClick {
            onCancel?.invoke()
            dismiss()
        }
        binding.setPwd.setOnTextInputListener(object : SplitEditText.OnTextInputListener{
            override fun onInputStart() {
                // Clears the last error as soon as a new attempt begins. INVISIBLE keeps the
                // view's space, so the layout does not shift.
                binding.tvError.setVisibility(View.INVISIBLE)
            }

            override fun onInputComplete(text: String?) {
                // Only a completed entry is checked, never partial input.
                checkPwd(text.toString())
            }

        })
        showSoftInputEditText(binding.setPwd)

    }

    companion object {
        /**
         * 显示对话框
         */
        fun show(activity: FragmentActivity, cancel: (()->Unit)?,success:((pwd:String)->Unit)?) {
            val dialogFragment = BaseDialogFragment.showDialog(
                activity, InputPwdVerifyDialogFragment::class.java
            )
            // The cast requires showDialog to return an instance of the class it was given.
            with(dialogFragment as InputPwdVerifyDialogFragment){
                onCancel=cancel
                onSuccess=success


            }

        }

    }
}
