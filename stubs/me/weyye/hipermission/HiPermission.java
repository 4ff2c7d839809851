/* Stand-in for the HiPermission library (not served): asks the platform for the permissions the app needs
   (camera, location, storage, microphone) that are not granted yet, and reports each answer. Needs a
   FragmentActivity to receive the answers; from any other context, missing permissions count as refused. */
package me.weyye.hipermission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the system directly through a headless fragment, for a fixed list of permissions, with no
 * explanation dialog first. From a context that is not a FragmentActivity, it reports each missing
 * permission as refused without asking. The library instead opens its own activity, which works
 * from any context, lets the caller choose the permissions, and shows a dialog listing them before
 * the system prompt.
 */
public class HiPermission {

    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };
    private static final String FRAGMENT_TAG = "me.weyye.hipermission";

    private final Context context;

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public void checkMutiPermission(PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            callback.onFinish();
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            for (String permission : missing) {
                callback.onDeny(permission, indexOf(permission));
            }
            callback.onClose();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        Bundle args = new Bundle();
        args.putStringArray("permissions", missing.toArray(new String[0]));
        fragment.setArguments(args);
        fragment.callback = callback;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    private static int indexOf(String permission) {
        for (int i = 0; i < PERMISSIONS.length; i++) {
            if (PERMISSIONS[i].equals(permission)) {
                return i;
            }
        }
        return -1;
    }

    /** Asks for the permissions and hands the answers to the callback, then removes itself. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x4850;
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(getArguments().getStringArray("permissions"), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            boolean allGranted = true;
            for (int i = 0; i < permissions.length; i++) {
                if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    callback.onGuarantee(permissions[i], indexOf(permissions[i]));
                } else {
                    allGranted = false;
                    callback.onDeny(permissions[i], indexOf(permissions[i]));
                }
            }
            if (allGranted) {
                callback.onFinish();
            } else {
                callback.onClose();
            }
            callback = null;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
