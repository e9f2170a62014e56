package io.token.talk.base.business.picture

import android.content.Context
import com.luck.picture.lib.config.InjectResourceSource
import com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener

/**
 * The selector keeps its own layouts for every screen.
 */
class MeOnInjectLayoutResourceListener : OnInjectLayoutResourceListener {
    override fun getLayoutResourceId(context: Context, resourceSource: Int) = InjectResourceSource.DEFAULT_LAYOUT_RESOURCE
}
