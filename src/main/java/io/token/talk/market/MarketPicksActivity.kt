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
        supportFragmentManager.beginTransaction().add(R.id.flContainer, MarketMainFragment()).commit()
    }
}
