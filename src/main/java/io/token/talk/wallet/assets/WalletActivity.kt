/*
 * Builds the main wallet screen as two tabs. The first is a WalletTokenListFragment given a
 * default IntentChoiceAsset; the second is a fund-account fragment created through ARouter by its
 * path. Titles and fragments are added in the same order, so index 0 pairs the wallet title with
 * the token list and index 1 pairs the fund-account title with the routed fragment. setupTabs then
 * binds both lists to the ViewPager, starting at DEFAULT_TYPE.
 */
package io.token.talk.wallet.assets

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.app.common.etx.onClick
import com.gyf.immersionbar.ImmersionBar
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.etx.setupTabs
import io.token.talk.base.module.intent.IntentChoiceAsset
import io.token.talk.wallet.databinding.ActivityWalletBinding

/**
 * 钱包页面
 */
@Route(path = "/wallet/WalletActivity")
class WalletActivity : BaseActivity<ActivityWalletBinding>() {

    //默认一级 tab类型
    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * initView only appends to this list, so it holds the two pages in tab order.
     */
    val fragments = ArrayList<Fragment>()

    override fun initView() {
        binding.ivFinish.onClick {
            finish()
        }

        val titles = ArrayList<String>()
        titles.add(mActivity.getString(io.token.talk.wallet.R.string.wallet))
        titles.add(mActivity.getString(io.token.talk.wallet.R.string.fund_account_tab))

        //一级代币类型
        val at = DEFAULT_TYPE
        // A fresh IntentChoiceAsset keeps its default type. The fragment uses that type to pick
        // its row layout, its loader and its click action.
        val choiceAsset = IntentChoiceAsset()
        val args = Bundle()
        args.putInt("type", at)
        args.putSerializable("choiceAsset", choiceAsset)
        val currentFragment = WalletTokenListFragment()
        currentFragment.arguments = args
        fragments.add(currentFragment)

        val choiceAsset1 = IntentChoiceAsset()
        // navigation() on a fragment route returns a fragment instance, cast here to Fragment. The
        // "choice" extra travels with it.
        val currentFragment2 = ARouter.getInstance()
            .build("/wallet/FundAccountFragment")
            .withSerializable("choice", choiceAsset1)
            .navigation() as Fragment
        fragments.add(currentFragment2)

        // The titles and fragments lists must stay the same length and in the same order for tabs
        // to match pages.
        binding.tabLayout.setupTabs(supportFragmentManager, at, binding.viewPager, titles, fragments)
    }

    /**
     * Keeps the base bar setup, then turns off ImmersionBar's full-screen mode for this screen.
     */
    override fun setImmersionBar(immersionBar: ImmersionBar) {
        super.setImmersionBar(immersionBar)
        mImmersionBar.apply {
            fullScreen(false)
        }
    }

    override fun getViewBind(inflater: LayoutInflater): ActivityWalletBinding {
        return ActivityWalletBinding.inflate(inflater)
    }

}
