/*
 * Signs in through WeChat and QQ using a platform account set in one system property per platform;
 * its comma-separated fields become the openid, unionid and name extras that the app passes on. An
 * account not yet bound on the server sends the user to QQWxActivity to bind a mobile.
 * bindOnServer binds one directly through the server API, so the next tap logs in and starts
 * MainActivity. The properties are cleared after every test so one test's account does not leak
 * into the next.
 */
package com.tellarix.memorandum.ui.login;

import static com.tellarix.memorandum.ui.login.AccountJobsTest.click;
import static com.tellarix.memorandum.ui.login.AccountJobsTest.wrong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;

import com.tellarix.memorandum.AppTestBase;
import com.tellarix.memorandum.LeApplication;
import com.tellarix.memorandum.R;
import com.tellarix.memorandum.ui.MainActivity;
import com.tellarix.memorandum.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WeChat and QQ login, binding a mobile, WXEntryActivity. */
public class ThirdPartyLoginTest extends AppTestBase {

    @After
    public void signOutOfPlatforms() {
        System.clearProperty("memorandum.signin.weixin");
        System.clearProperty("memorandum.signin.qq");
    }

    /** This device's account on the platform (the sign-in stand-in's setting); answers its openid. */
    private static String account(String platform) {
        String openid = platform + "-" + newMobile();
        // The value holds the openid, union- plus the openid, a nickname and an empty fourth
        // field; wechatLogin shows the first three arriving as the openid, unionid and name
        // extras.
        System.setProperty("memorandum.signin." + platform, openid + ",union-" + openid + ",昵称" + platform + ",");
        return openid;
    }

    /** Binds a new mobile to the account on the server; answers the user's id. */
    private static String bindOnServer(String type, String openid) throws Exception {
        String mobile = newMobile();
        // band_mobile checks the SMS code, so one is requested first and read back from the
        // server. The tests pass type 1 for WeChat and 2 for QQ, and the answer's content.id is
        // the uid the app stores after login.
        post("api/Login/get_sendsms", "mobile", mobile);
        return post("api/Login/band_mobile", "mobile", mobile, "code", server().lastCode(mobile), "type", type,
                "qq_openid", openid).getAsJsonObject("content").get("id").getAsString();
    }

    private static LoginActivity agreedLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ticks the agreement so the platform buttons are not refused.
        click(login, R.id.ll_xieyi);
        return login;
    }

    private static Intent awaitStarted() {
        Application app = RuntimeEnvironment.getApplication();
        await("a started screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        // peekNextStartedActivity leaves the intent queued, so startedActivity can still take it
        // afterwards, as bindMobile does.
        return shadowOf(app).peekNextStartedActivity();
    }

    private static void awaitMain(LoginActivity login, String uid) {
        await("main", () -> login.isFinishing());
        startedActivity(MainActivity.class);
        assertEquals(uid, LeApplication.getInstance().getUid());
    }

    @Test
    public void wechatLogin() throws Exception {
        LoginActivity login = agreedLogin();
        click(login, R.id.wechat_iv);
        // Without the com.tencent.mm package installed, the WeChat tap only shows a toast.
        assertEquals("系统没有检测到您的微信账户", ShadowToast.getTextOfLatestToast());

        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(login.getPackageManager()).installPackage(weixin);
        String openid = account("weixin");
        click(login, R.id.wechat_iv);
        // The unbound account opens the bind screen with typeLogin 1 and the platform fields as
        // extras, and the user stays logged out.
        Intent bind = awaitStarted();
        assertEquals(QQWxActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("1", bind.getStringExtra("typeLogin"));
        assertEquals(openid, bind.getStringExtra("openid"));
        assertEquals("union-" + openid, bind.getStringExtra("unionid"));
        assertEquals("昵称weixin", bind.getStringExtra("name"));
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("", LeApplication.getInstance().getUid());

        String uid = bindOnServer("1", openid);
        // Clears the queued bind-screen intent so awaitMain's startedActivity finds MainActivity.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(login, R.id.wechat_iv);
        awaitMain(login, uid);
    }

    @Test
    public void qqLogin() throws Exception {
        // QQ needs no installed package here; the account is bound before the login screen exists.
        String uid = bindOnServer("2", account("qq"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.qq_iv);
        // Without the ticked agreement, the QQ tap is refused.
        assertEquals("请阅读并同意用户使用协议", ShadowToast.getTextOfLatestToast());
        click(login, R.id.ll_xieyi);
        click(login, R.id.qq_iv);
        awaitMain(login, uid);
    }

    @Test
    public void bindMobile() throws Exception {
        String openid = account("qq");
        LoginActivity login = agreedLogin();
        click(login, R.id.qq_iv);
        awaitStarted();
        QQWxActivity bind = startedActivity(QQWxActivity.class);
        assertEquals("绑定手机号码", text(bind, R.id.tv_title));

        String mobile = newMobile();
        type(bind, R.id.et_phone, mobile);
        click(bind, R.id.tv_get_code);
        // Only 60s is accepted here, unlike getCode, which also takes 59s.
        await("countdown", () -> text(bind, R.id.tv_get_code).equals("60s"));
        assertFalse(bind.findViewById(R.id.tv_get_code).isEnabled());
        String code = server().lastCode(mobile);
        type(bind, R.id.et_code, wrong(code));
        click(bind, R.id.agree_tv);
        click(bind, R.id.tv_confirm_change);
        awaitToast("验证码错误");
        assertFalse(bind.isFinishing());
        type(bind, R.id.et_code, code);
        click(bind, R.id.tv_confirm_change);
        awaitToast("绑定手机号成功");
        assertTrue(bind.isFinishing());
        // Binding alone does not log the user in; the uid stays empty until the next QQ tap.
        assertEquals("", LeApplication.getInstance().getUid());

        click(login, R.id.qq_iv);
        await("main", () -> login.isFinishing());
        startedActivity(MainActivity.class);
        String uid = LeApplication.getInstance().getUid();
        // The server record for the logged-in uid carries both the bound mobile and the QQ openid.
        assertEquals(mobile, post("api/Home/my_data", "uid", uid).getAsJsonObject("content").get("mobile").getAsString());
        assertEquals(openid, post("api/Home/my_data", "uid", uid).getAsJsonObject("content").get("qqopenid").getAsString());
    }

    @Test
    public void wxEntryActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Looks the activity up as the app package plus .wxapi.WXEntryActivity, then checks it
        // resolves to WXEntryActivity and is exported.
        ActivityInfo info = app.getPackageManager().getActivityInfo(
                new ComponentName(app.getPackageName(), app.getPackageName() + ".wxapi.WXEntryActivity"), 0);
        assertEquals(WXEntryActivity.class.getName(), info.name);
        assertTrue(info.exported);
        // Created with an empty intent, it finishes at once.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, new Intent()).create().get().isFinishing());
    }
}
