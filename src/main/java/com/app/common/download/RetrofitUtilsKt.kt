/*
 * Creates the shared LoadFileService from RetrofitUtils, which FileCacheManager.download uses to
 * fetch files.
 */
package com.app.common.download

val loadFileService = RetrofitUtils.retrofit.create(LoadFileService::class.java)
