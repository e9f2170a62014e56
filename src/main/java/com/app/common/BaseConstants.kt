/*
 * Declares a class whose only member is an empty companion object.
 */
package com.app.common

class BaseConstants {
    companion object
}
