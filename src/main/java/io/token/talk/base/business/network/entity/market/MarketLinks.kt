/*
 * A serializable named link with website and icon urls, all nullable strings.
 */
package io.token.talk.base.business.network.entity.market

import java.io.Serializable

class MarketLinks : Serializable {
    var website: String? = ""    //网站链接
    var name: String? = ""       //名称
    var icon: String? = ""       //图标网址
}
