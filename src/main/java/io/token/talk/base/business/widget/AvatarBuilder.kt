/*
 * Holds one avatar description for AvatarView: Builder wraps a single value of any type,
 * GroupBuilder adds a list of member images, and the outer class carries whichever was chosen, or
 * null.
 */
package io.token.talk.base.business.widget

class AvatarBuilder {

    var builder: BaseBuilder? = null

    //单对单聊
    class Builder(avatar: Any?) : BaseBuilder() {
        init {
            this.avatar = avatar
        }

        constructor(avatar: String?) : this(avatar as Any?)
    }

    //群聊
    class GroupBuilder(avatar: String?, val avatars: List<Any>?) : BaseBuilder() {
        init {
            this.avatar = avatar
        }
    }

    constructor()

    constructor(builder: BaseBuilder?) {
        this.builder = builder
    }

    abstract class BaseBuilder {
        var avatar: Any? = null
    }
}
