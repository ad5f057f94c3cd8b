/*
 * Startup screen that shows a loading state, asks the presenter for a start image, then decides
 * where to go. Success and failure lead to the same branch. Without a stored agreement flag, the
 * request client is set up with the saved token and the terms dialog is shown; otherwise startPage
 * routes on at once. Agreeing stores the flag, initialises the application and routes on, while
 * declining exits the app.
 */
package com.tellarix.memorandum.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.tellarix.memorandum.LeApplication;
import com.tellarix.memorandum.R;
import com.tellarix.memorandum.base.BaseActivity;
import com.tellarix.memorandum.base.LeActivityManager;
import com.tellarix.memorandum.databinding.ActivityWelcomeBinding;
import com.tellarix.memorandum.ui.login.LoginActivity;
import com.tellarix.memorandum.ui.login.presenter.WelcomePrsenter;
import com.tellarix.memorandum.ui.login.viewer.IGetStartViewer;
import com.tellarix.memorandum.util.DialogConfirmUtil;
import com.tellarix.memorandum.util.GlideUtils;
import com.tellarix.memorandum.util.SpUtils;
import com.tellarix.requestlib.RequestManager;

public class WelcomeActivity extends BaseActivity<ActivityWelcomeBinding> implements IGetStartViewer {


    @Override
    protected ActivityWelcomeBinding getViewBinding() {
        return ActivityWelcomeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        LeActivityManager.getInstance().addActivitie(this);
        showLoading();
        WelcomePrsenter.getInstance().onGetstart(this);
    }

    private void showAgreeDialog() {
        DialogConfirmUtil.showConfirm(this, "服务协议和隐私政策", getResources().getString(R.string.agree_str),
                "同意", "暂不使用", true, new DialogConfirmUtil.OnConfirmCallback() {
                    @Override
                    public void onSuccess(String msg) {
                        SpUtils.putString("is_agree", "1");
                        LeApplication.getInstance().initApp();
                        startPage();
                    }

                    @Override
                    public void onFail(String msg) {
                        LeActivityManager.getInstance().exitApp();
                    }
                });
    }

    /**
     * A null or empty uid sends the user to LoginActivity, otherwise to MainActivity; finish
     * removes this screen so that back does not return to it.
     */
    private void startPage() {
        if (TextUtils.isEmpty(LeApplication.getInstance().getUid())) {
            //未登录
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onGetCodeSuccess(String imageUrl) {
        hideLoading();
        // The returned url is used as the image source.
        GlideUtils.setImages(imageUrl, mBinding.iv);
        // Any non-empty is_agree value counts as accepted, so the dialog keeps appearing on each
        // start until the agree path stores "1".
        if (TextUtils.isEmpty(SpUtils.getString("is_agree", ""))) {
            RequestManager.init(this, "https://api.example/");
            RequestManager.getInstance().setToken(SpUtils.getString("user_token", ""));
            showAgreeDialog();
        } else {
            startPage();
        }
    }

    @Override
    public void onGetCodeFail(String errorMsg) {
        hideLoading();
        // The failure path skips the image but otherwise takes the same branch as success, so a
        // failed start request does not block entry.
        if (TextUtils.isEmpty(SpUtils.getString("is_agree", ""))) {
            RequestManager.init(this, "https://api.example/");
            RequestManager.getInstance().setToken(SpUtils.getString("user_token", ""));
            showAgreeDialog();
        } else {
            startPage();
        }
    }
}
