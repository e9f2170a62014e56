package io.token.talk.base.business.picture

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnQueryFilterListener

/**
 * Leaves empty (zero-byte) files out of the selector's lists.
 */
class MeOnQueryFilterListener : OnQueryFilterListener {
    override fun onFilter(media: LocalMedia) = media.size <= 0
}
