// Stand-in for com.hjq.permissions.XXPermissions (XXPermissions library, not served): runtime
// permissions through ContextCompat.checkSelfPermission and Fragment.requestPermissions.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class XXPermissions {
    private final FragmentActivity activity;
    private final ArrayList<String> permissions = new ArrayList<>();

    /** A request made from the activity. */
    public XXPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Adds permissions to the request. */
    public XXPermissions b(String... names) {
        Collections.addAll(permissions, names);
        return this;
    }

    /** Asks the system for those not held yet and reports the outcome to callback. */
    public void c(OnPermissionCallback callback) {
        ArrayList<String> missing = new ArrayList<>();
        for (String name : permissions) {
            if (!a(activity, name)) missing.add(name);
        }
        if (missing.isEmpty()) {
            callback.b(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.missing = missing;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    /** Whether the permission is granted. */
    public static boolean a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the app's system settings page, where the user can grant permissions. */
    public static void d(Activity activity, List<?> permissions) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    /** Headless fragment that asks once and receives the system's answer. */
    public static final class RequestFragment extends Fragment {
        ArrayList<String> permissions;
        ArrayList<String> missing;
        OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) { // recreated without its request: nothing to answer
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(missing.toArray(new String[0]), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            ArrayList<String> granted = new ArrayList<>();
            ArrayList<String> denied = new ArrayList<>();
            boolean neverAskAgain = false;
            for (String name : permissions) {
                if (a(requireContext(), name)) {
                    granted.add(name);
                } else {
                    denied.add(name);
                    neverAskAgain |= !shouldShowRequestPermissionRationale(name);
                }
            }
            if (!granted.isEmpty()) callback.b(granted, denied.isEmpty());
            if (!denied.isEmpty()) callback.a(denied, neverAskAgain);
        }
    }
}
