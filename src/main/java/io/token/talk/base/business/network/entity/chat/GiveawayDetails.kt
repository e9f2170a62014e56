/*
 * Holds the full detail payload of one giveaway, covering timing, counts, publisher, the caller's
 * participation and win flags, and a share link. Most fields are nullable, so readers must handle
 * null as well as the empty and zero defaults.
 */
package io.token.talk.base.business.network.entity.chat

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

class GiveawayDetails {
    var giveaway_id: String? = ""
    var title: String = ""
    var background_url: String? = ""
    var content: String? = ""
    var amount = 0

    var start_time: Long? = 0L
    var end_time: Long? = 0L
    var status = 0
    var participant_count = 0
    var winner_count = 0
    var information: String? = ""
    var publisher: GiveawayPublisher? = null
    @JSONField(name = "is_participated")
    @SerializedName("is_participated")
    @JvmField
    var is_participated: Boolean? = false
    @JSONField(name = "is_winner")
    @SerializedName("is_winner")
    @JvmField
    var is_winner: Boolean? = false
    @JSONField(name = "is_winner_information")
    @SerializedName("is_winner_information")
    @JvmField
    var is_winner_information: Boolean? = false
    var gid: String? = ""
    var share_url: String? = ""
}
