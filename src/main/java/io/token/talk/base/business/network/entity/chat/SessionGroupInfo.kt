/*
 * Describes one group by id and name, with a nullable list of avatar strings.
 */
package io.token.talk.base.business.network.entity.chat

class SessionGroupInfo  {
    var gid:String?=""
    var name:String?=""
    var avatars:List<String>?=null
}
