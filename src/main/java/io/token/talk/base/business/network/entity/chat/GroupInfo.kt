/*
 * Holds a group's profile as returned by the server: name, announcement, roles, settings, member
 * count, top members and share link. It is Serializable, so a whole instance can be serialized,
 * but its field types GroupJoinType and GroupTopMember must also be Serializable for that to
 * succeed.
 */
package io.token.talk.base.business.network.entity.chat

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

class GroupInfo : Serializable {
    var id: String = ""
    var name: String = ""
    var announcement: String = ""
    var announcement_time: String = ""//公告时间
    var announcement_user_id: String = ""//发公告的用户id
    var create_time: String = ""
    var description: String = ""
    var avatars: List<String>? = null
    var join_approval = 0//入群方式
    var role = 0//我在群聊中的角色
    var status = 0
    /**
     * Defaults to 1, unlike the other Int fields here, which default to 0.
     */
    var type = 1//群聊类型
    var owner_user_id: String = ""
    var creator_user_id: String = ""
    var chat_speed = 0//聊天速度
    var mute_all = false//是否全体禁言
    var member_count = 0
    var entry_reminder = false
    var asset: GroupJoinType? = null
    var top_members: List<GroupTopMember>? = null
    var share_url: String = ""
    /**
     * fastjson and Gson both map the "is_member" key to this public field, and it stays false when
     * the key is absent.
     */
    @JSONField(name = "is_member")
    @SerializedName("is_member")
    @JvmField
    var is_member = false
}
