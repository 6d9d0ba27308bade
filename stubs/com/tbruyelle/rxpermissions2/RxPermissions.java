/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served by any registry):
 * runtime permission requests as RxJava2 Observables. Permissions not yet granted are asked of
 * the Activity through the platform API (ActivityCompat.requestPermissions); each answer is then
 * read from checkSelfPermission, so no result callback is awaited. On the Robolectric host the
 * grants set through ShadowApplication decide the answers.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public class RxPermissions {
    /** Request code of the platform permission request. */
    static final int REQUEST_CODE = 42;
    private static final Object TRIGGER = new Object();

    private final ActivitySource source;

    public RxPermissions(FragmentActivity activity) {
        source = () -> activity;
    }

    public RxPermissions(Fragment fragment) {
        source = fragment::requireActivity;
    }

    private interface ActivitySource {
        Activity get();
    }

    /** Emits true when every permission is granted, false otherwise. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.just(TRIGGER).compose(ensure(permissions));
    }

    /** Emits one Permission per name, in order. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.just(TRIGGER).compose(ensureEach(permissions));
    }

    /** Each upstream item requests the permissions and becomes true when all are granted. */
    public <T> ObservableTransformer<T, Boolean> ensure(String... permissions) {
        return upstream -> upstream.flatMap(trigger -> requestImplementation(permissions)
                .all(permission -> permission.granted)
                .toObservable());
    }

    /** Each upstream item requests the permissions and becomes one Permission per name. */
    public <T> ObservableTransformer<T, Permission> ensureEach(String... permissions) {
        return upstream -> upstream.flatMap(trigger -> requestImplementation(permissions));
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(source.get(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    private Observable<Permission> requestImplementation(String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return Observable.error(new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission"));
        }
        Activity activity = source.get();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) missing.add(permission);
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
        List<Permission> answers = new ArrayList<>();
        for (String permission : permissions) {
            boolean granted = isGranted(permission);
            answers.add(new Permission(permission, granted,
                    !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)));
        }
        return Observable.fromIterable(answers);
    }
}
