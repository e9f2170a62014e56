package com.app.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Holds whether the app went through the splash screen in this process: appStatus 0 means a cold
 * or restored start, 1 means the splash has run. Registered once by BtApplication.
 */
public class AppStatusManager implements Application.ActivityLifecycleCallbacks {

    public static AppStatusManager instance;

    private int appStatus;

    public static AppStatusManager getInstance() {
        return instance;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
