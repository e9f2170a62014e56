package io.token.talk.base.business.network.entity.setting

import java.io.Serializable

/**
 *
 * @property min_version_code Int
 * @property en_version_content List<String>?
 * @property version_content List<String>?
 * @property version_code Int
 * @property version_name String
 * @property is_latest Boolean
 * @property apk_download_link String
 */
class LatestVersion : Serializable {

    var min_version_code = 0
    /**
     * Kept apart from version_content; either list may be null on its own.
     */
    var en_version_content: MutableList<String>? = null
    var version_content: MutableList<String>? = null
    var version_code = 0
    var version_name = ""
    var is_latest = false
    /**
     * An empty string, not null, when no link is set.
     */
    var apk_download_link = ""
}
