/*
 * Bundles a post with an isGoComment flag; the no-argument constructor supplies a fresh empty
 * MomentInfo.
 */
package io.token.talk.base.business.network.entity.moment

import java.io.Serializable

class MomentIntent : Serializable {
    var momentInfo: MomentInfo = MomentInfo()
    var isGoComment: Boolean = false

    constructor() {}
    constructor(moment: MomentInfo) {
        momentInfo = moment
    }
}
