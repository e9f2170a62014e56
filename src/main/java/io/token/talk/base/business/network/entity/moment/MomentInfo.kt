/*
 * Holds one feed post: author, counters, viewer-state flags, media, mentions, tags, a link preview
 * and an optional forwarded-post summary. It is Serializable, and MomentIntent embeds it whole.
 */
package io.token.talk.base.business.network.entity.moment

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import io.token.talk.base.business.network.entity.ImageEntity
import java.io.Serializable
import java.util.ArrayList
import kotlin.jvm.JvmField

class MomentInfo : Serializable {
    var avatar: String? = ""
    var collect_count: Int = 0
    var comment_count: Int = 0
    var content: String? = ""

    @JvmField
    @JSONField(name = "is_forwarded")
    @SerializedName("is_forwarded")
    var is_forwarded: Boolean = false

    var create_time: String? = ""

    @JvmField
    @JSONField(name = "is_collected")
    @SerializedName("is_collected")
    var is_collected: Boolean = false

    @JvmField
    @JSONField(name = "is_liked")
    @SerializedName("is_liked")
    var is_liked: Boolean = false

    @JvmField
    @JSONField(name = "is_followed")
    @SerializedName("is_followed")
    var is_followed: Boolean = false //是否关注

    /**
     * Unlike the Boolean flags, is_top is an Int, so numeric values are kept.
     */
    @JvmField
    @JSONField(name = "is_top")
    @SerializedName("is_top")
    var is_top: Int = 0   //置顶
    var id: String? = ""
    var like_count: Int = 0
    /**
     * Starts as an empty list, whereas media_urls and mention_users start null, so null checks
     * differ between these fields.
     */
    var like_users: List<LikeUsers>? = ArrayList()//最近点赞的人
    var media_urls: List<ImageEntity>? = null
    var mention_users: List<MomentAtUser>? = null
    var share_count: Int = 0
    var user_code: String? = ""
    var username: String? = ""
    var visibility_type: Int = 0
    var source: String? = ""
    var forward_post: ForwardPost? = null//转发
    var tags: List<MomentTopicSection>? = null//话题
    var link_info: MomentLinkInfo? = null
    var share_url: String? = ""
}
