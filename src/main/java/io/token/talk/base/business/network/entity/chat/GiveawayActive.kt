package io.token.talk.base.business.network.entity.chat

/**
 * 未开奖抽奖活动
 */
class GiveawayActive {
    /**
     * Starts as null rather than empty, so check before iterating.
     */
    var list: List<GiveawayActiveItem>? = null
}
