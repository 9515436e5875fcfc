// Stand-in for the PermissionGen library: asks for runtime permissions and runs the activity's
// @PermissionSuccess method for the request code when every permission is granted.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionGen {

    private final Activity activity;
    private int requestCode;
    private String[] permissions;

    private PermissionGen(Activity activity) {
        this.activity = activity;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public PermissionGen addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        needPermission(activity, requestCode, permissions);
    }

    public static void needPermission(Activity activity, int requestCode, String permission) {
        needPermission(activity, requestCode, new String[]{permission});
    }

    /**
     * Runs the success method at once when every permission is already granted, otherwise asks
     * the system for the missing ones.
     */
    public static void needPermission(Activity activity, int requestCode, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            invoke(activity, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                // A refusal calls nothing in this stub; the library instead runs the activity's
                // @PermissionFail method for the request code.
                return;
            }
        }
        if (grantResults.length > 0) {
            invoke(activity, requestCode);
        }
    }

    private static void invoke(Activity activity, int requestCode) {
        for (Method method : activity.getClass().getMethods()) {
            PermissionSuccess mark = method.getAnnotation(PermissionSuccess.class);
            if (mark != null && mark.requestCode() == requestCode) {
                try {
                    method.invoke(activity);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
