/*
 * Base for screens bound through ViewBinding, plus a loading dialog, request-error toasts and
 * runtime permissions. onCreate takes the subclass's binding, makes its root the content view and
 * only then calls initView, so subclasses can use mBinding there. One loading dialog is built on
 * first use and shown or hidden on demand; onError hides it before toasting the response message.
 * permissions asks only for those not yet granted and keeps the pending listener in a single field
 * until the matching result clears it, so a second call before the result replaces the first
 * listener.
 */
package com.tellarix.memorandum.base;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.comm.DialogLoading;
import com.tellarix.requestlib.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens: the binding from getViewBinding() is the content view, then initView() runs. Also a
 * loading dialog, toasts, request errors and runtime permissions.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity implements BaseViewer {
    /**
     * Request code that links onRequestPermissionsResult back to permissions(); results carrying
     * any other code are passed over.
     */
    private static final int REQUEST_PERMISSIONS = 0x7A01;

    protected VB mBinding;
    /**
     * The permissions the screens ask for: camera, storage and location.
     */
    protected String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Built on the first showLoading and reused after that.
     */
    private Dialog mLoading;
    /**
     * Listener of the request in flight; null when none is pending.
     */
    private PermissionsResultListener mPermissionsListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ordered so that mBinding is set before setContentView uses its root and before initView
        // can read it; a null binding throws here.
        mBinding = getViewBinding();
        setContentView(mBinding.getRoot());
        initView();
    }

    protected abstract VB getViewBinding();

    public abstract void initView();

    public void showLoading() {
        if (mLoading == null) {
            mLoading = DialogLoading.createLoadingDialog(this, "加载中...");
        }
        // Skips showing while the activity is finishing; the dialog is still built and kept.
        if (!isFinishing()) {
            mLoading.show();
        }
    }

    public void hideLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(BaseResponse response) {
        hideLoading();
        // The toast text is the response's own message, unchanged.
        showToast(response.getMsg());
    }

    /**
     * Asks for the permissions not yet granted; the listener hears whether all were granted.
     */
    public void permissions(String title, String[] perms, PermissionsResultListener listener) {
        // Collects only the permissions not yet granted; for example, asking for all five in the
        // permissions field with camera already granted requests only the other four.
        List<String> missing = new ArrayList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                missing.add(perm);
            }
        }
        // When nothing is missing, the listener is called at once, synchronously, and no field is
        // set.
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        // Stored before asking so that the result callback can find it.
        mPermissionsListener = listener;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, perms, grantResults);
        // Ignores results for other request codes, and results that arrive with no pending
        // listener.
        if (requestCode != REQUEST_PERMISSIONS || mPermissionsListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        // perms and grantResults are parallel arrays; every entry that was not granted is
        // collected.
        for (int i = 0; i < perms.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(perms[i]);
            }
        }
        // Cleared before calling out, so a listener that starts a new request sets a fresh pending
        // listener that is not wiped afterwards.
        PermissionsResultListener listener = mPermissionsListener;
        mPermissionsListener = null;
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied);
        }
    }

    /**
     * Called once per request: granted when every permission asked for is held, otherwise denied
     * with only the refused ones.
     */
    public interface PermissionsResultListener {
        void onPermissionGranted();

        void onPermissionDenied(List<String> deniedPermissions);
    }
}
