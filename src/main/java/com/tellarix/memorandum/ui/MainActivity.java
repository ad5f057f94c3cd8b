/*
 * Hosts two bottom tabs, home and my, switching one content container between a HomeFragment and a
 * MyFragment. initView wires the tab clicks, picks up any fragments the FragmentManager kept under
 * their tags and shows home. onClick marks the tapped tab as selected, then calls showFragemnt,
 * which hides both fragments and adds or shows only the chosen one. Leaving the app takes a second
 * back press within about two seconds of the first.
 */
package com.tellarix.memorandum.ui;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.base.BaseActivity;
import com.tellarix.memorandum.base.LeActivityManager;
import com.tellarix.memorandum.databinding.ActivityMainBinding;
import com.tellarix.memorandum.ui.home.HomeFragment;
import com.tellarix.memorandum.ui.login.viewer.IGetCodeViewer;
import com.tellarix.memorandum.ui.my.MyFragment;
import com.tellarix.memorandum.util.StatusBar;

public class MainActivity extends BaseActivity<ActivityMainBinding> implements IGetCodeViewer, View.OnClickListener {

    private FragmentManager mFragmentManager;
    private HomeFragment mHomeFragment;
    private MyFragment mMyFragment;
    /**
     * True during the two-second window after a first back press; the background thread started in
     * onBackPressed resets it.
     */
    private boolean mIsQuit = false;


    @Override
    protected ActivityMainBinding getViewBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // Registered so the double-back exitApp finishes this screen too.
        LeActivityManager.getInstance().addActivitie(this);
        StatusBar.lightStatusBar(this, true);
        mBinding.tvHome.setOnClickListener(this);
        mBinding.tvMy.setOnClickListener(this);
        mFragmentManager = getSupportFragmentManager();
        // After a recreation the fragment manager has restored the tabs already added.
        mHomeFragment = (HomeFragment) mFragmentManager.findFragmentByTag("home");
        mMyFragment = (MyFragment) mFragmentManager.findFragmentByTag("my");
        mBinding.tvHome.setSelected(true);
        showFragemnt(mBinding.tvHome.getId());
    }

    /**
     * Fragments are created on first selection and after that only hidden and shown, so each keeps
     * its state while the other tab is visible; the tags passed to add must match the lookups in
     * initView. An id other than the two tabs leaves both fragments hidden.
     */
    private void showFragemnt(int id) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }
        if (mMyFragment != null) {
            transaction.hide(mMyFragment);
        }
        switch (id) {

            case R.id.tv_home:
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                    transaction.add(R.id.fl_content, mHomeFragment, "home");
                } else {
                    transaction.show(mHomeFragment);
                }
                break;
            case R.id.tv_my:
                if (mMyFragment == null) {
                    mMyFragment = new MyFragment();
                    transaction.add(R.id.fl_content, mMyFragment, "my");
                } else {
                    transaction.show(mMyFragment);
                }
                break;

        }
        // Allowing state loss keeps a tab switch made after state has been saved from throwing, at
        // the cost that the change may not be restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (!mIsQuit) {
            showToast("再按一次退出程序");
            mIsQuit = true;
            // Example: a press at 0 s shows the toast, a second press at 1.5 s exits, while one at
            // 2.5 s finds the flag cleared and shows the toast again.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        mIsQuit = false;
                    }

                }
            }).start();
        } else {
            LeActivityManager.getInstance().exitApp();
        }
    }

    @Override
    public void onGetCodeSuccess(String code) {

    }

    @Override
    public void onGetCodeFail(String errorMsg) {

    }

    @Override
    public void onClick(View v) {
        mBinding.tvHome.setSelected(false);
        mBinding.tvMy.setSelected(false);
        switch (v.getId()) {
            case R.id.tv_home:
                mBinding.tvHome.setSelected(true);
                break;
            case R.id.tv_my:
                mBinding.tvMy.setSelected(true);
                break;
        }
        showFragemnt(v.getId());

    }
}
