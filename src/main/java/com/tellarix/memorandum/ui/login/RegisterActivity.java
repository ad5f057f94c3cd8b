/*
 * Runs the phone-number registration screen. initView wires the click listeners and binds a
 * countdown to the get-code button. onClick checks the input and calls the shared LoginPrsenter
 * instance, which reports back through the IGetCodeViewer and IRegisterViewer callbacks this class
 * implements. showLoading is called before each request; the code-success, code-failure and error
 * callbacks hide it again. The isAgree flag, toggled by the agreement checkbox, must be true
 * before a registration request is sent.
 */
package com.tellarix.memorandum.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.base.BaseActivity;
import com.tellarix.memorandum.databinding.ActivityRegisterBinding;
import com.tellarix.memorandum.ui.login.bean.UserBean;
import com.tellarix.memorandum.ui.login.presenter.LoginPrsenter;
import com.tellarix.memorandum.ui.login.viewer.IGetCodeViewer;
import com.tellarix.memorandum.ui.login.viewer.IRegisterViewer;
import com.tellarix.memorandum.ui.my.activity.AgreementActivity;
import com.tellarix.memorandum.util.CountDownUtil;
import com.tellarix.requestlib.BaseResponse;

/**
 * 注册 画面
 */
public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> implements View.OnClickListener, IGetCodeViewer, CountDownUtil.OnSendSuccessListener, IRegisterViewer {
    /**
     * Created in initView and bound to the get-code button, so the code callbacks depend on
     * initView having run first.
     */
    private CountDownUtil mDownUtil;
    /**
     * 是否同意协议
     */
    private boolean isAgree;

    @Override
    protected ActivityRegisterBinding getViewBinding() {
        return ActivityRegisterBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        mBinding.rlPageTitle.tvTitle.setText("用户注册");
        mBinding.rlPageTitle.tvLeft.setOnClickListener(this);
        mBinding.agreeTv.setOnClickListener(this);
        mBinding.getCodeTv.setOnClickListener(this);
        mBinding.userAgreementTv.setOnClickListener(this);
        mBinding.tvYinsi.setOnClickListener(this);
        mBinding.cinfirmRegisterTv.setOnClickListener(this);
        // The countdown runs on getCodeTv itself, and this activity receives its send-success
        // callback through sendSuccess.
        mDownUtil = new CountDownUtil(mBinding.getCodeTv);
        mDownUtil.setOnSendSuccessListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left://返回
                finish();
                break;
            case R.id.get_code_tv://验证码
                // Only emptiness is checked before asking for a code; the 11-character length rule
                // is enforced only when registering.
                if (TextUtils.isEmpty(mBinding.registerPhoneEt.getText().toString())) {
                    showToast("请输入手机号");
                    return;
                }
                showLoading();
                LoginPrsenter.getInstance().onGetCode(mBinding.registerPhoneEt.getText().toString(), this);
                break;
            case R.id.agree_tv://是否同意协议
                // The drawable is chosen from the state before the flip: if isAgree is currently
                // true, kuang_n is shown and the flag then becomes false.
                if (isAgree) {
                    mBinding.agreeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kuang_n, 0, 0, 0);
                } else {
                    mBinding.agreeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kuang_s, 0, 0, 0);
                }
                isAgree = !isAgree;
                break;
            case R.id.cinfirm_register_tv://注册
                String phone = mBinding.registerPhoneEt.getText().toString();
                // The checks run in order: the phone must be exactly 11 characters, the code
                // exactly 6, the password at least 6, the confirmation non-empty and equal to the
                // password, then agreement is required. The first failure shows a toast and
                // returns before any request is sent. For example, phone "12345" stops here even
                // if every other field is valid.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    showToast("请输入正确的格式手机号");
                    return;
                }
                String code = mBinding.registerCodeEt.getText().toString();
                if (TextUtils.isEmpty(code) || code.length() != 6) {
                    showToast("请输入正确格式的验证码");
                    return;
                }
                String psw = mBinding.registerPswEt.getText().toString();
                if (TextUtils.isEmpty(psw) || psw.length() < 6) {
                    showToast("请输入密码");
                    return;
                }
                String confirmPsw = mBinding.registerConfirmPswEt.getText().toString();
                if (TextUtils.isEmpty(confirmPsw)) {
                    showToast("请再次输入密码");
                    return;
                }
                if (!psw.equals(confirmPsw)) {
                    showToast("两次密码输入不一致");
                    return;
                }

                if (!isAgree) {
                    showToast("请查看并同意用户使用协议");
                    return;
                }

                showLoading();
                LoginPrsenter.getInstance().onRegister(phone, code, psw, this);
                break;
            case R.id.user_agreement_tv://用户协议
                // The "type" extra tells AgreementActivity which text to show: 2 for the user
                // agreement here, 1 for the tv_yinsi entry below.
                startActivity(new Intent(this, AgreementActivity.class).putExtra("type", 2));
                break;
            case R.id.tv_yinsi:
                Intent intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onGetCodeSuccess(String content) {
        hideLoading();
        // The countdown starts only after the server reports success: 60 * 1000 = 60000 ms, using
        // the two color resources.
        mDownUtil.setCountDownColor(R.color.color_b5916e, R.color.color_999999).setCountDownMillis(60 * 1000).start();
    }

    @Override
    public void onGetCodeFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void sendSuccess() {
        hideLoading();
    }

    @Override
    public void onRegisterSuccess(UserBean user) {
         // The returned UserBean is not used here; the screen shows a toast and closes.
         showToast("注册成功");
        finish();
    }

    @Override
    public void onError(BaseResponse response) {
        // The base handling runs first. Only response codes 109 and 110 get extra handling: 109
        // shows the server message and closes, and 110 opens ForgetPswActivity and closes. Any
        // other code leaves the screen open.
        super.onError(response);
        hideLoading();
        if (response.getCode() == 109) {
            showToast(response.getMsg());
            finish();
        } else if (response.getCode() == 110) {
            startActivity(new Intent(this, ForgetPswActivity.class));
            finish();
        }
    }
}
