/*
 * Handles events that carry an argument on the switch-account screen. Type 0 toggles edit mode.
 * Any other type wires the list's submit button.
 */
package app.mine.actions

import android.view.View
import android.widget.TextView
import com.app.common.etx.onClick
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.mine.R
import io.token.talk.mine.account.SwitchAccountActivity

class SwitchAccountViewAction(
    private val activity: SwitchAccountActivity,
    private val type: Int
) : (Any) -> Any {

    override fun invoke(p1: Any): Any {
        when (type) {
            0 -> {
                (p1 as View)
                activity.editMode = !activity.editMode
                activity.refreshEditMode()
            }
            else -> {
                (p1 as QuickViewHolder)
                // The holder's submit button is kept on the activity as `manageHint`, so later
                // code can reach it.
                activity.manageHint = p1.getView<TextView>(R.id.btnSubmit)
                activity.manageHint!!.text = activity.mActivity.getString(R.string.add_account)
                // A click runs `SwitchAccountAction` type 6, which falls to that class's else
                // branch and opens the create/import wallet dialog.
                activity.manageHint?.onClick { SwitchAccountAction(activity, 6)() }
            }
        }
        return Unit
    }
}
