/*
 * A bottom-sheet dialog, 5/6 of the screen tall, that shows one WalletTokenListFragment in a view
 * pager and passes the asset the user picks to resultCallback. initView reads the asset type from
 * the "choiceEnum" argument, falling back to FUND_RECHARGE_ASSET_CHOICE, and wraps it in an
 * IntentChoiceAsset for the list page. It also points the shared ChoiceCallback hook at
 * resultCallback, so the caller should set resultCallback before a pick can happen.
 */
package io.token.talk.wallet.fund

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.app.common.bt.dialog.BaseBottomDialogFragment
import com.app.common.etx.setOnClick
import com.app.common.utils.DisplayUtils

import io.token.talk.base.business.etx.bindFragments
import io.token.talk.base.module.databinding.DialogFragmentChoiceTokenBinding
import io.token.talk.base.module.intent.ChoiceAssetTypeEnum
import io.token.talk.base.module.intent.ChoiceCallback
import io.token.talk.base.module.intent.IntentChoiceAsset
import io.token.talk.wallet.assets.WalletTokenListFragment

class ChoiceTokenDialogFragment : BaseBottomDialogFragment<DialogFragmentChoiceTokenBinding>() {

    /**
     * Set in initView from the "choiceEnum" argument; it stays null when that argument is absent
     * or is not this enum type.
     */
    private var assetType : ChoiceAssetTypeEnum? = null //选取币种类型


    //选定回调
    var resultCallback: (Any) -> Unit = {}

    companion object {}

    override fun getViewBind(
        inflater: LayoutInflater, container: ViewGroup?
    ): DialogFragmentChoiceTokenBinding =
        DialogFragmentChoiceTokenBinding.inflate(inflater, container, false)


    /**
     * Integer arithmetic: on a 2400 px display, 2400 * 5 / 6 gives 2000 px.
     */
    override fun getHeight(): Int = (DisplayUtils.getDisplayPxHeight(mActivity) * 5) / 6

    override fun initView() {
        // The typed getSerializable overload only exists from API 33, so older versions use the
        // untyped call with a safe cast, which yields null instead of throwing on a wrong type.
        assetType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                "choiceEnum",
                ChoiceAssetTypeEnum::class.java
            )
        } else {
            arguments?.getSerializable("choiceEnum") as? ChoiceAssetTypeEnum
        }
        val fragmentList: MutableList<Fragment> = ArrayList()
        val value = IntentChoiceAsset()
        value.type = assetType ?: ChoiceAssetTypeEnum.FUND_RECHARGE_ASSET_CHOICE
        value.finish = false
        // This replaces the single process-wide hook, and the lambda reads resultCallback only
        // when it is invoked, so assigning resultCallback later still takes effect.
        ChoiceCallback.callback = {
            resultCallback(it)
        }
        val bundle = Bundle()
        bundle.putInt("type", 0)
        bundle.putSerializable("choiceAsset", value)
        val fundAccountFragment = WalletTokenListFragment()
        fundAccountFragment.arguments = bundle
        fragmentList.add(fundAccountFragment)
        // The pager holds exactly one page, the token list built above.
        binding.viewPager.bindFragments(mActivity, fragmentList)

        binding.ivClose.setOnClick { dismiss() }
    }


}
