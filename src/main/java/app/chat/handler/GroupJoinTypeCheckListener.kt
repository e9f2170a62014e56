/*
 * Keeps the three join-type switches mutually exclusive. Kind 0 clears the admin and auto
 * switches, kind 1 clears the auto and normal ones, and any other kind clears the admin and normal
 * ones.
 */
package app.chat.handler

import android.view.View
import android.widget.CompoundButton
import io.token.talk.im.activity.GroupJoinTypeActivity

class GroupJoinTypeCheckListener(
    private val activity: GroupJoinTypeActivity,
    private val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(p0: CompoundButton, p1: Boolean) {
        when (kind) {
            0 -> {
                // Only turning a switch on clears the others. Turning one off leaves the rest as
                // they are, so it is possible for no switch to be on.
                if (p1) {
                    activity.binding.switchCompatAdmin.isChecked = false
                    activity.binding.switchCompatAuto.isChecked = false
                }
            }

            1 -> {
                if (p1) {
                    activity.binding.switchCompatAuto.isChecked = false
                    activity.binding.switchCompatNormal.isChecked = false
                }
            }

            else -> {
                // Visibility follows the new state both ways, so turning this switch off hides the
                // amount row and its description again.
                activity.binding.llAutoJoin.visibility = if (p1) View.VISIBLE else View.GONE
                activity.binding.tvJoinTypeDesc.visibility = if (p1) View.VISIBLE else View.GONE

                if (p1) {
                    activity.binding.switchCompatAdmin.isChecked = false
                    activity.binding.switchCompatNormal.isChecked = false
                }
            }
        }
    }
}
