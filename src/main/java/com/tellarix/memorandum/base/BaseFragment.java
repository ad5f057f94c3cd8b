/*
 * Base for fragment pages bound through ViewBinding. onCreateView inflates the binding and returns
 * its root. onViewCreated then copies the host's permission list before calling initView. Every
 * helper casts requireActivity() to BaseActivity, so a fragment hosted by any other activity fails
 * with ClassCastException on the first such call.
 */
package com.tellarix.memorandum.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.tellarix.requestlib.BaseResponse;

/**
 * Tabs and pages: the binding from getViewBinding() is the view, then initView() runs. Loading,
 * toasts, errors and permissions go through the hosting BaseActivity.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment implements BaseViewer {
    protected VB mBinding;
    /**
     * Null until onViewCreated; after that it points at the host's own array rather than a copy.
     */
    protected String[] permissions;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = getViewBinding(inflater, container);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        permissions = host().permissions;
        initView();
    }

    protected abstract VB getViewBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void initView();

    /**
     * requireActivity throws IllegalStateException when the fragment is detached, so the callers
     * that skip the null check (showLoading, showToast, permissions) must only run while attached.
     */
    private BaseActivity<?> host() {
        return (BaseActivity<?>) requireActivity();
    }

    public void showLoading() {
        host().showLoading();
    }

    public void hideLoading() {
        // Skipped when detached, where host() would throw; in that case hideLoading and onError do
        // nothing.
        if (getActivity() != null) {
            host().hideLoading();
        }
    }

    public void showToast(String msg) {
        host().showToast(msg);
    }

    @Override
    public void onError(BaseResponse response) {
        if (getActivity() != null) {
            host().onError(response);
        }
    }

    public void permissions(String title, String[] perms, BaseActivity.PermissionsResultListener listener) {
        host().permissions(title, perms, listener);
    }
}
