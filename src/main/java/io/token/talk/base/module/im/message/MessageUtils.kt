/*
 * Declares a class whose companion object has no members.
 */
package io.token.talk.base.module.im.message

class MessageUtils {
    companion object {

    }

}
