package io.token.talk.base.module

/**
 * App-wide singleton that Application creates once, on a background coroutine at start.
 */
class AppInitManager {
    companion object {
        @Volatile
        @JvmStatic
        var instance: AppInitManager? = null
    }
}
