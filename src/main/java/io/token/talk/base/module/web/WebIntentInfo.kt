/*
 * A Serializable holder for the page URL, query params and toolbar flags, sent to WebViewActivity
 * as an Intent extra.
 */
package io.token.talk.base.module.web

import java.io.Serializable

class WebIntentInfo : Serializable {
    var routerUrl: String = ""
    var params: String = ""
    var title: String = ""
    var showTitle: Boolean = true
    var showMore: Boolean = true
    var isFiltering = true
}
