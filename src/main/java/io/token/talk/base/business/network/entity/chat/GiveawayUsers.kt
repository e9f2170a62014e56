/*
 * Holds one giveaway participant, with identity, avatar, win flag, address and receive info.
 */
package io.token.talk.base.business.network.entity.chat

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

class GiveawayUsers {
    var user_code: String? = ""
    var username: String? = ""
    var avatar: String? = ""
    /**
     * fastjson and Gson both map the "is_winner" key to this public field, and the value can be
     * null.
     */
    @JSONField(name = "is_winner")
    @SerializedName("is_winner")
    @JvmField
    var is_winner: Boolean? = false
    var user_address: String? = ""
    var receive_info: String? = ""
}
