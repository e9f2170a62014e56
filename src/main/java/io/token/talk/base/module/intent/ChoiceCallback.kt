/*
 * Holds one global, nullable callback that receives a chosen asset as an untyped value.
 */
package io.token.talk.base.module.intent

object ChoiceCallback {

    var callback: ((assetItem: Any) -> Unit)? = null
}
