package com.luck.picture.lib.utils;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.AnimRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Activity 转场动画工具类
 */
public class TransitionHelper {
    private static final String TAG = "TransitionHelper";
    
    /**
     * 应用关闭转场动画
     * @param activity 目标 Activity
     * @param enterAnim 进入动画资源ID
     * @param exitAnim 退出动画资源ID
     */
    public static void setCloseTransition(@Nullable Activity activity, @AnimRes int enterAnim, @AnimRes int exitAnim) {
        // Unlike the open path, a finishing activity is not skipped, so this still applies when
        // called right after finish().
        if (activity == null) return;
        
        String.format("📱 设置关闭动画: %s, API=%d, enter=%d, exit=%d",
            activity.getClass().getSimpleName(), 
            Build.VERSION.SDK_INT,
            enterAnim,
            exitAnim);
        
        applyTransition(activity, enterAnim, exitAnim, false);
    }
    
    /**
     * 应用打开转场动画
     * @param activity 目标 Activity
     * @param enterAnim 进入动画资源ID
     * @param exitAnim 退出动画资源ID
     */
    public static void setOpenTransition(@Nullable Activity activity, @AnimRes int enterAnim, @AnimRes int exitAnim) {
        // An activity that is already finishing gets no open transition.
        if (activity == null || activity.isFinishing()) return;
        
        String.format("📱 设置打开动画: %s, API=%d, enter=%d, exit=%d",
            activity.getClass().getSimpleName(), 
            Build.VERSION.SDK_INT,
            enterAnim,
            exitAnim);

        applyTransition(activity, enterAnim, exitAnim, true);
    }
    
    /**
     * 应用转场动画
     * @param activity 目标 Activity
     * @param enterAnim 进入动画资源ID
     * @param exitAnim 退出动画资源ID
     * @param isOpen true为打开动画，false为关闭动画
     */
    private static void applyTransition(@NonNull Activity activity, @AnimRes int enterAnim, @AnimRes int exitAnim, boolean isOpen) {
        // On API 34+ the new call is tried first. Any false result falls through to
        // overridePendingTransition.
        boolean success = false;
        
        // Android 14+ (API 34+): 尝试新API
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            success = tryNewApi(activity, enterAnim, exitAnim, isOpen);
        } else {
            success = false;
        }
        
        // Fallback: 旧API
        if (!success) {
            tryOldApi(activity, enterAnim, exitAnim);
        }
    }
    
    /**
     * 尝试使用新的 Activity Transition API (Android 14+)
     * @param activity 目标 Activity
     * @param enterAnim 进入动画
     * @param exitAnim 退出动画
     * @param isOpen 是否为打开动画
     * @return 是否成功
     */
    private static boolean tryNewApi(@NonNull Activity activity, @AnimRes int enterAnim, @AnimRes int exitAnim, boolean isOpen) {
        try {
            // Android 14+ (API 34)
            // OVERRIDE_TRANSITION_OPEN = 0
            // OVERRIDE_TRANSITION_CLOSE = 1
            int transitionType = isOpen ? Activity.OVERRIDE_TRANSITION_OPEN : Activity.OVERRIDE_TRANSITION_CLOSE;

            // The type picks whether the pair replaces the open or the close animation.
            activity.overrideActivityTransition(transitionType, enterAnim, exitAnim);
            
            // True means the old API is skipped entirely.
            return true;
        } catch (NoSuchMethodError e) {
            // API不存在
            return false;
        } catch (Exception e) {
            // 其他异常
            e.getMessage();
            return false;
        }
    }
    
    /**
     * 尝试使用旧的 API (Android 14 以下)
     * Android 14+ 上也作为后备方案
     * 
     * @param activity 目标 Activity
     * @param enterAnim 进入动画
     * @param exitAnim 退出动画
     */
    private static void tryOldApi(@NonNull Activity activity, @AnimRes int enterAnim, @AnimRes int exitAnim) {
        try {
            // Failures are swallowed, so callers never learn whether an animation was applied.
            activity.overridePendingTransition(enterAnim, exitAnim);

        } catch (Exception e) {
            e.getMessage();
        }
    }
}
