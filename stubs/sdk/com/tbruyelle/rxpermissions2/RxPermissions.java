// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2; not served by any package registry).
// Written from the calls in util/filesel MediaGetSelPop and VoiceRecordHelper:
// new RxPermissions(activity).request(permissions...).subscribe(Consumer<Boolean>). It asks the
// platform for the runtime permissions through the activity's result registry (the activity's own
// requestPermissions / onRequestPermissionsResult) and emits whether all were granted.
package com.tbruyelle.rxpermissions2;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

public class RxPermissions {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * On subscribe (on the main thread) asks for permissions that are not granted yet, then emits
     * once, true if every one is granted, and completes. Already granted permissions are answered
     * at once without asking.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            final List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>(1);
            launcher.add(activity.getActivityResultRegistry().register(
                    "rxpermissions#" + NEXT_KEY.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    (Map<String, Boolean> results) -> {
                        boolean granted = true;
                        for (String permission : permissions) {
                            granted &= Boolean.TRUE.equals(results.get(permission));
                        }
                        launcher.get(0).unregister();
                        emitter.onNext(granted);
                        emitter.onComplete();
                    }));
            launcher.get(0).launch(permissions);
        });
    }
}
