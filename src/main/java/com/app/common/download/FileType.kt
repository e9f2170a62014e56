/*
 * Selects which FileCacheManager folder a file is saved to or cleared from.
 */
package com.app.common.download

enum class FileType {
    IMAGE, JSON, APK, VOICE, VIDEO, SHARED,
}
