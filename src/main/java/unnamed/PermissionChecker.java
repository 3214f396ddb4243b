/*
 * requestEach answers already granted permissions at once and asks the system only for the rest,
 * through a RequestFragment added to the activity without a view. request folds those answers into
 * one Boolean. Each system request gets its own PublishSubject, queued in the fragment, and each
 * system answer goes to the oldest one, so answers are matched to requests in the order they were
 * made.
 */
package unnamed;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks the system for runtime permissions and hands the answers on as Rx streams, through a
 * headless fragment of the activity that receives the system's answer.
 */
public class PermissionChecker {
    private static final String FRAGMENT_TAG = "PermissionChecker";

    private final FragmentActivity activity;

    public PermissionChecker(FragmentActivity activity) {
        this.activity = activity;
    }

    /** For a fragment: asks through its activity. */
    public PermissionChecker(Fragment fragment) {
        // requireActivity throws if the fragment is not attached, so build this only while it is.
        this(fragment.requireActivity());
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One answer per permission, in the order asked. */
    public Observable<PermissionResult> requestEach(String... permissions) {
        List<String> pending = new ArrayList<>();
        List<PermissionResult> granted = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                // Already granted permissions are answered here without asking, with the rationale
                // flag false. They come before any permission the system is asked about, whatever
                // order they were passed in.
                granted.add(new PermissionResult(permission, true, false));
            } else {
                pending.add(permission);
            }
        }
        if (pending.isEmpty()) {
            return Observable.fromIterable(granted);
        }
        // The system request starts when requestEach is called, not when its result is subscribed
        // to.
        return Observable.concat(Observable.fromIterable(granted),
                getFragment().request(pending.toArray(new String[0])));
    }

    /** True when every permission asked for is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).toList().toObservable().map(results -> {
            // Fewer answers than permissions means the system's answer came back short, for
            // example empty arrays when the request was interrupted, and counts as not granted.
            if (results.size() < permissions.length) {
                return false;
            }
            for (PermissionResult result : results) {
                if (!result.granted) {
                    return false;
                }
            }
            return true;
        });
    }

    private RequestFragment getFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitNow attaches the fragment at once, before request() calls requestPermissions
            // on it.
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        return (RequestFragment) fragment;
    }

    /** Receives the system's answer to a permission request. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private final List<PublishSubject<PermissionResult>> subjects = new ArrayList<>();

        Observable<PermissionResult> request(String[] permissions) {
            PublishSubject<PermissionResult> subject = PublishSubject.create();
            subjects.add(subject);
            // take completes the stream once one answer per asked permission has arrived.
            Observable<PermissionResult> answer = subject.take(permissions.length);
            requestPermissions(permissions, REQUEST_CODE);
            return answer;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            // Answers with another request code, or with no request waiting, are ignored.
            if (requestCode != REQUEST_CODE || subjects.isEmpty()) {
                return;
            }
            PublishSubject<PermissionResult> subject = subjects.remove(0);
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                // The rationale flag is set only for a denied permission that the system would
                // still explain. A denial with the flag false can mean the user chose not to be
                // asked again.
                subject.onNext(new PermissionResult(permissions[i], granted,
                        !granted && shouldShowRequestPermissionRationale(permissions[i])));
            }
            subject.onComplete();
        }
    }
}
