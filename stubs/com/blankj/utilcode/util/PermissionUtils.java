// Stand-in for com.blankj.utilcode.util.PermissionUtils (utilcode, not served): asks the framework
// for runtime permissions from the top activity and reports granted or denied. The request goes
// out through a headless fragment, whose result the activity's onRequestPermissionsResult hands on.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    private static final String TAG = "PermissionUtils";
    private final String[] permissions;
    private SimpleCallback callback;

    private PermissionUtils(String... permissions) {
        this.permissions = permissions;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        Activity activity = ActivityUtils.getTopActivity();
        boolean granted = activity != null;
        for (int i = 0; granted && i < permissions.length; i++) {
            granted = ContextCompat.checkSelfPermission(activity, permissions[i])
                    == PackageManager.PERMISSION_GRANTED;
        }
        // Unlike utilcode, which asks through a transparent activity of its own, this stub asks
        // only when a FragmentActivity is on top. When the top activity is of any other kind, or
        // there is none, and the permissions are not all held, it calls onDenied without asking.
        if (granted || !(activity instanceof FragmentActivity)) {
            report(granted);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG).commitNow();
        fragment.requestPermissions(permissions, 1);
    }

    private void report(boolean granted) {
        if (callback == null) {
            return;
        }
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    /** Receives the framework's answer and removes itself. */
    public static class RequestFragment extends Fragment {
        PermissionUtils request;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (request != null) {
                request.report(granted);
            }
        }
    }
}
