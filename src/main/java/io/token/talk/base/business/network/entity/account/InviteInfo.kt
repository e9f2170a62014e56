/*
 * Referral summary whose camelCase properties map to snake_case JSON keys through fastjson
 * annotations.
 */
package io.token.talk.base.business.network.entity.account

import com.alibaba.fastjson.annotation.JSONField

class InviteInfo {
    @JSONField(name = "referral_count")
    var referralCount: Long = 0

    @JSONField(name = "reward_amount")
    var rewardAmount = 0

    @JSONField(name = "can_bind")
    var canBind = false

    @JSONField(name = "user_code")
    var userCode = ""

    @JSONField(name = "invite_url")
    var inviteUrl = ""

    @JSONField(name = "bound_referrer")
    var boundReferrer = ""

    @JSONField(name = "referrer_name")
    var referrerName = ""

    /**
     * points has no annotation, so its JSON key stays points.
     */
    var points = 0
}
