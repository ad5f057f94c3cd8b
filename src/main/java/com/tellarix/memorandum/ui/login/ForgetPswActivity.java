/*
 * Screen for resetting a password by phone: the user enters a phone number, asks for a
 * verification code, types a new password twice and ticks the agreement box, then the
 * LoginPrsenter singleton submits the reset. The activity passes itself to the presenter as the
 * IGetCodeViewer and IGetLoginViewer, so results come back through onGetCodeSuccess, onGetCodeFail
 * and onGetEmployeePasswordRetrievalSuccess. A CountDownUtil bound to the get-code text starts a
 * 60-second countdown only after a code request succeeds. All taps go through onClick, which also
 * owns the isAgree toggle.
 */
package com.tellarix.memorandum.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.base.BaseActivity;
import com.tellarix.memorandum.databinding.ActivityForgetPswBinding;
import com.tellarix.memorandum.ui.login.presenter.LoginPrsenter;
import com.tellarix.memorandum.ui.login.viewer.IGetCodeViewer;
import com.tellarix.memorandum.ui.login.viewer.IGetLoginViewer;
import com.tellarix.memorandum.ui.my.activity.AgreementActivity;
import com.tellarix.memorandum.util.CountDownUtil;

public class ForgetPswActivity extends BaseActivity<ActivityForgetPswBinding> implements View.OnClickListener,
        TextWatcher, CountDownUtil.OnSendSuccessListener, IGetLoginViewer, IGetCodeViewer {
    /**
     * Created in initView around tvGetCode and started only from onGetCodeSuccess.
     */
    private CountDownUtil mDownUtil;
    /**
     * Agreement state; starts false and flips on each agree_tv tap, and tv_confirm_change refuses
     * to submit while it is false.
     */
    private boolean isAgree;


    @Override
    protected ActivityForgetPswBinding getViewBinding() {
        return ActivityForgetPswBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        mBinding.rlPageTitle.tvTitle.setText("忘记密码");
        mBinding.rlPageTitle.tvLeft.setOnClickListener(this);
        mBinding.agreeTv.setOnClickListener(this);
        mBinding.tvGetCode.setOnClickListener(this);
        mBinding.tvConfirmChange.setOnClickListener(this);
        // These three watchers register this activity, but its TextWatcher methods are empty, so
        // edits trigger nothing.
        mBinding.etPhone.addTextChangedListener(this);
        mBinding.etCode.addTextChangedListener(this);
        mBinding.userAgreementTv.setOnClickListener(this);
        mBinding.etconfirmPsw.addTextChangedListener(this);
        mDownUtil = new CountDownUtil(mBinding.tvGetCode);
        mDownUtil.setOnSendSuccessListener(this);
    }




    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agree_tv:
                // The icon is chosen from the state before the flip: true shows kuang_n and false
                // shows kuang_s, then isAgree is inverted.
                if (isAgree){
                    mBinding.agreeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kuang_n, 0, 0, 0);
                }else {
                    mBinding.agreeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kuang_s, 0, 0, 0);

                }
                isAgree=!isAgree;

                break;

            case R.id.tv_left:
                finish();
                break;
            case R.id.user_agreement_tv:
                // Type 2 is the same extra value LoginActivity sends from its agreement link.
                startActivity(new Intent(this, AgreementActivity.class).putExtra("type", 2));
                break;

            // Checks run in order and stop at the first failure with a toast: phone exactly 11
            // characters, code exactly 6, password at least 6, confirmation non-empty and equal,
            // agreement ticked. For example, a 5-character password is rejected here even when the
            // confirmation matches.
            case R.id.tv_confirm_change:
                String phone = mBinding.etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)|| phone.length() != 11) {
                    showToast("请输入正确的格式手机号");
                    return;
                }
                String code = mBinding.etCode.getText().toString();
                if (TextUtils.isEmpty(code)|| code.length() != 6) {
                    showToast("请输入正确格式的验证码");
                    return;
                }
                String psw = mBinding.etPsw.getText().toString();
                if (TextUtils.isEmpty(psw)|| psw.length() < 6) {
                    showToast("请输入密码");
                    return;
                }
                String confirmPsw = mBinding.etconfirmPsw.getText().toString();
                if (TextUtils.isEmpty(confirmPsw)) {
                    showToast("请再次输入密码");
                    return;
                }
                if (!psw.equals(confirmPsw)) {
                    showToast("两次密码输入不一致");
                    return;
                }
                if (!isAgree){
                    showToast("请查看并同意用户使用协议");
                    return;
                }
                // The loading indicator stays up until a presenter callback calls hideLoading.
                showLoading();
                // Arguments go phone, new password, code; the fields are read again here and hold
                // the same text as the local copies checked above.
                LoginPrsenter.getInstance().getEmployeePasswordRetrieval(mBinding.etPhone.getText().toString(), mBinding.etPsw.getText().toString(), mBinding.etCode.getText().toString(), this);
                break;
            case R.id.tv_get_code:
                // Only emptiness is checked here, so a number of any length is sent for a code;
                // the 11-character rule applies only on submit.
                String phoneStr = mBinding.etPhone.getText().toString();
                if (TextUtils.isEmpty(phoneStr)) {
                    showToast("请输入手机号");
                    return;
                }
                showLoading();
                LoginPrsenter.getInstance().onGetCode(mBinding.etPhone.getText().toString(), this);
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void sendSuccess() {

    }

    @Override
    public void onGetEmployeePasswordRetrievalSuccess(String message) {
        // Reset succeeded, so the screen closes and returns to whatever started it, such as
        // LoginActivity.
        hideLoading();
        showToast("修改成功");
        finish();

    }

    @Override
    public void onGetCodeSuccess(String message) {
        hideLoading();
        // Colors and the 60 * 1000 = 60000 ms duration are set before start so the countdown uses
        // them.
        mDownUtil.setCountDownColor(R.color.color_b5916e, R.color.color_999999);
        mDownUtil.setCountDownMillis(60 * 1000).start();
    }

    @Override
    public void onGetCodeFail(String errorMsg) {
        hideLoading();
        showToast(errorMsg);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

}
