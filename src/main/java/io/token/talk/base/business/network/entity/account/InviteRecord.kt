/*
 * One referral entry in which only userId and createTime are renamed for fastjson; the rest keep
 * their own names.
 */
package io.token.talk.base.business.network.entity.account

import com.alibaba.fastjson.annotation.JSONField

class InviteRecord {
    @JSONField(name = "user_id")
    var userId: Long = 0
    var username = ""
    var avatar = ""

    @JSONField(name = "create_time")
    var createTime = ""
    var status = ""
    var reward = 0
}
