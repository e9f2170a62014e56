/*
 * Serializable options for the token selection page: the page type, whether the page finishes
 * after a pick, and three nullable addresses that default to empty.
 */
package io.token.talk.base.module.intent

import java.io.Serializable

class IntentChoiceAsset: Serializable {

    /**
     * Token选择页面类型
     */
    var type: ChoiceAssetTypeEnum = ChoiceAssetTypeEnum.ASSET

    /**
     * 点击选中后，是否自动finish
     */
    var finish: Boolean = true

    var address: String? = ""

    var solAddress: String? = ""

    var tronAddress: String? = ""
}
