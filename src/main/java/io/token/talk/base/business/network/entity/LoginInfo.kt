/*
 * Declares an empty class with no properties or behavior.
 */
package io.token.talk.base.business.network.entity

class LoginInfo {

}
