package com.app.common.livebus

/**
 * 事件:显示进度框
 *
 */
class OnShowProgressDialog
