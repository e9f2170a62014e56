/*
 * Hosts the market screen as a single Optional tab and sends taps on the search area through
 * RouteAdapterFactory. lazyInit builds the page list and passes it to setupTabs, then hides the
 * tab strip, the top area and the footer because only one page exists.
 */
package io.token.talk.market

import android.os.Bundle
import androidx.lifecycle.RouteAdapterFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import io.token.talk.base.business.base.BaseFragment
import io.token.talk.base.business.enums.MarketTypeEnum
import io.token.talk.base.business.etx.setupTabs
import io.token.talk.market.databinding.FragmentMarketMainBinding

@Route(path = "/market/MarketMainFragment")
class MarketMainFragment : BaseFragment<FragmentMarketMainBinding>() {
    /**
     * Pages handed to setupTabs, in the same order as their titles.
     */
    val fragments = arrayListOf<Fragment>()

    override fun getViewBind(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentMarketMainBinding {
        return FragmentMarketMainBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()
        setBackgroundColor(R.color.color_theme8)
    }

    override fun lazyInit() {
        binding.flSearch.onClick(RouteAdapterFactory(4)::invoke)
        val titles = arrayListOf(mActivity.getString(R.string.optional))
        val arguments1 = Bundle()
        // The "type" key is the one MarketItemFragment.initView reads, so this page loads the
        // Optional list.
        arguments1.putSerializable("type", MarketTypeEnum.Optional)
        fragments.add(MarketItemFragment().apply { arguments = arguments1 })

        binding.tabLayout.setupTabs(childFragmentManager, 0, binding.viewPager, titles, fragments)
        // Optional-only mode: hide tabs and top area
        binding.tabLayout.setVisibility(View.GONE)
        binding.flTop.setVisibility(View.GONE)
        // hide the footer when only Optional is present
        binding.footValue.setVisibility(View.GONE)
    }
}
