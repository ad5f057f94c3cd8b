/*
 * Shows a member-benefits page. It renders the HTML string from the "content" extra, passed
 * through HtmlUtil.getNewContent, in a WebView with a null base URL. The title bar's left button
 * closes it.
 */
package com.tellarix.memorandum.ui.my.activity;

import android.view.View;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.base.BaseActivity;
import com.tellarix.memorandum.databinding.ActivityMembersBinding;
import com.tellarix.memorandum.util.HtmlUtil;

public class MembersActivity extends BaseActivity<ActivityMembersBinding> implements View.OnClickListener {


    @Override
    protected ActivityMembersBinding getViewBinding() {
        return ActivityMembersBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        mBinding.rlPageTitle.tvTitle.setText("会员权益");
        mBinding.rlPageTitle.tvLeft.setOnClickListener(this);
        String content = getIntent().getStringExtra("content");
        mBinding.webView.loadDataWithBaseURL(null, HtmlUtil.getNewContent(content), "text/html", "UTF-8", null);
    }

    @Override
    public void onClick(View view) {
        // Only tvLeft is registered with this listener, so only the tv_left case acts.
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
        }
    }
}
