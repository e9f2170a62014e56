package io.token.talk.base.module.im.message.cache

/**
 * 排序顺序
 *
 */
enum class Order {
    /**
     * 正向排序
     */
    ASC,

    /**
     * 倒叙排序
     */
    DESC
}
