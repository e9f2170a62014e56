/*
 * Runs one step of the market search screen that takes no argument, chosen by type. Type 0 ends a
 * search by hiding progress and the empty layout, 1 closes the screen, 2 reloads history, 3 asks
 * for confirmation before clearing history, and any other type runs the clearing step.
 */
package app.market.search

import android.view.View
import app.callback.LambdaDispatcher
import com.app.common.R
import com.app.common.dialog.AlertDialog
import io.token.talk.base.business.enums.SearchEnum
import io.token.talk.base.business.realm.repository.SearchRepository
import io.token.talk.market.MarketSearchActivity

class MarketSearchActions(
    private val activity: MarketSearchActivity,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            // search request completed
            0 -> {
                activity.binding.searchView.setProgressGone()
                activity.binding.llEmpty.setVisibility(View.GONE)
            }
            1 -> activity.finish()
            2 -> activity.loadHistory()
            3 -> {
                // the delete icon is invisible while there is no history
                if (activity.binding.ivHistoryDelete.visibility != View.INVISIBLE) {
                    val dialog = AlertDialog(activity.mActivity)
                    dialog.setContent(activity.getString(R.string.delete_all))
                    dialog.setConfirmColor(R.color.app_color)
                    dialog.setConfirmText(activity.getString(R.string.delete))
                    // The confirm button gets a new action with type 4, which falls through to the
                    // else branch below.
                    dialog.setConfirmButton(null, MarketSearchActions(activity, 4))
                    dialog.show()
                }
            }
            else -> {
                SearchRepository.get().runTransaction(LambdaDispatcher(SearchEnum.MARKET, 26)::invoke)
                // History is reloaded as soon as runTransaction returns.
                activity.loadHistory()
            }
        }
    }
}
