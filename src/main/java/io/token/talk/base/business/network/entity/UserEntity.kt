/*
 * Wraps a list of user items with a total count, defaulting to null and zero.
 */
package io.token.talk.base.business.network.entity

import java.util.ArrayList

class UserEntity {
    var list: ArrayList<UserItem>? = null
    var total = 0
}
