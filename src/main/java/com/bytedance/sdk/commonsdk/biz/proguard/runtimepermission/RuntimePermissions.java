package com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime-permission requests: {@code RuntimePermissions.with(context).permission(permissions).request(callback)} asks
 * the user through the activity (Activity.requestPermissions; special permissions such as
 * overlay or install-packages through their settings page) and calls back with the result; the
 * static methods check permissions and open the app's permission settings.
 */
public final class RuntimePermissions {

    /** Request code of the settings page opened by openSettingsPageForResult, handled in the activity's onActivityResult. */
    public static final int REQUEST_CODE = 1025;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private RuntimePermissions(Activity activity) {
        this.activity = activity;
    }

    public static RuntimePermissions with(Context context) {
        return new RuntimePermissions(findActivity(context));
    }

    public static RuntimePermissions with(androidx.fragment.app.Fragment fragment) {
        return new RuntimePermissions(fragment.requireActivity());
    }

    public RuntimePermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public RuntimePermissions permission(List<String> names) {
        permissions.addAll(names);
        return this;
    }

    /** Asks for the permissions not granted yet; when all are granted already it calls back at once. */
    public void request(PermissionResultCallback callback) {
        List<String> wanted = new ArrayList<>(permissions);
        if (areAllGranted(activity, wanted)) {
            if (callback != null) {
                callback.onGranted(wanted, true);
            }
            return;
        }
        RequestFragment.start(activity, wanted, callback, null);
    }

    public static boolean hasPermissions(Context context, String... names) {
        return areAllGranted(context, Arrays.asList(names));
    }

    public static boolean hasPermissions(Context context, List<String> names) {
        return areAllGranted(context, names);
    }

    /** Whether every one of the permissions is granted. */
    public static boolean areAllGranted(Context context, List<String> names) {
        for (String name : names) {
            if (!isGranted(context, name)) {
                return false;
            }
        }
        return true;
    }

    /** Opens the settings page for the permissions; back from it, says whether they are granted now. */
    public static void openSettingsPageAndCheck(Activity activity, List<String> names, PermissionPageCallback callback) {
        RequestFragment.start(activity, new ArrayList<>(names), null, callback);
    }

    /** Opens the settings page for the permissions; the result comes to onActivityResult as REQUEST_CODE. */
    public static void openSettingsPageForResult(Activity activity, List<String> names) {
        activity.startActivityForResult(settingsIntent(activity, names), REQUEST_CODE);
    }

    /** Opens the settings page for the permissions. */
    public static void openSettingsPage(Context context, List<String> names) {
        Intent intent = settingsIntent(context, names);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static boolean isGranted(Context context, String name) {
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(name)) {
            return Settings.canDrawOverlays(context);
        }
        if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(name)) {
            return Build.VERSION.SDK_INT < 26 || context.getPackageManager().canRequestPackageInstalls();
        }
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(name)) {
            return Build.VERSION.SDK_INT < 30 || Environment.isExternalStorageManager();
        }
        if (Manifest.permission.WRITE_SETTINGS.equals(name)) {
            return Settings.System.canWrite(context);
        }
        return context.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
    }

    static boolean isSpecial(String name) {
        return Manifest.permission.SYSTEM_ALERT_WINDOW.equals(name) || Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(name)
                || Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(name) || Manifest.permission.WRITE_SETTINGS.equals(name);
    }

    /** The settings page of a single special permission, else the app's details page. */
    static Intent settingsIntent(Context context, List<String> names) {
        Uri pkg = Uri.parse("package:" + context.getPackageName());
        String action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        if (names.size() == 1) {
            String name = names.get(0);
            if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(name)) {
                action = Settings.ACTION_MANAGE_OVERLAY_PERMISSION;
            } else if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(name)) {
                action = Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES;
            } else if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(name)) {
                action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION;
            } else if (Manifest.permission.WRITE_SETTINGS.equals(name)) {
                action = Settings.ACTION_MANAGE_WRITE_SETTINGS;
            }
        }
        return new Intent(action, pkg);
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalArgumentException("permission requests need an Activity context");
    }

    /**
     * Invisible fragment that runs one request in its activity: first the settings page of each
     * special permission not granted, then one system dialog for the other permissions, then the
     * callback; or, for a settings trip (pageCallback), the app's settings page and the check.
     */
    public static final class RequestFragment extends Fragment {
        private List<String> wanted;
        private final List<String> specials = new ArrayList<>();
        private PermissionResultCallback callback;
        private PermissionPageCallback pageCallback;

        static void start(Activity activity, List<String> wanted, PermissionResultCallback callback, PermissionPageCallback pageCallback) {
            RequestFragment fragment = new RequestFragment();
            fragment.wanted = wanted;
            fragment.callback = callback;
            fragment.pageCallback = pageCallback;
            fragment.setRetainInstance(true);
            FragmentManager fm = activity.getFragmentManager();
            fm.beginTransaction().add(fragment, "permission-request-" + System.nanoTime()).commitAllowingStateLoss();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (wanted == null) {
                finish();
                return;
            }
            if (pageCallback != null) {
                openSettings(settingsIntent(getActivity(), wanted));
                return;
            }
            for (String name : wanted) {
                if (isSpecial(name) && !isGranted(getActivity(), name)) {
                    specials.add(name);
                }
            }
            next();
        }

        private void next() {
            if (!specials.isEmpty()) {
                openSettings(settingsIntent(getActivity(), specials.subList(0, 1)));
                return;
            }
            List<String> ask = new ArrayList<>();
            for (String name : wanted) {
                if (!isSpecial(name) && !isGranted(getActivity(), name)) {
                    ask.add(name);
                }
            }
            if (ask.isEmpty()) {
                deliver();
            } else {
                requestPermissions(ask.toArray(new String[0]), REQUEST_CODE + 1);
            }
        }

        private void openSettings(Intent intent) {
            try {
                startActivityForResult(intent, REQUEST_CODE + 2);
            } catch (Exception e) {
                onActivityResult(REQUEST_CODE + 2, Activity.RESULT_CANCELED, null);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE + 2) {
                return;
            }
            if (pageCallback != null) {
                PermissionPageCallback cb = pageCallback;
                boolean granted = areAllGranted(getActivity(), wanted);
                finish();
                if (granted) {
                    cb.onGranted();
                } else {
                    cb.onDenied();
                }
                return;
            }
            if (!specials.isEmpty()) {
                specials.remove(0);
            }
            next();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            if (requestCode == REQUEST_CODE + 1) {
                deliver();
            }
        }

        /** Splits the wanted permissions into granted and denied and calls back. */
        private void deliver() {
            Activity activity = getActivity();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String name : wanted) {
                if (isGranted(activity, name)) {
                    granted.add(name);
                } else {
                    denied.add(name);
                    never |= isSpecial(name) || !activity.shouldShowRequestPermissionRationale(name);
                }
            }
            PermissionResultCallback cb = callback;
            finish();
            if (cb == null) {
                return;
            }
            if (denied.isEmpty()) {
                cb.onGranted(granted, true);
                return;
            }
            cb.onDenied(denied, never);
            if (!granted.isEmpty()) {
                cb.onGranted(granted, false);
            }
        }

        private void finish() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
