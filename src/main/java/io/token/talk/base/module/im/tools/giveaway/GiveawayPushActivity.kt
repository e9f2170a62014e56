/*
 * Sets up the giveaway push form for a group, reading the groupId and isAdmin extras that
 * GiveawayListActivity supplies. The background, date-time and reminder views each get a
 * GiveawayPushAction kind bound to this activity. Only admins get the push button wired.
 * Non-admins instead see a single-button prompt whose button closes the screen.
 */
package io.token.talk.base.module.im.tools.giveaway

import android.view.LayoutInflater
import app.giveaway.GiveawayPushAction
import com.app.common.dialog.AlertDialog
import com.app.common.etx.setOnClick
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.ActivityGiveawayPushBinding

class GiveawayPushActivity : BaseActivity<ActivityGiveawayPushBinding>() {

    var groupId = ""

    var remark = ""

    var scheduledTime: Long = 0L

    var isAdmin = false

    companion object {
    }

    override fun getViewBind(inflater: LayoutInflater): ActivityGiveawayPushBinding {
        return ActivityGiveawayPushBinding.inflate(inflater)
    }

    override fun initView() {
        // A missing extra turns into the text "null" through toString().
        groupId = intent.getStringExtra("groupId").toString()
        // Passes the field's current value, false, as the default when the extra is absent.
        isAdmin = intent.getBooleanExtra("isAdmin", isAdmin)
        titleBar.showTitleBar(mActivity.getString(R.string.giveaway))
        binding.tvCustomBackground.setOnClick(GiveawayPushAction(this, 0))
        binding.tvDateTime.setOnClick(GiveawayPushAction(this, 2))
        binding.tvReminder.setOnClick(GiveawayPushAction(this, 3))
        // The push button is wired only on the admin path, so a non-admin cannot submit even
        // before closing the prompt.
        if (!isAdmin) {
            val dialog = AlertDialog(mActivity)
            dialog.setTitle(mActivity.getString(R.string.ps_prompt))
            dialog.setContent(mActivity.getString(R.string.giveaway_create_administrators))
            dialog.setConfirmText(mActivity.getString(R.string.str_ok))
            dialog.setSingleButton { finish() }
            dialog.lockDismiss()
            dialog.show()
        } else {
            binding.btnPush.setOnClick(GiveawayPushAction(this, 5))
        }
    }
}
