/*
 * Bottom-sheet dialog that hosts a routed fund-account page in a pager and passes the asset picked
 * there to the caller. show() puts the ChoiceAssetTypeEnum into the arguments and assigns the
 * caller's lambda to onAssetChosen on the returned instance. initView reads the enum and wraps it
 * in an IntentChoiceAsset. It then points the shared ChoiceFundAssetCallback.callback at
 * onAssetChosen and builds the page through ARouter with that intent under "choice".
 */
package io.token.talk.base.module.dialog.wallet

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.app.common.bt.dialog.BaseBottomDialogFragment
import com.app.common.etx.onClick
import com.app.common.utils.DisplayUtils
import io.token.talk.base.business.etx.setup
import io.token.talk.base.module.databinding.DialogFragmentChoiceTokenBinding
import io.token.talk.base.module.intent.ChoiceAssetTypeEnum
import io.token.talk.base.module.intent.ChoiceFundAssetCallback
import io.token.talk.base.module.intent.IntentChoiceAsset

class ChoiceFundDialogFragment : BaseBottomDialogFragment<DialogFragmentChoiceTokenBinding>() {

    /**
     * A no-op until show() replaces it after the dialog is created.
     */
    var onAssetChosen: (Any?) -> Unit = {

    }

    private var choiceEnum: ChoiceAssetTypeEnum? = null


    companion object {
        fun show(activity: FragmentActivity, choiceEnum: ChoiceAssetTypeEnum, choice: (Any?) -> Unit) {
            val args = Bundle()
            args.putSerializable("choiceEnum", choiceEnum)
            (showDialog(activity, ChoiceFundDialogFragment::class.java, args) as ChoiceFundDialogFragment).onAssetChosen = choice
        }
    }


    override fun getViewBind(inflater: LayoutInflater, container: ViewGroup?): DialogFragmentChoiceTokenBinding {
        return DialogFragmentChoiceTokenBinding.inflate(inflater, container, false)
    }

    override fun getHeight(): Int {
        return DisplayUtils.getDisplayPxHeight(mActivity) * 5 / 6
    }

    override fun initView() {
        choiceEnum = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("choiceEnum", ChoiceAssetTypeEnum::class.java)
        } else {
            arguments?.getSerializable("choiceEnum") as ChoiceAssetTypeEnum
        }

        val fragments = arrayListOf<Fragment>()

        val intentChoiceAsset = IntentChoiceAsset()
        // With no enum in the arguments, the type falls back to FUND_RECHARGE_ASSET_CHOICE.
        intentChoiceAsset.type = choiceEnum ?: ChoiceAssetTypeEnum.FUND_RECHARGE_ASSET_CHOICE
        intentChoiceAsset.finish = false

        // The lambda looks up onAssetChosen each time it runs, so the later assignment in show()
        // still takes effect. Being shared, the callback is overwritten each time another dialog
        // of this kind runs initView.
        ChoiceFundAssetCallback.callback = {
            onAssetChosen(it)
        }

        val fundAccountFragment = ARouter.getInstance()
            .build("/wallet/FundAccountFragment")
            .withSerializable("choice", intentChoiceAsset)
            .navigation()

        // The route has to resolve to a Fragment for this cast to succeed.
        fragments.add(fundAccountFragment as Fragment)

        binding.viewPager.setup(mActivity, fragments)

        binding.ivClose onClick {
            dismiss()
        }

    }

}
