/*
 * Shows the token-choice screen as one WalletTokenListFragment inside a ViewPager, with the top
 * tab row hidden. The injected choiceAsset is passed to that fragment in its arguments under the
 * "choiceAsset" key. The fragment reads it back under that key to choose its layout, its data
 * source and what a tap does.
 */
package io.token.talk.wallet.assets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import com.app.common.widget.viewpager.TabViewPagerAdapter
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.module.intent.IntentChoiceAsset
import io.token.talk.wallet.R
import io.token.talk.wallet.databinding.ActivityChoiceTokenBinding

/**
 * 选择代币页面
 */
@Route(path = "/wallet/ChoiceTokenActivity")
class ChoiceTokenActivity : BaseActivity<ActivityChoiceTokenBinding>() {

    //默认一级 tab类型
    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * Set from the intent extra of the same name by the injector class for this activity. The
     * fragment casts the value to a non-null IntentChoiceAsset, so this screen needs the extra.
     */
    @Autowired
    @JvmField
    var choiceAsset: IntentChoiceAsset? = null

    override fun initView() {
        setBackgroundColor(R.color.color_theme8)
        binding.rlFinish.onClick {
            finish()
        }

        //一级代币类型
        val at = DEFAULT_TYPE
        // The "type" and "choiceAsset" keys must match the ones WalletTokenListFragment.initView
        // reads.
        val args = Bundle()
        args.putInt("type", at)
        args.putSerializable("choiceAsset", choiceAsset)
        val currentFragment = WalletTokenListFragment()
        currentFragment.arguments = args
        val fragments = arrayListOf<Fragment>(currentFragment)
        titleBar.setTitle(mActivity.getString(R.string.choice_token))

        // There is only one page, so the tab row is hidden.
        binding.llTop.visibility = View.GONE
        //设置预加载
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = TabViewPagerAdapter(supportFragmentManager, fragments, null)
        binding.viewPager.setCurrentItem(DEFAULT_TYPE)
    }

    override fun getViewBind(inflater: LayoutInflater): ActivityChoiceTokenBinding {
        return ActivityChoiceTokenBinding.inflate(inflater)
    }

}
