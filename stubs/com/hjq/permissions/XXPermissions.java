/*
 * Stand-in for XXPermissions (com.github.getActivity:XXPermissions), which is not served here. Only the check the
 * app calls: whether every named permission is granted, asked of the platform.
 */
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

public final class XXPermissions {

    private XXPermissions() {
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
