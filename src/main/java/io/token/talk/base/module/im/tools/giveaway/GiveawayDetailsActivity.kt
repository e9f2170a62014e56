package io.token.talk.base.module.im.tools.giveaway

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.app.common.etx.setOnClick
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.network.entity.chat.GiveawayDetails
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.ActivityGiveawayDetailsBinding

class GiveawayDetailsActivity : BaseActivity<ActivityGiveawayDetailsBinding>() {

    var giveawayId: String = ""

    var details: GiveawayDetails? = null

    companion object {

        fun start(activity: FragmentActivity, id: String) {
            val mIntent = Intent(activity, GiveawayDetailsActivity::class.java)
            // The id travels under the "id" extra that initView reads.
            mIntent.putExtra("id", id)
            activity.startActivity(mIntent)
        }
    }

    override fun getViewBind(inflater: LayoutInflater): ActivityGiveawayDetailsBinding {
        return ActivityGiveawayDetailsBinding.inflate(inflater)
    }

    override fun initView() {

        // A missing extra becomes the text "null", not an empty id.
        giveawayId = intent.getStringExtra("id").toString()
        titleBar.showTitleBar(mActivity.getString(R.string.giveaway))
        titleBar.setRightIcon(R.mipmap.icon_group_details_share)
        titleBar.setRightClickListener { }

        binding.rlUser.setOnClick { }
        binding.tvLaunch.setOnClick { }
        binding.btnAwardInfo.setOnClick {
            // Sends the wallet field's text as the address for this giveaway.
            updateGiveawayInfo(binding.etWallete.text.toString())
        }
        binding.btnCopyInfo.setOnClick {
            // Copies the award info field to the clipboard as plain text.
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(
                ClipData.newPlainText(
                    "label",
                    binding.etAwardInfo.text.toString(),
                )
            )
        }
        binding.llLook.setOnClick { }

        // The loading view is hidden on both success and failure. A result is only stored in
        // details.
        showLoadingView()
        HttpChatRequest.giveawayDetail(
            mActivity.lifecycleScope,
            giveawayId,
            { result ->
                hideLoadingView()
                details = result
            },
            { hideLoadingView() }
        )
    }

    fun updateGiveawayInfo(address: String) {
        // The progress dialog closes on either callback.
        showProgressDialog()
        HttpChatRequest.giveawayUpdateInfo(
            mActivity.lifecycleScope,
            giveawayId,
            address,
            { hideProgressDialog() }
        ) {
            hideProgressDialog()
        }
    }
}
