/*
 * Sends the account requests (verification code, registration, password login and password
 * retrieval) through BasePresenter.sendRequest. Each call passes a request object, the expected
 * content class and an anonymous listener that forwards the outcome to the given viewer. On
 * success the viewer gets response.getContent(). On error it gets either just the message or the
 * whole response, depending on the method. One lazily created instance is shared through
 * getInstance.
 */
package com.tellarix.memorandum.ui.login.presenter;

import com.tellarix.memorandum.base.BasePresenter;
import com.tellarix.memorandum.ui.login.bean.UserBean;
import com.tellarix.memorandum.ui.login.request.EmployeePasswordRetrievalRequest;
import com.tellarix.memorandum.ui.login.request.GetCodeRequest;
import com.tellarix.memorandum.ui.login.request.LoginPswRequest;
import com.tellarix.memorandum.ui.login.request.RegisterRequest;
import com.tellarix.memorandum.ui.login.viewer.IGetCodeViewer;
import com.tellarix.memorandum.ui.login.viewer.IGetLoginViewer;
import com.tellarix.memorandum.ui.login.viewer.IRegisterViewer;
import com.tellarix.memorandum.ui.login.viewer.IloginViewer;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.BaseResponse;
import com.tellarix.requestlib.OnRequestListener;

public class LoginPrsenter extends BasePresenter {
    private static LoginPrsenter mLoginPresenter;

    /**
     * The instance is created on the first call and returned to every later caller. The methods
     * here store no per-call state; results are routed only through the viewer argument.
     */
    public static LoginPrsenter getInstance() {
        if (mLoginPresenter == null) {
            mLoginPresenter = new LoginPrsenter();
        }
        return mLoginPresenter;
    }

    /**
     * 获取验证码
     *
     * @param mobile
     * @param viewer
     */
    public void onGetCode(String mobile, IGetCodeViewer viewer) {
        // The content is typed String; on success RegisterActivity uses this callback only to
        // start its countdown.
        sendRequest(new GetCodeRequest(mobile), String.class, new OnRequestListener<String>() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onGetCodeFail(response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse<String> response) {
                viewer.onGetCodeSuccess(response.getContent());
            }
        });
    }

    /**
     * 注册
     *
     * @param mobile
     * @param code
     * @param pwd
     * @param viewer
     */
    public void onRegister(String mobile, String code, String pwd, IRegisterViewer viewer) {
        // Errors pass the whole response to viewer.onError so the screen can branch on the
        // response code, as RegisterActivity does with 109 and 110.
        sendRequest(new RegisterRequest(mobile, code, pwd), UserBean.class, new OnRequestListener<UserBean>() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse<UserBean> response) {
                viewer.onRegisterSuccess(response.getContent());
            }
        });
    }

    /**
     * 密码登录
     *
     * @param mobile
     * @param psw
     * @param viewer
     */
    public void onLoginPsw(String mobile, String psw, IloginViewer viewer) {
        // Unlike registration, a login failure is reduced to its message string through
        // onGetLoginFail.
        sendRequest(new LoginPswRequest(mobile, psw), UserBean.class, new OnRequestListener<UserBean>() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onGetLoginFail(response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse<UserBean> response) {
                viewer.onLoginPswSuccess(response.getContent());
            }
        });
    }

    /**
     * 找回密码
     *
     * @param mobile
     * @param pwd
     * @param code
     */
    public void getEmployeePasswordRetrieval(String mobile, String pwd, String code, final IGetLoginViewer viewer) {
        // The arguments are passed as mobile, pwd, code, whereas RegisterRequest takes mobile,
        // code, pwd.
        sendRequest(new EmployeePasswordRetrievalRequest(mobile, pwd, code), String.class, new OnRequestListener<String>() {
            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse<String> response) {
                viewer.onGetEmployeePasswordRetrievalSuccess(response.getContent());
            }

            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }
        });
    }
}
