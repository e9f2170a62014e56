/*
 * Abstract and empty, so only subclass instances can ever exist.
 */
package io.token.talk.base.business.livebus

abstract class OnLongPressDownload {
}
