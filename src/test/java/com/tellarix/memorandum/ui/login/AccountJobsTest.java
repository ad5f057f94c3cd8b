/*
 * Drives the account screens through Robolectric against the server that AppTestBase provides.
 * Each test types into fields and taps views, then waits for toasts, started activities or the
 * app's stored uid. The helpers hold the shared steps: click settles the looper after each tap,
 * getCode asks for an SMS code and reads it back from the server, and awaitPage checks a WebView
 * page. Several tests keep one LoginActivity alive across other screens and come back to it, so
 * its typed fields and ticked agreement carry over. ThirdPartyLoginTest imports click and wrong.
 */
package com.tellarix.memorandum.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.tellarix.memorandum.AppTestBase;
import com.tellarix.memorandum.LeApplication;
import com.tellarix.memorandum.R;
import com.tellarix.memorandum.ui.MainActivity;
import com.tellarix.memorandum.ui.WelcomeActivity;
import com.tellarix.memorandum.ui.my.activity.AboutUsActivity;
import com.tellarix.memorandum.ui.my.activity.AgreementActivity;
import com.tellarix.memorandum.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Password login, register, reset password, agreement and about pages, logout. */
public class AccountJobsTest extends AppTestBase {

    /**
     * Taps the view, then runs settle(0) so handlers posted by the click have run before the
     * caller asserts; it is static and package-visible so ThirdPartyLoginTest can import it.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle(0);
    }

    /** A code that is not the one the server sent. */
    static String wrong(String code) {
        // Keeps the first five characters and replaces the sixth with the next digit, wrapping 9
        // to 0: 482917 becomes 482918 and 482919 becomes 482910. The code must have at least six
        // characters with a digit in the sixth place, and anything after the sixth is dropped.
        return code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
    }

    private static LoginActivity login() {
        // setup() runs the activity through create, start and resume, so its views and listeners
        // exist before the test taps them.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Sends a code from a screen and waits for the 60 s countdown on its button. */
    private static String getCode(Activity a, int phone, int button, String mobile) {
        type(a, phone, mobile);
        click(a, button);
        // Either 60s or 59s is accepted because a tick of the countdown may pass before the wait
        // reads the text.
        await("countdown", () -> text(a, button).equals("60s") || text(a, button).equals("59s"));
        assertFalse(a.findViewById(button).isEnabled());
        // The code is read from the server's record for this mobile, not from the screen.
        return server().lastCode(mobile);
    }

    private static void awaitPage(Activity a, String title, String page) {
        assertEquals(title, text(a, R.id.tv_title));
        WebView web = a.findViewById(R.id.web_view);
        // The page arrives as HTML data loaded with a base URL; the wait ends once any such load
        // has happened, and the next line checks that its h3 heading names the page.
        await(title + " page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>" + page + "</h3>"));
    }

    @Test
    public void passwordLogin() throws Exception {
        String mobile = newMobile();
        String uid = register(mobile, "secret1");
        LoginActivity login = login();
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_psw, "wrong1");
        click(login, R.id.tv_login);
        // With the agreement unticked, login is refused before the phone or password is checked.
        assertEquals("请阅读并同意用户使用协议", ShadowToast.getTextOfLatestToast());
        click(login, R.id.ll_xieyi);
        // substring(1) drops the first digit, leaving a number one digit short, which gives the
        // bad-number toast.
        type(login, R.id.et_phone, mobile.substring(1));
        click(login, R.id.tv_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, mobile);
        click(login, R.id.tv_login);
        awaitToast("密码错误");
        // After the server refuses the password, the loading dialog is gone and no uid has been
        // stored.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", LeApplication.getInstance().getUid());

        type(login, R.id.et_psw, "secret1");
        click(login, R.id.tv_login);
        // A successful login finishes LoginActivity and starts MainActivity with the registered
        // user's uid.
        await("main", () -> login.isFinishing());
        startedActivity(MainActivity.class);
        assertEquals(uid, LeApplication.getInstance().getUid());
    }

    /** Code, password twice, the agreement ticked, then 注册. */
    private static void submitRegister(RegisterActivity reg, String code, String pass) {
        // Callers fetch a code with getCode first, which also fills the mobile field, so this step
        // fills only the remaining fields, ticks the agreement and submits.
        type(reg, R.id.register_code_et, code);
        type(reg, R.id.register_psw_et, pass);
        type(reg, R.id.register_confirm_psw_et, pass);
        click(reg, R.id.agree_tv);
        click(reg, R.id.cinfirm_register_tv);
    }

    @Test
    public void register() throws Exception {
        String mobile = newMobile();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String code = getCode(reg, R.id.register_phone_et, R.id.get_code_tv, mobile);
        // wrong(code) makes the server reject the code, and the activity stays open.
        submitRegister(reg, wrong(code), "secret1");
        awaitToast("验证码错误");
        assertFalse(reg.isFinishing());
        // The passwords and agreement from the first submit still stand, so only the code is
        // replaced before submitting again.
        type(reg, R.id.register_code_et, code);
        click(reg, R.id.cinfirm_register_tv);
        awaitToast("注册成功");
        assertTrue(reg.isFinishing());
        // The server's own login endpoint answers code 1 for the new mobile and password.
        assertEquals(1, post("api/Login/login", "mobile", mobile, "pass", "secret1").get("code").getAsInt());

        // 109: registered already; 110: bound to WeChat with no password, so it goes to reset.
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A second registration of the same mobile ends with the already-registered toast and
        // closes the screen.
        submitRegister(again, getCode(again, R.id.register_phone_et, R.id.get_code_tv, mobile), "secret2");
        awaitToast("该手机号已注册，请直接登录");
        assertTrue(again.isFinishing());

        String bound = newMobile();
        post("api/Login/get_sendsms", "mobile", bound);
        // band_mobile needs the SMS code just sent to this mobile, so get_sendsms comes first and
        // the code is read back from the server.
        post("api/Login/band_mobile", "mobile", bound, "code", server().lastCode(bound), "type", "1", "qq_openid", "wx-" + bound);
        RegisterActivity third = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        submitRegister(third, getCode(third, R.id.register_phone_et, R.id.get_code_tv, bound), "secret3");
        await("reset screen", () -> third.isFinishing());
        assertEquals("忘记密码", text(startedActivity(ForgetPswActivity.class), R.id.tv_title));
    }

    @Test
    public void resetPassword() throws Exception {
        String mobile = newMobile();
        register(mobile, "secret1");
        LoginActivity login = login();
        click(login, R.id.tv_forget_psw);
        ForgetPswActivity reset = startedActivity(ForgetPswActivity.class);
        assertEquals("忘记密码", text(reset, R.id.tv_title));
        // Five digits is not a valid mobile; the code request still shows the loading dialog,
        // which hides once the refusal comes back and leaves the button enabled.
        type(reset, R.id.et_phone, "12345");
        // performClick is called directly, without click's settle, so the loading dialog is
        // checked as soon as it is shown.
        reset.findViewById(R.id.tv_get_code).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        await("loading hidden after a refused code", () -> !loading.isShowing());
        assertTrue(reset.findViewById(R.id.tv_get_code).isEnabled());

        // getCode types the real mobile over the five digits.
        type(reset, R.id.et_code, getCode(reset, R.id.et_phone, R.id.tv_get_code, mobile));
        type(reset, R.id.et_psw, "newpass");
        type(reset, R.id.etconfirm_psw, "newpass");
        click(reset, R.id.agree_tv);
        click(reset, R.id.tv_confirm_change);
        awaitToast("修改成功");
        // The reset screen closes, which returns to the login screen built earlier.
        assertTrue(reset.isFinishing());

        // The agreement was never ticked on this login screen, so it is ticked here before the old
        // password and then the new one are tried.
        click(login, R.id.ll_xieyi);
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_psw, "secret1");
        click(login, R.id.tv_login);
        awaitToast("密码错误");
        type(login, R.id.et_psw, "newpass");
        click(login, R.id.tv_login);
        await("main", () -> login.isFinishing());
        startedActivity(MainActivity.class);
    }

    @Test
    public void agreementAndAboutPages() throws Exception {
        LoginActivity login = login();
        // tv_xieyi and tv_yinsi both open AgreementActivity; the title and the h3 heading tell
        // which page loaded.
        click(login, R.id.tv_xieyi);
        awaitPage(startedActivity(AgreementActivity.class), "用户协议", "用户协议");
        click(login, R.id.tv_yinsi);
        awaitPage(startedActivity(AgreementActivity.class), "隐私政策", "隐私政策");

        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(reg, R.id.user_agreement_tv);
        awaitPage(startedActivity(AgreementActivity.class), "用户协议", "用户协议");

        // The about page sits on the my tab, so a logged-in user is needed.
        loginNewUser();
        MainActivity main = myTab();
        click(main, R.id.tv_about);
        AgreementActivity about = startedActivity(AgreementActivity.class);
        awaitPage(about, "关于我们", "关于我们");
        click(about, R.id.tv_left);
        assertTrue(about.isFinishing());

        // The consent dialog's spans: 《用户协议》 opens type 2, 《隐私政策》 type 1.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // WelcomeActivity shows the consent dialog after start, so the wait needs both a dialog
        // and its message view.
        await("consent", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_no_message) != null);
        Dialog consent = ShadowDialog.getLatestDialog();
        TextView message = consent.findViewById(R.id.dialog_yes_no_message);
        // The test relies on the first span opening the user agreement and the second opening the
        // privacy page.
        ClickableSpan[] spans = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        spans[0].onClick(message);
        awaitPage(startedActivity(AgreementActivity.class), "用户协议", "用户协议");
        spans[1].onClick(message);
        awaitPage(startedActivity(AgreementActivity.class), "隐私政策", "隐私政策");
        // Confirming consent dismisses the dialog.
        consent.findViewById(R.id.dialog_confirm_btn).performClick();
        assertFalse(consent.isShowing());

        AboutUsActivity us = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("关于我们", text(us, R.id.tv_title));
        click(us, R.id.tv_left);
        assertTrue(us.isFinishing());
    }

    /** MainActivity (as a logged-in start opens it) with the my tab shown. */
    private static MainActivity myTab() {
        // Grants the app's permissions before MainActivity is built.
        grantAppPermissions();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_my);
        // The wait ends when the my fragment's view, which holds tv_logout, exists; settle(100)
        // then lets its first posted work run.
        await("my tab", () -> main.findViewById(R.id.tv_logout) != null);
        settle(100);
        return main;
    }

    @Test
    public void logout() throws Exception {
        loginNewUser();
        // is_agree is 1 here, unlike in the consent test, so the WelcomeActivity built at the end
        // is expected to pass straight on to a started screen.
        SpUtils.putString("is_agree", "1");
        String uid = LeApplication.getInstance().getUid();
        MainActivity main = myTab();

        click(main, R.id.tv_logout);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("退出登录", ((TextView) hint.findViewById(R.id.title)).getText().toString());
        // Cancelling closes the dialog and leaves the uid, the activity and the started-activity
        // queue untouched.
        hint.findViewById(R.id.cancel_btn).performClick();
        assertFalse(hint.isShowing());
        assertEquals(uid, LeApplication.getInstance().getUid());
        assertFalse(main.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        click(main, R.id.tv_logout);
        hint = ShadowDialog.getLatestDialog();
        hint.findViewById(R.id.confirm_btn).performClick();
        // Confirming clears the stored uid to an empty string, finishes MainActivity and starts
        // LoginActivity.
        assertEquals("", LeApplication.getInstance().getUid());
        assertTrue(main.isFinishing());
        startedActivity(LoginActivity.class);

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // With the uid cleared, a new app start through WelcomeActivity leads to LoginActivity
        // once its start has been posted.
        await("next start", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        startedActivity(LoginActivity.class);
    }
}
