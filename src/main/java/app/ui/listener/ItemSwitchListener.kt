/*
 * Forwards a switch toggle to the item's onSwitch callback, passing the position captured at
 * construction, the new checked state and the item; when onSwitch is null, nothing happens.
 */
package app.ui.listener

import android.widget.CompoundButton
import io.token.talk.base.business.network.entity.Item

class ItemSwitchListener(
    val item: Item,
    val position: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val onSwitch = this@ItemSwitchListener.item.onSwitch
        if (onSwitch != null) {
            onSwitch.invoke(position, isChecked, item)
        }

    }
}
