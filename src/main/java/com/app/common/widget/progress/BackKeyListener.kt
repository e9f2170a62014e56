package com.app.common.widget.progress

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Consumes the given key code (e.g. KeyEvent.KEYCODE_BACK), so a dialog cannot be closed with it.
 */
class BackKeyListener(private val keyCode: Int) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == this.keyCode
    }
}
