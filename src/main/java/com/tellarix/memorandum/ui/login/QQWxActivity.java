/*
 * Phone-binding screen opened from LoginActivity after a social login: it reads the WeChat or QQ
 * profile and typeLogin from the intent extras. The user asks for a code through LoginPrsenter,
 * then submits phone and code through QQLoginPrsenter.getQQ. Control follows the password reset
 * screen, with one onClick dispatch, an isAgree toggle and a CountDownUtil started only after a
 * code request succeeds. Presenter results return through the viewer callbacks, and a bind success
 * or a failed code request closes the screen.
 */
package com.tellarix.memorandum.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.base.BaseActivity;
import com.tellarix.memorandum.databinding.ActivityQqBinding;
import com.tellarix.memorandum.ui.login.bean.UserBean;
import com.tellarix.memorandum.ui.login.presenter.LoginPrsenter;
import com.tellarix.memorandum.ui.login.presenter.QQLoginPrsenter;
import com.tellarix.memorandum.ui.login.viewer.IGetCodeViewer;
import com.tellarix.memorandum.ui.login.viewer.IGetLoginViewer;
import com.tellarix.memorandum.ui.login.viewer.QQloginViewer;
import com.tellarix.memorandum.ui.my.activity.AgreementActivity;
import com.tellarix.memorandum.util.CountDownUtil;

public class QQWxActivity extends BaseActivity<ActivityQqBinding> implements View.OnClickListener, TextWatcher, CountDownUtil.OnSendSuccessListener, IGetLoginViewer, IGetCodeViewer, QQloginViewer {
    private CountDownUtil mDownUtil;
    private boolean isAgree;
    /**
     * Profile fields filled from the extras in initView and passed unchanged to getQQ; any extra
     * missing from the intent leaves its field null.
     */
    private String iconurl;
    private String openid;
    private String unionid;
    private String typeLogin;
    private String name;

    @Override
    protected ActivityQqBinding getViewBinding() {
        return ActivityQqBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        mBinding.rlPageTitle.tvTitle.setText("绑定手机号码");
        mBinding.rlPageTitle.tvLeft.setOnClickListener(this);
        mBinding.agreeTv.setOnClickListener(this);
        mBinding.tvGetCode.setOnClickListener(this);
        mBinding.tvConfirmChange.setOnClickListener(this);
        mBinding.userAgreementTv.setOnClickListener(this);
        // Watchers are registered but the TextWatcher methods are empty.
        mBinding.etPhone.addTextChangedListener(this);
        mBinding.etCode.addTextChangedListener(this);
        mDownUtil = new CountDownUtil(mBinding.tvGetCode);
        mDownUtil.setOnSendSuccessListener(this);
        // Extras are read after the views are wired; the keys match the ones LoginActivity.onError
        // puts.
        iconurl = getIntent().getStringExtra("iconurl");
        openid = getIntent().getStringExtra("openid");
        unionid = getIntent().getStringExtra("unionid");
        name = getIntent().getStringExtra("name");
        typeLogin = getIntent().getStringExtra("typeLogin");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agree_tv:
                if (isAgree) {
                    mBinding.agreeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kuang_n, 0, 0, 0);
                } else {
                    mBinding.agreeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kuang_s, 0, 0, 0);

                }
                isAgree = !isAgree;

                break;
            case R.id.tv_left:
                finish();
                break;
            case R.id.user_agreement_tv:
                startActivity(new Intent(this, AgreementActivity.class).putExtra("type", 2));
                break;
            // Validation stops at the first failure: phone exactly 11 characters, code exactly 6,
            // agreement ticked; this screen asks for no password.
            case R.id.tv_confirm_change:
                String phone = mBinding.etPhone.getText().toString();
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    showToast("请输入正确的格式手机号");
                    return;
                }
                String code = mBinding.etCode.getText().toString();
                if (TextUtils.isEmpty(code) || code.length() != 6) {
                    showToast("请输入正确格式的验证码");
                    return;
                }
                if (!isAgree) {
                    showToast("请查看并同意用户使用协议");
                    return;
                }
                showLoading();
                // Argument order is phone, code, channel, name, icon URL, unionid, openid, which
                // is onQQLogin's list in LoginActivity with phone and code added in front.
                QQLoginPrsenter.getInstance().getQQ(phone, code, typeLogin, name, iconurl, unionid, openid, this);
                break;
            case R.id.tv_get_code:
                String phoneStr = mBinding.etPhone.getText().toString();
                // Only emptiness is checked before a code is requested.
                if (TextUtils.isEmpty(phoneStr)) {
                    showToast("请输入手机号");
                    return;
                }
                showLoading();
                LoginPrsenter.getInstance().onGetCode(mBinding.etPhone.getText().toString(), this);
                break;
        }
    }

    /**
     * Runs when a presenter reports a password-retrieval success to this screen as its
     * IGetLoginViewer; it shows a toast and closes.
     */
    @Override
    public void onGetEmployeePasswordRetrievalSuccess(String message) {
        hideLoading();
        showToast("修改成功");
        finish();

    }

    @Override
    public void onGetCodeSuccess(String message) {
        hideLoading();
        mDownUtil.setCountDownColor(R.color.color_b5916e, R.color.color_999999);
        mDownUtil.setCountDownMillis(60 * 1000).start();
    }

    /**
     * A failed code request shows the message and closes the screen, while the reset screen stays
     * open in the same case.
     */
    @Override
    public void onGetCodeFail(String errorMsg) {
        showToast(errorMsg);
        finish();

    }

    /**
     * Binding succeeded: the screen closes after a toast, and the UserBean passed in is not used
     * here.
     */
    @Override
    public void onqqLoginSuccess(UserBean user) {
        showToast("绑定手机号成功");
        finish();
    }

    @Override
    public void sendSuccess() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
