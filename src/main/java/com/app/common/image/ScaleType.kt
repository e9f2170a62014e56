package com.app.common.image

/**
 * How ImageLoadUtils fits a loaded image into its view.
 */
enum class ScaleType {
    NORMAL, FIT_XY, CENTER_CROP, MATRIX, FIT_START, FIT_END, FIT_CENTER, CENTER_INSIDE
}
