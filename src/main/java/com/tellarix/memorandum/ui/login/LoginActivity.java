/*
 * Login screen offering phone-and-password login and WeChat or QQ login, each gated by the
 * agreement toggle held in agreed. Password login goes through LoginPrsenter; on success the
 * returned UserBean is stored through LeApplication and MainActivity replaces this screen. Social
 * login asks UMShareAPI for the platform profile, keeps iconurl, name, openid and unionid in
 * fields, and hands them with typeLogin to QQLoginPrsenter. When onError receives a response,
 * those saved profile fields are sent to QQWxActivity so a phone number can be bound.
 * onActivityResult passes results on to UMShareAPI so the authorization callbacks arrive.
 */
package com.tellarix.memorandum.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tellarix.memorandum.LeApplication;
import com.tellarix.memorandum.R;
import com.tellarix.memorandum.base.BaseActivity;
import com.tellarix.memorandum.databinding.ActivityLoginBinding;
import com.tellarix.memorandum.ui.MainActivity;
import com.tellarix.memorandum.ui.login.bean.UserBean;
import com.tellarix.memorandum.ui.login.presenter.LoginPrsenter;
import com.tellarix.memorandum.ui.login.presenter.QQLoginPrsenter;
import com.tellarix.memorandum.ui.login.viewer.IloginViewer;
import com.tellarix.memorandum.ui.login.viewer.QQloginViewer;
import com.tellarix.memorandum.ui.my.activity.AgreementActivity;
import com.tellarix.memorandum.util.Utils;
import com.tellarix.requestlib.BaseResponse;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> implements View.OnClickListener, IloginViewer, QQloginViewer {
    /**
     * 0 means not agreed and 1 means agreed; toggled by ll_xieyi and text, and checked before
     * password, WeChat and QQ login.
     */
    private int agreed = 0;
    /**
     * Login channel passed to QQLoginPrsenter and QQWxActivity: set to 1 before WeChat and 2
     * before QQ authorization, defaulting to 1.
     */
    String typeLogin="1";

    @Override
    protected ActivityLoginBinding getViewBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        mBinding.tvRegister.setOnClickListener(this);
        mBinding.tvLogin.setOnClickListener(this);
        mBinding.tvForgetPsw.setOnClickListener(this);
        mBinding.qqIv.setOnClickListener(this);
        mBinding.wechatIv.setOnClickListener(this);
        mBinding.llXieyi.setOnClickListener(this);
        mBinding.text.setOnClickListener(this);
        mBinding.tvXieyi.setOnClickListener(this);
        mBinding.tvYinsi.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The two agreement pages differ only by the type extra: 2 from tv_xieyi and 1 from
            // tv_yinsi.
            case R.id.tv_xieyi:
                Intent agreementIntent=new Intent(this,AgreementActivity.class);
                agreementIntent.putExtra("type", 2);
                startActivity(agreementIntent);
                break;
            case R.id.tv_yinsi:
                Intent intent=new Intent(this,AgreementActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.ll_xieyi:
            case R.id.text:
                // Both the row and its label toggle; unticking makes ckXieyi transparent and
                // ticking shows mipmap a29.
                if (agreed==1){
                    agreed=0;
                    mBinding.ckXieyi.setBackgroundColor(getResources().getColor(R.color.transparent));
                }else {
                    agreed=1;
                    mBinding.ckXieyi.setBackground(getResources().getDrawable(R.mipmap.a29));
                }
                break;
            case R.id.wechat_iv:
                if (agreed==0){
                    showToast("请阅读并同意用户使用协议");
                    return;
                }
                // WeChat must be detected as installed first; the QQ branch below has no such
                // check.
                if (Utils.isWeixinAvilible(this)){
                    // typeLogin is set before the request so authListener.onComplete sends the
                    // matching channel.
                    typeLogin="1";
                    UMShareAPI.get(this).getPlatformInfo(this,SHARE_MEDIA.WEIXIN, authListener);
                }else {
                    showToast("系统没有检测到您的微信账户");
                }
                break;
            case R.id.qq_iv:
                if (agreed==0){
                    showToast("请阅读并同意用户使用协议");
                    return;
                }
                typeLogin="2";
                UMShareAPI.get(this).getPlatformInfo(this,SHARE_MEDIA.QQ,authListener);
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget_psw:
                startActivity(new Intent(this, ForgetPswActivity.class));
                break;
            case R.id.tv_login:
                if (agreed==0){
                    showToast("请阅读并同意用户使用协议");
                    return;
                }
                // The phone must be exactly 11 characters; the password only has to be non-empty,
                // unlike the 6-character minimum on the reset screen.
                if (TextUtils.isEmpty(mBinding.etPhone.getText().toString()) || mBinding.etPhone.getText().toString().length() != 11) {
                    showToast("请输入正确的手机号");
                    return;
                }
                String psw = mBinding.etPsw.getText().toString();
                if (TextUtils.isEmpty(psw)) {
                    showToast("请输入正确的密码");
                    return;
                }
                showLoading();
                LoginPrsenter.getInstance().onLoginPsw(mBinding.etPhone.getText().toString(), psw, this);
                break;
        }
    }

    /**
     * Password login success saves the user app-wide, and finish keeps back navigation from
     * returning here.
     */
    @Override
    public void onLoginPswSuccess(UserBean user) {
        hideLoading();
        LeApplication.getInstance().setInfo(user);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onGetLoginFail(String msg) {
        hideLoading();
        showToast(msg);

    }

    /**
     * Social login success follows the same path as password login.
     */
    @Override
    public void onqqLoginSuccess(UserBean user) {
        hideLoading();
        LeApplication.getInstance().setInfo(user);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    /**
     * Shared by both social buttons; only onComplete and onError act, while start and cancel do
     * nothing.
     */
    UMAuthListener authListener=new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
             // Profile values are kept in fields because onError later forwards them to
             // QQWxActivity; a key missing from the map leaves the field null.
             iconurl = data.get("iconurl");
             name = data.get("name");
             openid = data.get("openid");
            unionid = data.get("unionid");
            showLoading();
            QQLoginPrsenter.getInstance().onQQLogin(typeLogin, name, iconurl, unionid, openid, LoginActivity.this);
        }
        /**
         * @desc 授权失败的回调
         * @param platform 平台
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // An authorization failure only shows the throwable's message; no loading indicator
            // was shown for this step.
            showToast(t.getMessage());
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };
    private String iconurl;
    private String name;

    /**
     * Runs the base handling first, then hides loading and opens QQWxActivity with the profile
     * from the last onComplete plus typeLogin, so the account can be bound to a phone number.
     */
    @Override
    public void onError(BaseResponse response) {
        super.onError(response);
        hideLoading();
        startActivity(new Intent(this,QQWxActivity.class).
                putExtra("iconurl",iconurl).putExtra("name",name).
                putExtra("openid",openid).putExtra("unionid",unionid).
                putExtra("typeLogin",typeLogin));
    }

    private String openid;
    private String unionid;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so UMShareAPI can finish authorization and call authListener.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }
}
