/*
 * Thin static wrappers for window APIs: building inset animation bounds and animations, reading
 * the SDK extension level for R, and setting system bar appearance through a controller.
 */
package compat;

import android.graphics.Insets;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {
    public static WindowInsetsAnimation.Bounds createBounds(Insets insets, Insets insets2) {
        return new WindowInsetsAnimation.Bounds(insets, insets2);
    }

    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void noOp() {
    }

    public static int sdkExtensionVersion() {
        // Returns the extension version level the device reports for the R (API 30) SDK.
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

    // The mask covers the light status bar and light navigation bar flags.
    public static void setAppearance(WindowInsetsController windowInsetsController, int appearance) {
        // Only bits inside the mask change; for example, passing 8 turns light status bars on and
        // light navigation bars off.
        windowInsetsController.setSystemBarsAppearance(appearance, 24);
    }
}
