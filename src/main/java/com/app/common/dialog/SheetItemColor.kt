/*
 * Maps sheet row color choices to color resource ids, which ContextCompat.getColor resolves.
 */
package com.app.common.dialog

import com.app.common.R

enum class SheetItemColor constructor(val value: Int) {
    Blue(R.color.app_theme_color),
    Red(R.color.red),
    Dark(R.color.color_theme0)
}
