/*
 * Wraps platform calls for playback metrics, app night mode and window rounded corners in static
 * helpers. None of them checks the SDK level, so callers must do that first.
 */
package com.app.common.utils;

import android.app.UiModeManager;
import android.media.metrics.PlaybackMetrics;
import android.view.RoundedCorner;
import android.view.WindowInsets;

/**
 * API 兼容性工具类
 * 集中管理需要版本检查的兼容性代码
 */
public abstract class PlatformCompatUtil {

    /**
     * 设置播放器版本号
     */
    public static PlaybackMetrics.Builder applyPlayerVersion(PlaybackMetrics.Builder builder) {
        // These two helpers write fixed player version and name strings and return the same
        // builder for chaining.
        return builder.setPlayerVersion("2.19.1");
    }

    /**
     * 设置播放器名称
     */
    public static PlaybackMetrics.Builder applyPlayerName(PlaybackMetrics.Builder builder) {
        return builder.setPlayerName("ExoPlayerLib");
    }


    public static void setLightMode(UiModeManager uiModeManager) {
        uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_NO);
    }


    public static void setDarkMode(UiModeManager uiModeManager) {
        uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_YES);
    }


    /**
     * getRoundedCorner returns null when the display reports no rounded corner at that position.
     */
    public static RoundedCorner getTopLeftCorner(WindowInsets rootWindowInsets) {
        return rootWindowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }


    public static RoundedCorner getTopRightCorner(WindowInsets rootWindowInsets) {
        return rootWindowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }
}
