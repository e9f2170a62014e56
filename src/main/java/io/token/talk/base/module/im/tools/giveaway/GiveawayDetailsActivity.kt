/*
 * Shows one giveaway, identified by the "id" extra that start() puts on the launching intent.
 * initView wires the title-bar share icon and five tappable views to the shared callback and
 * action classes. Each handler receives this activity and an integer kind that selects its
 * behaviour. initView then loads the details for that id. updateGiveawayInfo sends an address for
 * the same giveaway, so it relies on initView having already set giveawayId.
 */
package io.token.talk.base.module.im.tools.giveaway

import android.content.Intent
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.giveaway.GiveawayDetailsAction
import app.giveaway.GiveawayDetailsCallback
import app.giveaway.GiveawayDetailsLoadAction
import com.app.common.etx.setOnClick
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.network.entity.chat.GiveawayDetails
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.ActivityGiveawayDetailsBinding

class GiveawayDetailsActivity : BaseActivity<ActivityGiveawayDetailsBinding>() {

    var giveawayId: String = ""

    var giveawayDetails: GiveawayDetails? = null

    companion object {

        fun start(activity: FragmentActivity, id: String) {
            val mIntent = Intent(activity, GiveawayDetailsActivity::class.java)
            // The key must match the one that initView reads back.
            mIntent.putExtra("id", id)
            activity.startActivity(mIntent)
        }
    }

    override fun getViewBind(inflater: LayoutInflater): ActivityGiveawayDetailsBinding {
        return ActivityGiveawayDetailsBinding.inflate(inflater)
    }

    override fun initView() {

        // If the extra is missing, calling toString() on null gives the text "null", and that text
        // becomes the id used in every request.
        giveawayId = intent.getStringExtra("id").toString()
        titleBar.showTitleBar(mActivity.getString(R.string.giveaway))
        titleBar.setRightIcon(R.mipmap.icon_group_details_share)
        titleBar.setRightClickListener(GiveawayDetailsCallback(this, 0))

        // Each of these views gets its own action kind from 2 to 6, and all of them act on this
        // activity.
        binding.rlUser.setOnClick(GiveawayDetailsAction(this, 2))
        binding.tvLaunch.setOnClick(GiveawayDetailsAction(this, 3))
        binding.btnAwardInfo.setOnClick(GiveawayDetailsAction(this, 4))
        binding.btnCopyInfo.setOnClick(GiveawayDetailsAction(this, 5))
        binding.llLook.setOnClick(GiveawayDetailsAction(this, 6))

        // Callback kind 5 renders the details; LoadAction kind 1 shows the error view.
        showLoadingView()
        HttpChatRequest.giveawayDetail(
            mActivity.lifecycleScope,
            giveawayId,
            GiveawayDetailsCallback(this, 5),
            GiveawayDetailsLoadAction(this, 1)
        )
    }

    /**
     * giveawayId must already hold the intent id, which initView sets.
     */
    fun updateGiveawayInfo(address: String) {
        // Callback kind 2 marks the info filled; the progress dialog closes when the call finishes.
        showProgressDialog()
        HttpChatRequest.giveawayUpdateInfo(
            mActivity.lifecycleScope,
            giveawayId,
            address,
            GiveawayDetailsCallback(this, 2),
            onFinish = GiveawayDetailsAction(this, 0)
        )
    }
}
