/*
 * Serializable user row carrying wallet addresses, display names, role, and follow, message and
 * block state.
 */
package io.token.talk.base.business.network.entity

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class UserItem : java.io.Serializable {
    // 用户身份
    var role = 0

    var user_code: String? = ""
    var evm_address: String? = ""
    var sol_address: String? = ""
    var tron_address: String? = ""
    var avatar: String? = ""
    var username: String? = ""
    var remark_name: String? = ""
    var ext_text: String? = ""
    var follow_status = 0
    var private_msg_type = 0
    var block = false

    /**
     * The JSON key is pinned to is_join for both fastjson and Gson, and JvmField exposes it as a
     * plain public field without a getter or setter.
     */
    @JSONField(name = "is_join")
    @SerializedName("is_join")
    @JvmField
    var is_join = false
}
