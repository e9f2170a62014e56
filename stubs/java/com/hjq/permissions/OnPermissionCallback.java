// Stand-in for com.hjq.permissions.OnPermissionCallback (XXPermissions library, not served): the
// result of a permission request.
package com.hjq.permissions;

import java.util.ArrayList;

public interface OnPermissionCallback {
    /** Called with the permissions held; allGranted is true when every one asked for is held. */
    void b(ArrayList<?> granted, boolean allGranted);

    /** Called with the permissions refused; neverAskAgain is true when the system will not ask again. */
    void a(ArrayList<?> denied, boolean neverAskAgain);
}
