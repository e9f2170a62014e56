/*
 * A pull-to-refresh list of funding assets, where each row shows a logo, a symbol, an optional
 * chain name, the amount and its USD value. The injected choice intent controls three things:
 * whether the header is added (ASSET only), which chain id is requested, and whether a tap
 * forwards the row to ChoiceFundAssetCallback. balanceHolder and fundingAssets are never assigned
 * here, and updateBalance reads both to display the total.
 */
package io.token.talk.wallet.fund

import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import app.market.search.DispatchCallback
import app.router.AppSingletonFactory
import app.wallet.fund.FundAccountAction

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.parseDecimal
import com.chad.library.adapter4.viewholder.QuickViewHolder

import io.token.talk.base.business.base.pull.BaseListPullLoadFragment
import io.token.talk.base.business.etx.setBalanceText
import io.token.talk.base.business.network.entity.wallet.FundingAssetItem
import io.token.talk.base.business.network.entity.wallet.FundingAssets
import io.token.talk.base.business.network.request.HttpChainRequest
import io.token.talk.base.business.utils.BigDecimalUtils
import io.token.talk.base.module.intent.ChoiceAssetTypeEnum
import io.token.talk.base.module.intent.ChoiceFundAssetCallback
import io.token.talk.base.module.intent.IntentChoiceAsset
import io.token.talk.base.module.widget.ImageTextView
import io.token.talk.wallet.R

import java.math.BigDecimal

/**
 *  资产列表 充值、提币、红包资产列表
 */
@Route(path = "/wallet/FundAccountFragment")
class FundAccountFragment : BaseListPullLoadFragment<FundingAssetItem>() {
    /**
     * Filled from the "choice" argument by the generated syringe. When it is null, no header is
     * added, the request uses chain id 0 and row taps forward nothing.
     */
    @Autowired
    @JvmField
    var choice: IntentChoiceAsset? = null //资产选择意图

    var balanceHolder: QuickViewHolder? = null
    var fundingAssets: FundingAssets? = null


    override fun getItemLayout(): Int = R.layout.item_wallet_token

    override fun initView() {
        super.initView()
        //资产列表资产选择
        if (choice?.type === ChoiceAssetTypeEnum.ASSET) {
            // === compares identity, which for enum constants matches ==.
            addHeadView(R.layout.layout_wallet_header, FundAccountAction(this, 0)::invoke)
        }
    }

    override fun bindItemLayout(
        holder: QuickViewHolder, position: Int,
        item: FundingAssetItem?
    ): Unit = holder.run {
        //代币logo
        getView<ImageTextView>(R.id.itvLogo)
            .setImageResource(item?.token_icon, item?.asset_symbol)
        setText(R.id.tvTokenSymbol, item?.asset_symbol)
        // The address view is hidden on every row of this list.
        setGone(R.id.tvTokenAddress, true)

        //代币链名称
        setText(R.id.tvChainName, item?.chain_name)
        // The chain name row collapses when the name is null or empty.
        setGone(R.id.tvChainName, item?.chain_name.isNullOrEmpty())
        // The USD value is price times amount, so a price of "2.5" and an amount of "4" give 10.
        val amountPrice: BigDecimal =
            item?.price_usd.parseDecimal().multiply(item?.amount.parseDecimal())
        setText(
            R.id.tvTokenAmount,
            BigDecimalUtils.toSubscriptPlainString(item?.amount.parseDecimal(), 9)
        )
        // The first $ is a literal dollar sign and the second opens the string template.
        setText(R.id.tvTokenPrice, "$${BigDecimalUtils.formatAbbreviated(amountPrice)}")
    }


    override fun loadData(pageNum: Int, pageSize: Int) {
        // Only the packet choice requests chain id 1; every other type, and a null choice, uses 0.
        val chainId = if (choice?.type === ChoiceAssetTypeEnum.FUND_PACKET_ASSET_CHOICE) 1 else 0
        HttpChainRequest.fundingAssetsList(
            mActivity.lifecycleScope, chainId, FundAccountAction(this, 1)::invoke, DispatchCallback(this, 21)::invoke)
    }

    /** Opens recharge. */
    fun startTransfer() = AppSingletonFactory(23).invoke()

    /** Opens withdrawal. */
    fun startReceive() = AppSingletonFactory(24).invoke()

    /** Opens the fund history. */
    fun startRecord() = AppSingletonFactory(25).invoke()

    fun updateBalance() {
        // Does nothing until balanceHolder has been assigned.
        balanceHolder?.run {
            val tvBalance = getView<TextView>(R.id.tvBalance)
            setBalanceText(
                tvBalance,
                BigDecimalUtils.truncateDecimals(fundingAssets?.total_usd.parseDecimal(), 4)
            )
        }
    }

    override fun onAdapterItemClick(position: Int, item: FundingAssetItem) {
        // The base handler runs first, and only withdrawal and packet choices then forward the
        // row. If no callback is registered, the null-safe invoke does nothing.
        super.onAdapterItemClick(position, item)
        when (choice?.type) {
            ChoiceAssetTypeEnum.FUND_WITHDRAWAL_ASSET_CHOICE, //提币资产选择
            ChoiceAssetTypeEnum.FUND_PACKET_ASSET_CHOICE,//资产红包
            -> ChoiceFundAssetCallback.callback?.invoke(item)

            else -> {}
        }
    }
}
