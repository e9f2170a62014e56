/*
 * Flips the selected state of imageView each time it is called; neither the two arguments nor the
 * type change what happens.
 */
package app.moment

import android.widget.ImageView

class SelectedToggleAction(
    val imageView: ImageView,val type: Int
): (Int, String) -> Unit {
    override fun invoke(p1: Int, p2: String) {
        when (type) {
            0 -> {
                imageView.isSelected = !imageView.isSelected
            }
            1 -> {
                imageView.isSelected = !imageView.isSelected
            }
            else -> {
                imageView.isSelected = !imageView.isSelected
            }
        }
    }
}
