/*
 * Keeps one shared registry of open activities, keyed by class name, which is used to finish them,
 * find the newest or main one, and exit the app. Callers add and remove activities as they open
 * and close. finishAllActivity and exitApp work on the same map, and topActivity depends on its
 * insertion order. The single instance is created lazily by the companion object and reached
 * through get().
 */
package com.app.common.utils

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import android.content.Context.ACTIVITY_SERVICE
import androidx.fragment.app.FragmentActivity
import java.util.stream.Collectors
import kotlin.system.exitProcess

class ActivityUtils private constructor() {
    /**
     * The map keeps insertion order and is keyed by class name, so a second activity of the same
     * class replaces the first one's value without moving its position.
     */
    private val activityList = LinkedHashMap<String, FragmentActivity?>()

    /**
     * Removes the entry by class name, so it drops whatever entry holds that class, even if the
     * stored instance is a different object.
     */
    fun remove(activity: FragmentActivity?) {
        activity?.let {
            activityList.remove(it.javaClass.name)
        }
    }

    fun remove(javaClass: String?) {
        javaClass?.let {
            activityList.remove(it)
        }
    }

    fun addActivity(activity: FragmentActivity?){
        activity?.let {
            activityList[it.javaClass.name] = it
        }
    }

    /**
     * Both paths first finish every activity except the main one. Type 1 calls killProcess before
     * exitProcess(1), and any other value exits with status 0.
     */
    fun exitApp(type: Int){
        finishAllActivity()
        if(type == 1){
            android.os.Process.killProcess(android.os.Process.myPid())
            exitProcess(1)
        }else{
            exitProcess(0)
        }
    }

    /**
     * Only a live activity is finished and removed, so an entry that is already finishing or
     * destroyed stays in the map.
     */
    fun finishActivity(className: String){
        val activity = activityList[className]
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            activity.finish()
            activityList.remove(className)
        }
    }

    fun finishAllActivity(){
        // The loop walks a copied list, so the map can change during it without a
        // ConcurrentModificationException.
        try {
            // The main activity is left open and stays in the map, so a link routed while it
            // starts finds it as the top activity.
            for ((className, activity) in activityList.toList()) {
                if (activity != null && !activity.isFinishing && !activity.isDestroyed
                    && className != mainClassName
                ) {
                    activity.finish()
                }
            }
            // Drops every other entry, including those the loop skipped because they were null,
            // finishing or destroyed.
            activityList.keys.retainAll(setOf(mainClassName))
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun getList(): List<FragmentActivity?>{
        return activityList.values.stream().collect(Collectors.toList())
    }

    fun getMainActivity(): FragmentActivity?{
        return activityList[mainClassName]
    }

    fun has(className: String): Boolean{
        return activityList.containsKey(className)
    }

    fun haveActivity(): Boolean = !activityList.isEmpty()

    /**
     * Checks whether the app's process is in the foreground, not which activity is on top. Returns
     * false when the process list is null or has no process named after the package.
     */
    fun isTopActivity(ctx: Context): Boolean{
        val manager = ctx.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val infoList = manager.runningAppProcesses ?: return false
        val firstInfo = infoList.firstOrNull {
            it.processName == ctx.packageName
        }
        if (firstInfo?.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            return true
        }
        return false
    }

    /**
     * Returns the entry inserted last, or null when the map is empty. Because re-adding a class
     * keeps its old position, this is the most recently added new class.
     */
    fun topActivity(): FragmentActivity?{
        val list = activityList.values.stream().collect(Collectors.toList())
        return if (list.isEmpty()) {
            null
        } else list[list.size - 1]
    }

    companion object {
        /**
         * Created on first read and never null afterwards, which is what lets the !! in get()
         * hold.
         */
        private var instance: ActivityUtils? = null
            get() {
                if (field == null) {
                    field = ActivityUtils()
                }
                return field
            }

        /**
         * Mutable, so the entry kept by finishAllActivity and returned by getMainActivity can be
         * switched to another class name.
         */
        var mainClassName: String = "io.token.talk.main.MainActivity"

        fun get(): ActivityUtils {
            return instance!!
        }
    }
}
