/*
 * Shows one of three server-provided HTML documents in a WebView. initView picks a title and a
 * numeric key from the "type" extra and requests the content through MyInfoPresenter.
 * onGetAboutSuccess then renders the HTML that comes back.
 */
package com.tellarix.memorandum.ui.my.activity;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;

import com.tellarix.memorandum.base.BaseActivity;
import com.tellarix.memorandum.databinding.ActivityAgreementBinding;
import com.tellarix.memorandum.ui.login.bean.UserBean;
import com.tellarix.memorandum.ui.my.presenter.MyInfoPresenter;
import com.tellarix.memorandum.ui.my.viewer.IGetMyInfoViewer;
import com.tellarix.memorandum.util.HookMacAddressUtils;
import com.tellarix.memorandum.util.HtmlUtil;

public class AgreementActivity extends BaseActivity<ActivityAgreementBinding> implements IGetMyInfoViewer {

    @Override
    protected ActivityAgreementBinding getViewBinding() {
        return ActivityAgreementBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        HookMacAddressUtils.hookMacAddress("Z-AgreementActivity", this);
        // 1 sends key "1" and 4 sends key "4". Any other value, including the default 0 when the
        // extra is missing, sends key "2" with the user-agreement title.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            mBinding.rlPageTitle.tvTitle.setText("隐私政策");
            MyInfoPresenter.getInstance().getAbout("1", this);
        } else if (type == 4) {
            mBinding.rlPageTitle.tvTitle.setText("关于我们");
            MyInfoPresenter.getInstance().getAbout("4", this);
        } else {
            mBinding.rlPageTitle.tvTitle.setText("用户协议");
            MyInfoPresenter.getInstance().getAbout("2", this);
        }
        mBinding.rlPageTitle.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // setMixedContentMode exists only from API 21, hence the version check; the setting lets
        // the loaded HTML pull http resources whatever the page's own scheme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebSettings settings = mBinding.webView.getSettings();
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    public void onGetAboutSuccess(String content) {
        mBinding.webView.loadDataWithBaseURL(null, HtmlUtil.getNewContent(content), "text/html", "UTF-8", null);
    }

    /**
     * Required by IGetMyInfoViewer; this screen takes no action on it.
     */
    @Override
    public void onGetSuccess(UserBean user) {

    }
}
