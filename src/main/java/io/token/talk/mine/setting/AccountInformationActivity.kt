/*
 * Shows the current user's account details: avatar, name, bio and one wallet address per chain
 * stored in the local Realm table. initView fills the profile fields from the cached user center
 * info. It then builds one AddressItem per RmChains row, using the wallet's Solana address for
 * chains of type "solana" and the general address for all others. Taps on profile rows go to
 * AccountInformationCallback instances. Edited values come back through onActivityResult in a
 * "content" extra and are sent with HttpUserRequest.updateUser. The inner ItemAddressAdapter draws
 * each address row with a background chosen by its position and offers QR and copy actions.
 */
package io.token.talk.mine.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DisplayUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.network.entity.wallet.AddressItem
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.business.realm.repository.ChainsRepository
import io.token.talk.base.business.realm.table.RmChains
import io.token.talk.base.module.AppCacheManager
import io.token.talk.base.module.TTUtils
import io.token.talk.mine.R
import io.token.talk.mine.databinding.ActivityAccountInformationBinding

/**
 * 账户信息
 */
@Route(path = "/mine/AccountInformationActivity")
class AccountInformationActivity: BaseActivity<ActivityAccountInformationBinding>(){

    companion object {}

    override fun getViewBind(inflater: LayoutInflater): ActivityAccountInformationBinding {
        return ActivityAccountInformationBinding.inflate(inflater)
    }

    override fun initView() {
        setPageBgColor(R.color.color_theme7)
        titleBar.showTitleBar(mActivity.getString(R.string.account_information))

        // Each view gets its own AccountInformationCallback with a different number; how that
        // number is used is decided inside that callback.
        binding.rlAvatar.onClick(AccountInformationCallback(this, 3))
        binding.rlNickName.onClick(AccountInformationCallback(this, 4))
        binding.rlIntroduction.onClick(AccountInformationCallback(this, 5))
        binding.rlMnemonic.onClick(AccountInformationCallback(this, 6))
        binding.tvLogout.onClick(AccountInformationCallback(this, 7))

        // 设置头像
        val userCenterInfo = TTUtils.loadCurrentUserCenterInfo()
        // userCenterInfo may be null; the ?. calls then pass null to the image loader and to both
        // text views.
        ImageLoadUtils.loadSized(mActivity, userCenterInfo?.avatar, binding.rivAvatar,
            R.mipmap.icon_avatar, 60)

        binding.tvName.text = userCenterInfo?.username
        binding.tvIntroduction.text = userCenterInfo?.bio

        binding.rvAddress.layoutManager = LinearLayoutManager(mActivity)
        val adapter = ItemAddressAdapter()
        binding.rvAddress.adapter = adapter

        val items = mutableListOf<AddressItem>()

        // 从数据库加载链数据
        val chainsList = ChainsRepository.get().getRealm().where(
            RmChains::class.java
        ).findAll()
        // The query takes every RmChains row with no filter or sort, on the thread running
        // initView. Any?.toString() gives the text "null" for a missing logo, name or wallet
        // address, and that text is what the row shows.
        for (chain in chainsList) {
            // The type is compared by exact string equality, so case matters.
            val chainAddress = if (chain.type == "solana") {
                AppCacheManager.getInstance().getWallet()?.solAddress
            } else {
                AppCacheManager.getInstance().getWallet()?.address
            }
            items.add(AddressItem(chain.id, chain.logo.toString(), chain.name.toString(), chainAddress.toString()))
        }

        adapter.submitList(items)
        adapter.setOnItemClickListener { _, _, _ ->
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with RESULT_OK and a "content" extra are handled. Request code 100 updates
        // the "username" field, 101 updates "bio", and any other code is ignored.
        if (resultCode == RESULT_OK && data != null && data.hasExtra("content")) {
            val content = data.getStringExtra("content")
            when (requestCode) {
                // The new value is sent as text, and the request's result is handed to an
                // AccountInformationUpdateAction built with the same content.
                100 -> {
                    // 更新昵称
                    HttpUserRequest.updateUser(mActivity.lifecycleScope, "username",
                        content.toString(), AccountInformationUpdateAction(this, content, 0)::invoke)
                }
                101 -> {
                    // 更新签名
                    HttpUserRequest.updateUser(mActivity.lifecycleScope, "bio",
                        content.toString(), AccountInformationUpdateAction(this, content, 2)::invoke)
                }
            }
        }
    }

    /**
     * Declared inner so that binding can use the activity's mActivity and getSystemService.
     */
    inner class ItemAddressAdapter : BaseQuickAdapter<AddressItem, QuickViewHolder>() {
        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: AddressItem?
        ) {
            // The divider is shown first and hidden only for the last row, so a view recycled from
            // the last position gets its divider back.
            holder.setVisible(R.id.viewLine, true)
            // Position 0 is checked first, so a one-item list gets the top background and keeps
            // its divider.
            if (position == 0) {
                holder.setBackgroundResource(R.id.baseLayout, R.drawable.click_theme8_top_selector)
            } else if (position == itemCount - 1) {
                holder.setGone(R.id.viewLine, true)
                holder.setBackgroundResource(R.id.baseLayout, R.drawable.click_theme8_btm_selector)
            } else {
                holder.setBackgroundResource(R.id.baseLayout, R.drawable.click_theme8_selector)
            }

            // The icon size is 44dp converted to pixels, with default_photo used as the
            // placeholder.
            ImageLoadUtils.loadSized(this@AccountInformationActivity.mActivity, item?.chainLogo,
                holder.getView<ImageView>(R.id.rivIcon), R.mipmap.default_photo, DisplayUtils.dp2px(44f))
            holder.setText(R.id.tvName, item?.chainName)
            holder.setText(R.id.tvAddress, item?.address)
            holder.getView<android.view.View>(R.id.ivQrcode).onClick { AccountAddressAction(this@AccountInformationActivity, item, 0).invoke() }
            // When the item is null the tap does nothing; runCatching discards any failure from
            // the clipboard or the toast, so then no message appears.
            holder.getView<android.view.View>(R.id.ivCopy).onClick {
                item?.let { itemData ->
                    kotlin.runCatching {
                        val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clipData = ClipData.newPlainText("address", itemData.address)
                        cm.setPrimaryClip(clipData)
                        Toast.makeText(mActivity, mActivity.getString(R.string.copy_success), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        /**
         * Every row uses item_address_list regardless of viewType.
         */
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder = QuickViewHolder(R.layout.item_address_list, parent)
    }

}
