/*
 * Shows the ActivityPhBinding layout through BaseActivity's binding setup; initView adds no
 * listeners or data.
 */
package com.tellarix.memorandum.ui.home.activity;

import com.tellarix.memorandum.base.BaseActivity;
import com.tellarix.memorandum.databinding.ActivityPhBinding;

public class PhActivity extends BaseActivity<ActivityPhBinding> {
    @Override
    protected ActivityPhBinding getViewBinding() {
        return ActivityPhBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {

    }
}
