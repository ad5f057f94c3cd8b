/*
 * Shows the signed-in profile and runs the membership purchase flow. Cached SpUtils values fill
 * the header at once, and each onResume or pull-to-refresh asks MyPrsenter for fresh data;
 * onGetinfoSuccess caches that data again and sets membersettingId. Tapping tv_sj or tv_xufei sets
 * isRenew and loads the VIP list. onGetmembersettingLstSuccess splits the list, sets leixing and
 * opens DialogPlay, for upgrades above id 1 only after a remaining-value notice. The dialog's
 * onshare_wx creates an order, onGetStringSuccess requests payment data, and onGetZfSuccess runs
 * the Alipay task on a worker thread whose result returns through handler.
 */
package com.tellarix.memorandum.ui.my;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.sdk.app.PayTask;
import com.tellarix.memorandum.LeApplication;
import com.tellarix.memorandum.R;
import com.tellarix.memorandum.base.BaseFragment;
import com.tellarix.memorandum.comm.DialogHint;
import com.tellarix.memorandum.comm.DialogPlay;
import com.tellarix.memorandum.databinding.FragmentMyBinding;
import com.tellarix.memorandum.ui.login.LoginActivity;
import com.tellarix.memorandum.ui.my.activity.AccountBalanceActivity;
import com.tellarix.memorandum.ui.my.activity.AgreementActivity;
import com.tellarix.memorandum.ui.my.activity.EdittheInformationActivity;
import com.tellarix.memorandum.ui.my.bean.CszBean;
import com.tellarix.memorandum.ui.my.bean.MyBean;
import com.tellarix.memorandum.ui.my.bean.PayResult;
import com.tellarix.memorandum.ui.my.bean.VipListBean;
import com.tellarix.memorandum.ui.my.bean.YeBean;
import com.tellarix.memorandum.ui.my.bean.ZfBean;
import com.tellarix.memorandum.ui.my.presenter.MyPrsenter;
import com.tellarix.memorandum.ui.my.presenter.VipPrsenter;
import com.tellarix.memorandum.ui.my.presenter.YePrsenter;
import com.tellarix.memorandum.ui.my.viewer.MyViewer;
import com.tellarix.memorandum.ui.my.viewer.VipViewer;
import com.tellarix.memorandum.ui.my.viewer.YeViewer;
import com.tellarix.memorandum.util.GlideUtils;
import com.tellarix.memorandum.util.SpUtils;
import com.tellarix.memorandum.widget.ConfirmPopupEnd;
import com.tellarix.requestlib.BaseResponse;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MyFragment extends BaseFragment<FragmentMyBinding> implements View.OnClickListener, DialogPlay.OnDialogShareListener
        , VipViewer, MyViewer, YeViewer, OnRefreshLoadMoreListener {
    /**
     * Set by the click that starts the VIP list request and read when the list arrives: true means
     * renewal, false means upgrade.
     */
    private boolean isRenew;
    /**
     * Copied from the last profile response and 0 until onGetinfoSuccess first runs; it indexes
     * the VIP list when the list arrives.
     */
    private int membersettingId;
    /**
     * Entries from index membersettingId onward of the last VIP list; cleared and refilled on
     * every list response.
     */
    private List<VipListBean> upgradeList = new ArrayList<>();
    /**
     * Order type passed to onHyDd: "1", "2" or "3", set by the list handler just before a dialog
     * opens.
     */
    private String leixing = "1";
    private List<VipListBean> currentList = new ArrayList<>();

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    protected FragmentMyBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMyBinding.inflate(inflater, container, false);
    }

    /**
     * The header is filled from cached SpUtils values so it shows something before the network
     * profile arrives; load-more stays off because onLoadMore does nothing.
     */
    public void initView() {

        mBinding.smartRefresh.setOnRefreshLoadMoreListener(this);
        mBinding.smartRefresh.setEnableLoadMore(false);
        mBinding.tvSj.setOnClickListener(this);
        mBinding.tvAccountBalance.setOnClickListener(this);
        mBinding.tvEdit.setOnClickListener(this);
        mBinding.tvLogout.setOnClickListener(this);
        mBinding.tvAbout.setOnClickListener(this);
        mBinding.tvXufei.setOnClickListener(this);

        mBinding.tvXieyi.setOnClickListener(this);
        mBinding.tvYinsi.setOnClickListener(this);

        mBinding.tvName.setText(SpUtils.getString("nickname", ""));
        mBinding.tvUpgradeMembership.setText(SpUtils.getString("membersetting_name", ""));
        GlideUtils.setImageCircle(SpUtils.getString("avatar", ""), mBinding.ivPortrait);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both membership buttons send the same list request, so isRenew must be set first;
            // the callback reads it to pick the branch.
            case R.id.tv_sj:
                isRenew = false;
                showLoading();
                VipPrsenter.getInstance().onmembersettingLst(this);
                break;
            case R.id.tv_account_balance:
                startActivity(new Intent(getActivity(), AccountBalanceActivity.class));
                break;
            case R.id.tv_edit:
                startActivity(new Intent(getActivity(), EdittheInformationActivity.class));
                break;
            case R.id.tv_xufei:
                isRenew = true;
                showLoading();
                VipPrsenter.getInstance().onmembersettingLst(this);
                break;
            case R.id.tv_logout:
                DialogHint.Builder builder = new DialogHint.Builder(getActivity());
                builder.setTitle("退出登录");
                builder.setMessage("确定要退出登录吗？");
                builder.setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // Clearing the application info before starting LoginActivity and finishing the
                // host activity leaves no signed-in state behind.
                builder.setPositiveButton("确认退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        LeApplication.getInstance().setInfo(null);
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    }
                });
                builder.create().show();
                break;
            case R.id.tv_about:
                // AgreementActivity receives an int type extra: 4 here, 2 for tv_xieyi and 1 for
                // tv_yinsi.
                startActivity(new Intent(getActivity(), AgreementActivity.class).putExtra("type", 4));
                break;
            case R.id.tv_xieyi:
                Intent agreementIntent = new Intent(getActivity(), AgreementActivity.class);
                agreementIntent.putExtra("type", 2);
                startActivity(agreementIntent);
                break;
            case R.id.tv_yinsi:
                Intent privacyIntent = new Intent(getActivity(), AgreementActivity.class);
                privacyIntent.putExtra("type", 1);
                startActivity(privacyIntent);
                break;
        }
    }

    /**
     * DialogPlay callback: starts order creation with the chosen vipId and the leixing saved when
     * the dialog opened; dialogValue + "" yields "null" for a null value.
     */
    @Override
    public void onshare_wx(int vipId, String dialogValue) {
        showLoading();
        YePrsenter.getInstance().onHyDd(dialogValue + "", this.leixing, vipId, MyFragment.this);
    }

    /**
     * Example with membersettingId 3 and six entries: currentList gets index 2, upgradeList gets
     * indices 3 to 5, and aBloon is set on index 2 and index 3.
     */
    @Override
    public void onGetmembersettingLstSuccess(List<VipListBean> msg) {
        hideLoading();
        upgradeList.clear();
        currentList.clear();
        // Assumes msg holds at least membersettingId entries, or get throws; id 1 (or 0) adds no
        // current entry.
        if (membersettingId > 1) {
            VipListBean vipListBean = msg.get(membersettingId - 1);
            vipListBean.aBloon = true;
            currentList.add(vipListBean);
        }
        if (msg.size() > 0) {
            // If membersettingId is at or beyond the list size, the loop adds nothing and no entry
            // is flagged.
            for (int i = membersettingId; i < msg.size(); i++) {
                VipListBean vipListBean = msg.get(i);
                upgradeList.add(vipListBean);
            }
            if (upgradeList.size() > 0) {
                VipListBean vipListBean2 = upgradeList.get(0);
                vipListBean2.aBloon = true;
            }
        }
        // An upgrade from id 1 opens the dialog directly with leixing "1". Higher ids use "3" and
        // first fetch the remaining value through onshengyu. Renewal uses "2", passes -1 as the
        // dialog id and offers only currentList.
        if (!isRenew) {
            if (membersettingId == 1) {
                leixing = "1";
                new DialogPlay(membersettingId, getActivity(), upgradeList, MyFragment.this).show();
            } else {
                leixing = "3";
                VipPrsenter.getInstance().onshengyu(MyFragment.this);
            }
        } else {
            leixing = "2";
            new DialogPlay(-1, getActivity(), currentList, MyFragment.this).show();
        }
    }

    /**
     * Builds a notice from the remaining days and money. While the "tx1" preference is empty, a
     * confirm popup anchored at tvSj opens the upgrade dialog only on confirm; otherwise the
     * dialog opens at once.
     */
    @Override
    public void onGetSySuccess(VipListBean vipListBean1) {
        String tx1 = SpUtils.getString("tx1", "");
        String str = "当前会员剩余" + vipListBean1.day +
                "天，折合金额为" + vipListBean1.money +
                "元，当您升级会员时，实际支付金额=目标会员金额-" + vipListBean1.money + "元！";
        if (TextUtils.isEmpty(tx1)) {
            ConfirmPopupEnd confirmPopupEnd = new ConfirmPopupEnd(getActivity(), 2, str);
            confirmPopupEnd.setOnComfirmListener(new ConfirmPopupEnd.OnPopupListener() {
                @Override
                public void onConfirm(String et_num) {
                    new DialogPlay(membersettingId, getActivity(), upgradeList, MyFragment.this).show();
                }
            });
            confirmPopupEnd.show(mBinding.tvSj);
        } else {
            new DialogPlay(membersettingId, getActivity(), upgradeList, MyFragment.this).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyPrsenter.getInstance().Mydata(this);
    }

    /**
     * Caches nickname, avatar and level name for the next initView, and stores membersettingId for
     * the purchase flow.
     */
    @Override
    public void onGetinfoSuccess(MyBean myBean) {
        hideLoading();
        SpUtils.putString("nickname", myBean.nickname);
        SpUtils.putString("avatar", myBean.avatar);
        SpUtils.putString("membersetting_name", myBean.membersettingName);

        mBinding.tvName.setText(myBean.nickname);
        membersettingId = myBean.membersettingId;
        // Id 6 hides the upgrade button but keeps its space (INVISIBLE); id 1 removes the renew
        // button from the layout (GONE).
        if (membersettingId == 6) {
            mBinding.tvSj.setVisibility(View.INVISIBLE);
        } else {
            mBinding.tvSj.setVisibility(View.VISIBLE);
            mBinding.tvSj.setText("升级会员");
        }
        if (membersettingId == 1) {
            mBinding.tvXufei.setVisibility(View.GONE);
        } else {
            mBinding.tvXufei.setVisibility(View.VISIBLE);
        }
        // An empty or "0" etime shows a join prompt. Otherwise etime is read as seconds: "86400"
        // becomes 86400000 ms before formatting in the default time zone, and a non-numeric value
        // makes parseLong throw.
        if (TextUtils.isEmpty(myBean.etime) || myBean.etime.equals("0")) {
            mBinding.tvTime.setText("开通会员立享受更多功能");
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ");
            String tiem1 = Long.parseLong(myBean.etime) * 1000 + "";
            String times = sdf.format(new Date(Long.parseLong(tiem1)));
            mBinding.tvTime.setText("预计" + times + "到期");
        }
        mBinding.tvUpgradeMembership.setText(myBean.membersettingName);
        GlideUtils.setImageCircle(myBean.avatar, mBinding.ivPortrait);
    }

    @Override
    public void onGetYeSuccess(YeBean yeBean) {
    }

    /**
     * Only a leixing other than "1" starts payment. payV2 blocks, so it runs on a new thread and
     * hands its result map to handler as a SDK_PAY_FLAG message.
     */
    @Override
    public void onGetZfSuccess(ZfBean zfBean, String leixing) {
        hideLoading();
        if (!leixing.equals("1")) {
            final Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(zfBean.getAlipay_root_cert_sn(), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * After the order is created, hideLoading then showLoading keeps one indicator up while onHyZf
     * fetches payment data for orderId, with the int leixing turned into a String.
     */
    @Override
    public void onGetStringSuccess(String orderId, int leixing) {
        hideLoading();
        showLoading();
        YePrsenter.getInstance().onHyZf(leixing + "", orderId, MyFragment.this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
    }

    /**
     * finishRefresh runs immediately, so the pull indicator closes before the response arrives;
     * the loading overlay stays until onGetinfoSuccess or onError hides it.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        showLoading();
        MyPrsenter.getInstance().Mydata(this);
        mBinding.smartRefresh.finishRefresh();
    }

    /**
     * Hides the indicator after the base class handles the error response, so a failed step does
     * not leave it showing.
     */
    @Override
    public void onError(BaseResponse baseResponse) {
        super.onError(baseResponse);
        hideLoading();
    }

    @Override
    public void onGetListSuccess(List<CszBean> msg) {

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, so
     * handleMessage runs there and can show toasts.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // "9000" toasts success and reloads the profile, "8000" reports the payment as
                    // in progress, and "6001" reports it as cancelled; any other status shows
                    // nothing.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功");
                        MyPrsenter.getInstance().Mydata(MyFragment.this);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        showToast("正在支付");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        showToast("取消支付");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
