/*
 * Shows a fixed page whose only wired control, the title bar's left button, closes the activity.
 */
package com.tellarix.memorandum.ui.my.activity;

import android.view.View;

import com.tellarix.memorandum.base.BaseActivity;
import com.tellarix.memorandum.databinding.ActivityAboutUsBinding;

public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> implements View.OnClickListener{

    @Override
    protected ActivityAboutUsBinding getViewBinding() {
        return ActivityAboutUsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        mBinding.rlPageTitle.tvTitle.setText("关于我们");
        mBinding.rlPageTitle.tvLeft.setOnClickListener(this);

    }

    /**
     * The activity registers itself only on tvLeft, so any click that reaches here finishes it.
     */
    @Override
    public void onClick(View view) {
        finish();
    }
}
