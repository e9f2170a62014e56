package com.app.common.dialog

/**
 * Menu sheet item model
 */
data class SheetItem(val name: String, val color: SheetItemColor?, val onClick: () -> Unit)
