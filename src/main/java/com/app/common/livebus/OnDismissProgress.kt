package com.app.common.livebus

/**
 * 事件 隐藏进度框
 *
 */
class OnDismissProgress
