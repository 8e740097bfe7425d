/*
 * Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served), under the renamed
 * name the app imports: with(context).permissions(...).request(listener) and hasPermissions(...)
 * (XXPermissions.isGranted). Checks go through ContextCompat.checkSelfPermission; requests go
 * through the Activity's runtime-permission API from a headless fragment, so the host Activity need
 * not forward onRequestPermissionsResult. MANAGE_EXTERNAL_STORAGE is not a runtime permission: from
 * Android 11 it counts as granted when Environment.isExternalStorageManager() is true and is asked
 * for on the system "all files access" page; below 11 it stands for the read/write storage pair.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class PermissionManager {

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private PermissionManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param context an Activity, or a wrapper around one
     * @throws IllegalArgumentException when no Activity stands behind the context (a request needs
     *                                  one to show the system dialog)
     */
    public static PermissionManager with(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            throw new IllegalArgumentException("The context must be an Activity or wrap one");
        }
        return new PermissionManager(activity);
    }

    public PermissionManager permissions(String... permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    /**
     * Reports at once when everything is already granted; otherwise asks and reports when the user
     * has answered. The listener is called on the main thread, exactly once.
     */
    public void request(PermissionListener listener) {
        List<String> asked = new ArrayList<>(permissions);
        if (hasPermissions(activity, asked.toArray(new String[0]))) {
            listener.onResult(asked, true);
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.isFinishing() || activity.isDestroyed()) {
            // Before Android 6 there is nothing to ask at run time, and a closing screen cannot
            // show the system dialog: what is granted now is the answer.
            RequestFragment.report(activity, asked, listener);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(RequestFragment.ARG_PERMISSIONS, new ArrayList<>(asked));
        fragment.setArguments(args);
        fragment.listener = listener;
        activity.getFragmentManager().beginTransaction().add(fragment, RequestFragment.TAG).commitAllowingStateLoss();
    }

    /**
     * Whether every one of the permissions is granted (XXPermissions.isGranted).
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
                        || Environment.isExternalStorageManager();
            }
            return isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Headless fragment that asks for the runtime permissions, then (when asked for and still
     * missing) opens the "all files access" page, then reports and removes itself.
     */
    public static final class RequestFragment extends Fragment {
        static final String TAG = "permission.PermissionManager";
        static final String ARG_PERMISSIONS = "permissions";
        private static final int REQUEST_RUNTIME = 0x5051;
        private static final int REQUEST_MANAGE_STORAGE = 0x5052;

        PermissionListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // Re-created by the system after the process or the Activity was rebuilt: the
                // caller that waited for the answer is gone.
                remove();
                return;
            }
            askRuntime();
        }

        private List<String> asked() {
            List<String> asked = getArguments().getStringArrayList(ARG_PERMISSIONS);
            return asked != null ? asked : new ArrayList<>();
        }

        private void askRuntime() {
            List<String> missing = new ArrayList<>();
            for (String permission : asked()) {
                if (!Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                        && !isGranted(getActivity(), permission)) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                askManageStorage();
            } else {
                requestPermissions(missing.toArray(new String[0]), REQUEST_RUNTIME);
            }
        }

        private void askManageStorage() {
            boolean wanted = asked().contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            if (wanted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && !isGranted(getActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + getActivity().getPackageName()));
                if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
                    intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                }
                startActivityForResult(intent, REQUEST_MANAGE_STORAGE);
            } else {
                finish();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode == REQUEST_RUNTIME) {
                askManageStorage();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_MANAGE_STORAGE) {
                finish();
            }
        }

        private void finish() {
            Activity activity = getActivity();
            PermissionListener callback = listener;
            listener = null;
            remove();
            if (callback != null && activity != null) {
                report(activity, asked(), callback);
            }
        }

        private void remove() {
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        /**
         * Reads back what is granted now and calls exactly one listener method.
         */
        static void report(Context context, List<String> asked, PermissionListener listener) {
            List<String> granted = new ArrayList<>();
            for (String permission : asked) {
                if (isGranted(context, permission)) {
                    granted.add(permission);
                }
            }
            if (granted.size() == asked.size()) {
                listener.onResult(new ArrayList<>(asked), true);
            } else {
                listener.onDenied(granted, !granted.isEmpty());
            }
        }
    }
}
