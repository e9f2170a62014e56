package app.market.callbacks

import io.token.talk.market.details.MarketDetailsActivity

class MarketDetailsMessageHandler(
    val activity: MarketDetailsActivity,
    val mode: Int
) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        // mode 0 shows the error page, any other mode restores the favorite icon
        when (mode) {
            0 -> {
                activity.showErrorView(message)
            }
            else -> {
                // Re-reads the stored flag so the icon matches the details again. It shows
                // unselected when no details are loaded.
                activity.binding.ivCollect.isSelected = activity.details?.is_favorite == true
            }
        }
    }
}
