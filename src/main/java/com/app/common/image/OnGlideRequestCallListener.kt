/*
 * load2 calls these when an image request succeeds or fails.
 */
package com.app.common.image

interface OnGlideRequestCallListener {
    fun onRequestSuccess()

    fun onRequestFailed()
}
