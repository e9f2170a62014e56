/*
 * Group entry with nullable strings defaulting to empty and integer counts defaulting to zero.
 */
package io.token.talk.base.business.network.entity.chat

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class GroupList {
    var avatar : List<String>? = null
    var create_time: String? = ""
    var description: String? = ""
    var gid: String? = ""
    var group_name: String? = ""
    var group_type = 0;

    @JvmField
    @JSONField(name = "is_join")
    @SerializedName("is_join")
    var is_join = false
    var member_count = 0
    var recommendation_reason: String? = ""
    var recommendation_score = 0
}
