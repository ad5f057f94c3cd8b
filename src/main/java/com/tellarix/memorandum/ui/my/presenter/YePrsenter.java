package com.tellarix.memorandum.ui.my.presenter;

import com.tellarix.memorandum.base.BasePresenter;
import com.tellarix.memorandum.ui.my.bean.CszBean;
import com.tellarix.memorandum.ui.my.bean.YeBean;
import com.tellarix.memorandum.ui.my.bean.ZfBean;
import com.tellarix.memorandum.ui.my.request.CzsRequest;
import com.tellarix.memorandum.ui.my.request.DdRequest;
import com.tellarix.memorandum.ui.my.request.HyDdRequest;
import com.tellarix.memorandum.ui.my.request.HyZfRequest;
import com.tellarix.memorandum.ui.my.request.YeRequest;
import com.tellarix.memorandum.ui.my.request.ZfRequest;
import com.tellarix.memorandum.ui.my.viewer.YeViewer;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.BaseResponse;
import com.tellarix.requestlib.OnRequestListener;

import java.util.List;

/**
 * Runs the balance and payment requests for a YeViewer. onYe loads the balance with its detail
 * rows, and onCzsettingLst loads a list of CszBean entries. onYuebuyorder and onHyDd create orders
 * whose String result comes back together with the caller's position. onYuezhifu and onHyZf fetch
 * ZfBean data that comes back together with the payment type. Each failure is passed unchanged to
 * onError. getInstance creates one shared instance on first use.
 */
public class YePrsenter extends BasePresenter {

    /**
     * Shared instance, set by the first getInstance call and returned on every later call.
     */
    private static YePrsenter mLoginPresenter;

    public static YePrsenter getInstance() {
        if (mLoginPresenter == null) {
            mLoginPresenter = new YePrsenter();
        }
        return mLoginPresenter;
    }

    /***
     * 账户余额
     *
     * @param viewer
     */
    public void onYe(YeViewer viewer) {
        sendRequest(new YeRequest(), YeBean.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // The YeBean content carries yueDetails, which a screen can hand to
                // AccountBalanceAdapter.setData.
                viewer.onGetYeSuccess((YeBean) response.getContent());

            }
        });

    }

    /**
     * 充值设置阶梯接口
     *
     * @param viewer
     */
    public void onCzsettingLst(YeViewer viewer) {
        // Passes true, like the list call in VipPrsenter, and the success handler casts the
        // content to List<CszBean>; keep the flag and the cast in step.
        sendRequest(new CzsRequest(), CszBean.class, true, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetListSuccess((List<CszBean>) response.getContent());

            }
        });

    }

    /**
     * 余额购买接口
     *
     * @param viewer
     */
    public void onYuebuyorder(String id, int po, YeViewer viewer) {
        // Only id goes into the DdRequest; po is never sent and is only handed back. For example,
        // a call with po 2 reports onGetStringSuccess(content, 2).
        sendRequest(new DdRequest(id), String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetStringSuccess((String) response.getContent(), po);

            }
        });

    }

    /**
     * 微信支付宝支付
     *
     * @param type        支付方式
     * @param order_id    订单id
     * @param viewer
     */
    public void onYuezhifu(String type, String order_id, YeViewer viewer) {
        // type is both sent in the ZfRequest and passed to onGetZfSuccess, so the viewer gets back
        // the same type string it supplied.
        sendRequest(new ZfRequest(type, order_id), ZfBean.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetZfSuccess((ZfBean) response.getContent(), type);

            }
        });

    }

    /**
     * 会员购买接口
     *
     * @param membersetting_id
     * @param viewer
     */
    public void onHyDd(String membersetting_id, String type, int po, YeViewer viewer) {
        // Shares onGetStringSuccess with onYuebuyorder; besides the content, the po passed in is
        // the only value that comes back.
        sendRequest(new HyDdRequest(membersetting_id, type), String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetStringSuccess((String) response.getContent(), po);

            }
        });

    }

    /**
     * 会员购买微信支付宝支付
     *
     * @param type
     * @param order_id
     * @param viewer
     */
    public void onHyZf(String type, String order_id, YeViewer viewer) {
        // Same flow as onYuezhifu but built on HyZfRequest; both report through onGetZfSuccess
        // with the caller's type.
        sendRequest(new HyZfRequest(type, order_id), ZfBean.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetZfSuccess((ZfBean) response.getContent(), type);

            }
        });

    }

}
