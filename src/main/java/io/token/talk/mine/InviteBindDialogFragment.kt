package io.token.talk.mine

import android.view.LayoutInflater
import android.view.ViewGroup
import com.app.common.bt.dialog.BaseCenterDialogFragment
import com.app.common.etx.onClick
import io.token.talk.mine.databinding.DialogInviteBindBinding

/**
 * The submit button checks the code (ActionCallback) and hands it to onCodeSubmit. The INVITE_CODE_PATTERN regex allows 4 to 20 ASCII
 * letters or digits, e.g. "AB12".
 */
class InviteBindDialogFragment: BaseCenterDialogFragment<DialogInviteBindBinding>() {

    companion object {
        val INVITE_CODE_PATTERN = Regex("^[A-Za-z0-9]{4,20}$")
    }

    var inviteCode = ""
    var onCodeSubmit: (String) -> Unit = {}

    override fun getViewBind(inflater: LayoutInflater, container: ViewGroup?) =
        DialogInviteBindBinding.inflate(inflater, container, false)

    override fun initView() {
        binding.tvSubmit.onClick { ActionCallback(this, 2)() }
    }
}
