package io.lorrivio.djpda.gprinter;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission request. Permissions already held are granted at once; the missing ones are asked
 * for through a small fragment added to the activity, which receives the answer (so the activity needs no
 * onRequestPermissionsResult of its own) and hands it to the PermissionListener.
 */
public class PermissionUtils {
    private static final int REQUEST_CODE = 1;
    private final FragmentActivity activity;

    public PermissionUtils(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * doAfterGrand gets every asked permission when all are granted; otherwise doAfterDenied gets the
     * denied ones. title names the request (the tag of its fragment); it is not shown.
     */
    public void requestPermissions(String title, PermissionListener listener, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.doAfterGrand(permissions);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        fragment.permissions = permissions;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, title).commitNow();
        fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    public interface PermissionListener {
        void doAfterGrand(String... permission);

        void doAfterDenied(String... permission);
    }

    public static class RequestFragment extends Fragment {
        private PermissionListener listener;
        private String[] permissions;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (requestCode != REQUEST_CODE || listener == null) {
                return;
            }
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(asked[i]);
                }
            }
            if (denied.isEmpty()) {
                listener.doAfterGrand(permissions);
            } else {
                listener.doAfterDenied(denied.toArray(new String[0]));
            }
        }
    }
}
