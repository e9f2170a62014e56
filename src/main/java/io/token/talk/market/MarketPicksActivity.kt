package io.token.talk.market

import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.market.databinding.ActivityMarketPicksBinding

/**
 * The watchlist screen: hosts MarketMainFragment under a title bar.
 */
@Route(path = "/market/MarketPicksActivity")
class MarketPicksActivity : BaseActivity<ActivityMarketPicksBinding>() {

    override fun getViewBind(inflater: LayoutInflater): ActivityMarketPicksBinding {
        return ActivityMarketPicksBinding.inflate(inflater)
    }

    override fun initView() {
        titleBar.showTitleBar(getString(R.string.optional))
        // The page loads lazily once its menu is visible, as on a pager page.
        supportFragmentManager.beginTransaction().add(R.id.flContainer, MarketMainFragment().apply { setMenuVisibility(true) }).commit()
    }
}
