/*
 * Relative endpoint paths for app-level requests: chat background, version checks, URL validation,
 * reports, dapp favorite status, common config and post upload tokens.
 */
package io.token.talk.base.business.network

object ApiApp {
    const val API_CHAT_BACKGROUND = "groups/chat_background"
    const val API_APP_VERSION = "versions"
    const val API_VERSIONS_LATEST = "versions/latest"
    const val API_URL_VALIDATE = "url/validate"
    const val API_REPORTS = "reports/create"
    const val API_DAPP_FAVORITE = "dapp/is_favorite"
    const val API_CONFIG = "common/config"
    const val API_POSTS_OSS = "posts/upload_token"
}
