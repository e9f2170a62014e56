/*
 * Shows one token's market details, keyed by the "id" intent extra. initView stores that id and
 * hooks the back arrow and the ivCollect icon to MarketDetailsCallback with codes 0 and 1.
 * loadBindData then shows the loading view and asks HttpMarketRequest for the token info, passing
 * a MarketDetailsUpdater and a MarketDetailsMessageHandler that both wrap this activity with code
 * 0.
 */
package io.token.talk.market.details

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.market.callbacks.MarketDetailsCallback
import app.market.callbacks.MarketDetailsMessageHandler
import app.market.callbacks.MarketDetailsUpdater
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.network.entity.market.TokenMarketDetails
import io.token.talk.base.business.network.request.HttpMarketRequest
import io.token.talk.market.databinding.ActivityMarketDetailsBinding

/**
 * Token details for the "id" extra (marketdata/token/info), with the favourite toggle and the
 * topic and overview tabs.
 */
@Route(path = "/market/MarketDetailsActivity")
class MarketDetailsActivity : BaseActivity<ActivityMarketDetailsBinding>() {
    @JvmField
    var id = 0L

    @JvmField
    var details: TokenMarketDetails? = null
    val items = arrayListOf<Fragment>()

    override fun getViewBind(inflater: LayoutInflater): ActivityMarketDetailsBinding {
        return ActivityMarketDetailsBinding.inflate(inflater)
    }

    override fun initView() {
        // If the extra is absent, id becomes 0L.
        id = intent.getLongExtra("id", 0L)
        titleBar.setLeftClickListener { MarketDetailsCallback(this, 0).invoke() }
        binding.ivCollect.onClick { MarketDetailsCallback(this, 1).invoke() }
    }

    override fun loadBindData() {
        showLoadingView()
        // The request is handed lifecycleScope, so it is tied to this activity's lifecycle. It
        // sends whatever id holds at that moment.
        HttpMarketRequest.marketTokenInfo(lifecycleScope, id, MarketDetailsUpdater(this, 0), MarketDetailsMessageHandler(this, 0))
    }

    companion object {
        const val defaultCode = 0
    }
}
