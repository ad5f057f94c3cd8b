/*
 * Runs the account balance screen. initView asks YePrsenter for the balance and for the CszBean
 * list, and the YeViewer callbacks fill the price, the HTML webView, the details list and the list
 * handed to DialogZfPlay. Tapping tv_pay opens that dialog, and its onshare_wx callback starts an
 * order request. onGetZfSuccess runs Alipay's PayTask on a worker thread. The result comes back
 * through handler, and status 9000 triggers a fresh balance request.
 */
package com.tellarix.memorandum.ui.my.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.tellarix.memorandum.R;
import com.tellarix.memorandum.base.BaseActivity;
import com.tellarix.memorandum.comm.DialogZfPlay;
import com.tellarix.memorandum.databinding.ActivityAccountBalanceBinding;
import com.tellarix.memorandum.ui.my.adapter.AccountBalanceAdapter;
import com.tellarix.memorandum.ui.my.bean.CszBean;
import com.tellarix.memorandum.ui.my.bean.PayResult;
import com.tellarix.memorandum.ui.my.bean.YeBean;
import com.tellarix.memorandum.ui.my.bean.ZfBean;
import com.tellarix.memorandum.ui.my.presenter.YePrsenter;
import com.tellarix.memorandum.ui.my.viewer.YeViewer;
import com.tellarix.memorandum.util.HtmlUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountBalanceActivity extends BaseActivity<ActivityAccountBalanceBinding> implements View.OnClickListener, DialogZfPlay.OnDialogShareListener, YeViewer {
    private AccountBalanceAdapter mAccountBalanceAdapter;
    /**
     * Starts empty and is replaced, not filled, by onGetListSuccess, so a dialog opened before the
     * list arrives keeps the empty list it was given.
     */
    private List<CszBean> mVipListBeanList = new ArrayList<>();
    /**
     * The what code for messages that carry a payV2 result map; handleMessage ignores every other
     * code, SDK_AUTH_FLAG included.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    /**
     * A no-argument Handler binds to the Looper of the thread that builds the activity, which is
     * the main thread. That lets handleMessage show toasts and call the presenter for results
     * posted from the pay thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                // Any status other than the three checked below produces no toast and no refresh.
                String resultStatus = payResult.getResultStatus();
                // 9000 means the payment succeeded
                if (TextUtils.equals(resultStatus, "9000")) {
                    showToast("支付成功");
                    // Repeats the balance request initView makes, so price and details are redrawn
                    // after a successful payment.
                    YePrsenter.getInstance().onYe(AccountBalanceActivity.this);
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    showToast("正在支付");
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    showToast("取消支付");
                }
            }
        }
    };

    @Override
    protected ActivityAccountBalanceBinding getViewBinding() {
        return ActivityAccountBalanceBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        mBinding.rvWj.setLayoutManager(new LinearLayoutManager(this));
        mAccountBalanceAdapter = new AccountBalanceAdapter(this);
        mBinding.rvWj.setAdapter(mAccountBalanceAdapter);

        mBinding.rlPageTitle.tvTitle.setText("账户余额");
        mBinding.rlPageTitle.tvLeft.setOnClickListener(this);
        mBinding.tvYe.setOnClickListener(this);
        mBinding.tvSf.setOnClickListener(this);
        mBinding.tvPay.setOnClickListener(this);



        YePrsenter.getInstance().onYe(this);
        YePrsenter.getInstance().onCzsettingLst(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_pay:

                DialogZfPlay dialogZfPlay = new DialogZfPlay(this, mVipListBeanList, this);
                dialogZfPlay.show();
                break;
            // tv_ye and tv_sf mirror each other. The indicators use INVISIBLE, so the hidden one
            // keeps its layout space, while rel and lin use GONE, so only one panel takes space.
            case R.id.tv_ye:
                mBinding.vYe.setVisibility(View.VISIBLE);
                mBinding.vSf.setVisibility(View.INVISIBLE);

                mBinding.tvYe.setTextColor(getResources().getColor(R.color.black));
                mBinding.tvSf.setTextColor(getResources().getColor(R.color.color_999999));

                mBinding.rel.setVisibility(View.VISIBLE);
                mBinding.lin.setVisibility(View.GONE);
                break;
            case R.id.tv_sf:
                mBinding.vYe.setVisibility(View.INVISIBLE);
                mBinding.vSf.setVisibility(View.VISIBLE);

                mBinding.tvYe.setTextColor(getResources().getColor(R.color.color_999999));
                mBinding.tvSf.setTextColor(getResources().getColor(R.color.black));

                mBinding.rel.setVisibility(View.GONE);
                mBinding.lin.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    /**
     * Passes the order number as text, together with the type, to onYuebuyorder; the success
     * callbacks below call hideLoading.
     */
    @Override
    public void onshare_wx(String orderNo, int type) {
        showLoading();
        YePrsenter.getInstance().onYuebuyorder(orderNo + "", type, this);
    }

    @Override
    public void onGetZfSuccess(ZfBean bean, String type) {
        hideLoading();
        // Type "1" only dismisses the loading indicator. Every other type hands the
        // getAlipay_root_cert_sn string to payV2 as its order argument.
        if (!type.equals("1")) {
            Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(this);
                Map<String, String> result = alipay.payV2(bean.getAlipay_root_cert_sn(), true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            };
            // payV2 blocks, so it runs off the main thread
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Override
    public void onGetYeSuccess(YeBean yeBean) {

        mBinding.tvPrice.setText(yeBean.yue);

        mBinding.webView.loadDataWithBaseURL(null, HtmlUtil.getNewContent(yeBean.shoufeiSetting), "text/html", "UTF-8", null);

        // tv is shown only when there are no details; otherwise the adapter receives the list and
        // tv is hidden.
        if (yeBean.yueDetails != null && yeBean.yueDetails.size() > 0) {
            List<YeBean.YueDetailsDTO> yueDetails = yeBean.yueDetails;
            mAccountBalanceAdapter.setData(yueDetails);
            mBinding.tv.setVisibility(View.GONE);
        } else {
            mBinding.tv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onGetStringSuccess(String payWay, int id) {
        hideLoading();
        showLoading();
        // Converts id to decimal text, so 12 becomes "12", and sends it with payWay. The
        // hide-then-show pair leaves the loading indicator up.
        YePrsenter.getInstance().onYuezhifu(id + "", payWay, this);
    }

    @Override
    public void onGetListSuccess(List<CszBean> list) {
        // A null or empty list leaves the current list in place; otherwise the new list's first
        // entry gets aBloon set to true.
        if (list != null && list.size() > 0) {
            mVipListBeanList = list;
            list.get(0).aBloon = true;
        }
    }
}
