/*
 * Shows a bottom-sheet confirmation for a DApp request (connect, message signing or transaction
 * signing) and reports the user's choice through callbacks stored on the request. `show` puts the
 * request into the shared cache map and opens the dialog by class. `initView` reads it back and
 * builds label/value rows according to the request type, then hands the rows to the adapter.
 * Confirm calls `onAgreed` with a gas limit and fee, which are zero and null except for
 * transaction signing. Close and cancel call `onCancel`, and every closing path also finishes the
 * gas view.
 */
package io.token.talk.base.module.dialog.web3

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.common.bt.dialog.BaseBottomDialogFragment
import com.app.common.bt.dialog.BaseDialogFragment
import com.app.common.etx.onClick
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.ChainsConstant
import io.token.talk.base.business.cache.TTCacheUtils
import io.token.talk.base.business.network.entity.wallet.DAppFunData
import io.token.talk.base.business.network.entity.wallet.DAppFunType
import io.token.talk.base.business.utils.BigDecimalUtils
import io.token.talk.base.module.AppCacheManager
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.DialogFragmentDappFunBinding
import java.math.BigInteger

class DAppFunDialogFragment : BaseBottomDialogFragment<DialogFragmentDappFunBinding>() {
    companion object {
        fun show(activity: FragmentActivity, dAppFun: DAppFunData) {
            // The dialog is created from its class alone, so the request travels through the cache
            // map under "DAppFunData". `initView` reads that same key, so the two strings must
            // stay identical.
            TTCacheUtils.cacheMap["DAppFunData"] = dAppFun
            BaseDialogFragment.showDialog(activity, DAppFunDialogFragment::class.java)
        }
    }

    private val adapter by lazy { DAppFunAdapter() }
    private var funData: DAppFunData? = null
    /**
     * The type branch and the helper methods append rows here in display order. The whole list is
     * submitted to the adapter once, after the branch finishes.
     */
    private val itemList = ArrayList<DAppItem>()
    /**
     * Set only for `SIGN_TRANSACTION`, from `hexInfo.is_approve`. It selects the approve title and
     * logo, and replaces the call and amount rows with a single approval row.
     */
    private var isApprove = false

    override fun getViewBind(inflater: LayoutInflater, container: ViewGroup?) =
        DialogFragmentDappFunBinding.inflate(inflater, container, false)

    override fun initView() {
        // If the key is absent or maps to null, `funData` stays null and the dialog closes at once
        // without invoking either callback.
        if (TTCacheUtils.cacheMap.containsKey("DAppFunData")) {
            funData = TTCacheUtils.cacheMap["DAppFunData"] as DAppFunData
        }
        if (funData == null) {
            dismiss()
            return
        }
        binding.apply {
            ivClose.onClick {
                funData?.onCancel?.invoke()
                dismiss()
            }
            // The amount text and the gas view start hidden. Only the transaction branch shows the
            // gas view, and only its non-approve path shows the amount.
            tvAmount.visibility = View.GONE
            tvSource.text = funData?.source
            rvList.layoutManager = LinearLayoutManager(mActivity)
            rvList.adapter = adapter
            gasView.visibility = View.GONE
            // Any other type, or a null type, takes the empty `else` branch. The list stays empty,
            // and the title and logo keep their layout defaults.
            when (funData?.type) {
                DAppFunType.CONNECT -> {
                    tvTitle.text = mActivity.getString(R.string.wallet_connect)
                    rivLogo.setImageResource(R.mipmap.icon_dapp_connect)
                    addNetworkItem()
                    addAddressItem()
                }

                DAppFunType.SIGN -> {
                    tvTitle.text = mActivity.getString(R.string.wallet_signature)
                    rivLogo.setImageResource(R.mipmap.icon_dapp_sign)
                    addNetworkItem()
                    addAddressItem()
                    itemList.add(DAppItem().apply {
                        name = mActivity.getString(R.string.sign_fun)
                        value = funData?.funName.toString()
                    })
                    itemList.add(DAppItem().apply {
                        name = mActivity.getString(R.string.sign_message)
                        value = (funData?.data).toString()
                    })
                }

                DAppFunType.SIGN_TRANSACTION -> {
                    // Comparing with `== true` treats a missing `hexInfo` or a null flag as a
                    // plain transfer rather than an approval.
                    isApprove = funData?.hexInfo?.is_approve == true
                    if (isApprove) {
                        tvTitle.text = mActivity.getString(R.string.authorized_approve)
                        rivLogo.setImageResource(R.mipmap.icon_dapp_approve)
                    } else {
                        tvTitle.text = mActivity.getString(R.string.sign_message_pay)
                        rivLogo.setImageResource(R.mipmap.icon_dapp_transfer)
                    }
                    addNetworkItem()
                    if (isApprove) {
                        itemList.add(DAppItem().apply {
                            name = mActivity.getString(R.string.authorized_approve)
                            value = mActivity.getString(R.string.default_text)
                        })
                    } else {
                        itemList.add(DAppItem().apply {
                            name = mActivity.getString(R.string.call_fun)
                            val sign = funData?.hexInfo?.text_signature
                            // An empty text signature is displayed as "0x".
                            value = if (TextUtils.isEmpty(sign.toString())) "0x"
                            else sign.toString()
                        })
                        val fee = funData?.amount
                        // The same six-decimal string fills both the header amount and the payment
                        // row.
                        val amount = BigDecimalUtils.formatWithSixDecimals(fee)
                        binding.tvAmount.visibility = View.VISIBLE
                        binding.tvAmount.text = amount
                        itemList.add(DAppItem().apply {
                            name = mActivity.getString(R.string.payment_amount)
                            value = amount
                        })
                    }
                    // For transactions the address row comes after the call and amount rows,
                    // whereas connect and sign place it right after the network row.
                    addAddressItem()
                    itemList.add(DAppItem().apply {
                        name = mActivity.getString(R.string.contract_address)
                        value = (funData?.transfer?.to).toString()
                    })
                    binding.gasView.visibility = View.VISIBLE
                    // A null chain id falls back to the ETH chain, the same default that
                    // `addNetworkItem` uses.
                    binding.gasView.initView(funData?.chainId ?: ChainsConstant.eth(),
                        funData?.transfer)
                }

                else -> {}
            }
            adapter.submitList(itemList)
            btnCancel.onClick {
                funData?.onCancel?.invoke()
                dismiss()
            }
            btnConfirm.onClick {
                // Gas values are read from the gas view at click time, and only `SIGN_TRANSACTION`
                // forwards them. Every other type sends `BigInteger.ZERO` and a null fee.
                when (funData?.type) {
                    DAppFunType.SIGN -> {
                        funData?.onAgreed?.invoke(BigInteger.ZERO, null)
                    }

                    DAppFunType.SIGN_TRANSACTION -> {
                        val fee = binding.gasView.gasFee
                        val gasLimit = binding.gasView.gasLimit
                        // Stay open while no gas limit has been estimated on these chains
                        if (ChainsConstant.inBTC(funData?.chainId ?: ChainsConstant.eth())) {
                            // In Kotlin, `==` on `BigInteger` compares values. So on a chain where
                            // `inBTC` is true, a limit of 0 returns early, skipping both the
                            // callback and `dismiss`.
                            if (gasLimit == BigInteger.ZERO) return@onClick
                        }
                        funData?.onAgreed?.invoke(gasLimit, fee)
                    }

                    else -> {
                        funData?.onAgreed?.invoke(BigInteger.ZERO, null)
                    }
                }
                // Reached after any callback, so the sheet closes once the caller has been
                // notified.
                dismiss()
            }
        }
    }

    /**
     * Chains for which `inSolana` is true display the wallet's `solAddress`; every other chain
     * displays `address`.
     */
    private fun addAddressItem() {
        val token = AppCacheManager.getInstance().getWallet()
        val address = if (ChainsConstant.inSolana(funData?.chainId)) {
            token?.solAddress
        } else {
            token?.address
        }
        itemList.add(DAppItem().apply {
            name = mActivity.getString(R.string.current_address)
            value = address.toString()
        })
    }

    private fun addNetworkItem() {
        val chainId = funData?.chainId ?: ChainsConstant.eth()
        val chains = AppCacheManager.getInstance().getChain(chainId)
        val networkName = chains?.name
            ?.replaceFirstChar { firstChar -> firstChar.uppercase() }
        itemList.add(DAppItem().apply {
            name = mActivity.getString(R.string.current_network)
            value = networkName.toString()
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // `onDismiss` also runs when the dialog closes without a call to `dismiss()`, for example
        // by back press, so the gas view is finished on that path too.
        binding.gasView.finish()
    }

    override fun dismiss() {
        super.dismiss()
        binding.gasView.finish()
    }

    /**
     * An inner class, bound row by row to `item_dapp_fun`. It writes `name` into `tvName` and
     * `value` into `tvValue`.
     */
    inner class DAppFunAdapter :
        BaseQuickAdapter<DAppItem, QuickViewHolder>() {

        override fun onCreateViewHolder(
            context: Context, parent: ViewGroup, viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_dapp_fun, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder, position: Int, item: DAppItem?
        ) {
            holder.setText(R.id.tvName, item?.name)
            holder.setText(R.id.tvValue, item?.value)
        }
    }

    /**
     * A mutable label/value pair, with both fields defaulting to empty strings until a builder
     * block sets them.
     */
    class DAppItem {
        var name = ""
        var value = ""
    }
}
