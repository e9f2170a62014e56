package io.token.talk.base.business.network.entity.chat

class GiveawayParticipate {
    /**
     * Only success is non-null; the ids, require_join and message may be null.
     */
    var success = false
    var participant_id: String? = ""
    var giveaway_id: String? = ""
    var require_join: Boolean? = false
    var message: String? = ""
}
