/*
 * Transfer screen for one token. It shows the token's icon, symbol, address, balance and fiat
 * value, takes a receiving address, and lists up to 50 related users with their address for the
 * token's chain family. initView derives chainId, isSolana and isTron from the token, and the
 * adapter reads those flags when binding rows. Address edits, the relationship response, scanning
 * and the transfer button are passed to TransferAddressHandler and TransferAddressAction by type
 * code.
 */
package io.token.talk.wallet.activity

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.NumberTools
import com.app.common.etx.setOnClick
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DisplayUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.ChainsConstant
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.etx.onTextChangedListener
import io.token.talk.base.business.etx.textString
import io.token.talk.base.business.network.entity.UserItem
import io.token.talk.base.business.network.entity.wallet.TokenItem
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.business.utils.BigDecimalUtils
import io.token.talk.base.business.widget.decoration.DividerItemDecoration
import io.token.talk.base.module.AppCacheManager
import io.token.talk.wallet.R
import io.token.talk.wallet.databinding.ActivityTransferAddressBinding
import kotlin.jvm.JvmField

@Route(path = "/wallet/TransferAddressActivity")
class TransferAddressActivity : BaseActivity<ActivityTransferAddressBinding>() {
    /**
     * Filled by the ARouter injector from the "token" extra. When it is null, every value derived
     * from it below falls back to a default.
     */
    @Autowired
    @JvmField
    var token: TokenItem? = null
    var chainId: Long = 1L
    var isSolana = false
    var isTron = false

    @SuppressLint("SetTextI18n")
    override fun initView() {
        setBackgroundColor(R.color.color_theme8)
        titleBar.showTitleBar(mActivity.getString(R.string.transfer))
        titleBar.hideLine()

        // A missing token or chain_id falls back to chain 1, both for chainId and for the chain
        // looked up in AppCacheManager.
        chainId = token?.chain_id ?: 1L
        val chain = AppCacheManager.getInstance().getChain(token?.chain_id ?: 1L)
        isSolana = ChainsConstant.isSolanaChain(chainId)
        // Tron is detected by chain id 195 only. The adapter checks isSolana first, so a chain
        // matching both shows the Solana address.
        isTron = chainId == 195L
        binding.etReceiveAddress.hint = mActivity.getString(
            R.string.input_receive_address_chain, chain?.name
        )
        binding.itvLogo.setImageResource(token?.token_icon, token?.symbol)
        binding.tvTokenSymbol.text = token?.symbol
        binding.tvTokenAddress.text = token?.token_address
        binding.tvTokenAmount.text = BigDecimalUtils.toSubscriptPlainString(
            NumberTools.toBigDecimal(token?.balance), 9
        )
        // The fiat value is price times balance: price 2.5 and balance 4 give 10, shown
        // abbreviated with a $ prefix.
        val decimal = NumberTools.toBigDecimal(token?.token_price).multiply(
            NumberTools.toBigDecimal(token?.balance)
        )
        binding.tvTokenPrice.text = "$" + BigDecimalUtils.formatAbbreviated(decimal)
        binding.tvChainName.text = chain?.name

        binding.tvPaste.setOnClick(WalletNavigationAction(6)::invoke)

        binding.ivScan.setOnClick(TransferAddressAction(this, 0)::invoke)

        // The button starts disabled. Each edit of the address field passes the current text to
        // TransferAddressHandler type 0.
        binding.btnTransfer.isEnabled = false
        binding.etReceiveAddress.onTextChangedListener {
            TransferAddressHandler(this, 0)(binding.etReceiveAddress.textString())
        }

        binding.rvList.layoutManager = LinearLayoutManager(mActivity)
        binding.rvList.adapter = userItemAdapter
        binding.rvList.addItemDecoration(DividerItemDecoration.Builder(mActivity).decoration)

        // Requests the first page of 50 relationships of type 6, with empty search and userId,
        // tied to lifecycleScope; TransferAddressHandler type 1 receives the result.
        HttpUserRequest.relationships(
            lifecycle = mActivity.lifecycleScope,
            type = 6,
            search = "",
            userId = "",
            page = 1,
            size = 50,
            onSuccess = TransferAddressHandler(this, 1)
        )

        binding.btnTransfer.setOnClick(TransferAddressAction(this, 1)::invoke)
    }

    /**
     * Built on first access by TransferAddressAction type 2, whose result is cast to
     * UserItemAdapter.
     */
    val userItemAdapter by lazy {
        TransferAddressAction(this, 2).invoke() as UserItemAdapter
    }

    inner class UserItemAdapter : BaseQuickAdapter<UserItem, QuickViewHolder>() {
        override fun onBindViewHolder(
            holder: QuickViewHolder, position: Int, item: UserItem?
        ) {
            // This list always hides the selection mark.
            holder.setGone(R.id.ivSelected, true)
            ImageLoadUtils.loadSized(
                mActivity,
                item?.avatar,
                holder.getView(io.token.talk.base.module.R.id.rivAvatar),
                R.mipmap.icon_avatar,
                DisplayUtils.dp2px(44F)
            )
            // The remark name is used over the username whenever it is non-empty.
            holder.setText(
                R.id.tvName, if (TextUtils.isEmpty(item?.remark_name)) {
                    item?.username
                } else item?.remark_name
            )
            // The address column follows the token's chain: sol_address for Solana, tron_address
            // for Tron, and evm_address otherwise.
            holder.setText(
                R.id.tvAddress, if (isSolana) {
                    item?.sol_address
                } else if (isTron) {
                    item?.tron_address
                } else {
                    item?.evm_address
                }
            )
            holder.setText(R.id.tvState, item?.ext_text)

        }

        override fun onCreateViewHolder(
            context: Context, parent: ViewGroup, viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_user_list, parent)
        }
    }

    companion object {
        const val defaultCode = 0
    }

    override fun getViewBind(inflater: LayoutInflater): ActivityTransferAddressBinding {
        return ActivityTransferAddressBinding.inflate(inflater)
    }

}
