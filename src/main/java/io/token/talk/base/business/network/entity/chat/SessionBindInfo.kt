/*
 * Holds the users and groups bound to a session; either list may be null.
 */
package io.token.talk.base.business.network.entity.chat

class SessionBindInfo  {
    var users:List<SessionUserInfo>?=null
    var groups:List<SessionGroupInfo>?=null
}
