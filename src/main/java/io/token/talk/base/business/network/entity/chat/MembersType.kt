package io.token.talk.base.business.network.entity.chat

import java.io.Serializable

/**
 * Enums serialize by name, so renaming a constant breaks values that were already stored or
 * passed.
 */
enum class MembersType : Serializable {
    AT,                             //  @
    MEMBER,                         //  All members
    CREATE_GROUP,                   //  Create a group chat
    MEMBER_ADD,                     //  Add members
    MEMBER_DELETE,                  //  Delete member information
    ADMIN,                          //  Manager permissions
    CARD                            //  Business card
}
