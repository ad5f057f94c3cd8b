/*
 * Exercises the my tab of MainActivity against the test server: the profile display, profile
 * editing with avatar crop and upload, membership upgrade and renewal, and balance top-up with its
 * history. Tests set server state directly through server().setMember or post, then reload the tab
 * by resuming it, pulling to refresh or reopening a screen. The shown text is compared with
 * myData(), which is the server's my_data answer for the stored uid. Payment goes through PayTask
 * and ends cancelled unless PayTask.payNextForTest() was called first, so each payment test pays
 * both ways.
 */
package com.tellarix.memorandum.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellarix.memorandum.AppTestBase;
import com.tellarix.memorandum.LeApplication;
import com.tellarix.memorandum.R;
import com.tellarix.memorandum.comm.DialogPlay;
import com.tellarix.memorandum.comm.DialogZfPlay;
import com.tellarix.memorandum.ui.MainActivity;
import com.tellarix.memorandum.ui.my.activity.AccountBalanceActivity;
import com.tellarix.memorandum.ui.my.activity.ClipImageActivity1;
import com.tellarix.memorandum.ui.my.activity.EdittheInformationActivity;
import com.tellarix.memorandum.ui.my.activity.MembersActivity;
import com.tellarix.memorandum.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The my tab: profile, edit profile, membership upgrade and renewal, balance and top-up.
 */
public class MyTabJobsTest extends AppTestBase {
    /**
     * Seconds in a day; end times from the server and from now() are in seconds.
     */
    private static final long DAY = 86400;

    /**
     * Kept in a field so a test can call pause().resume() on the same activity to make the tab
     * reload.
     */
    private ActivityController<MainActivity> mainController;

    /** MainActivity with the my tab shown and its my_data answered. */
    private MainActivity openMyTab() {
        // executePendingTransactions makes the fragment swap from the tv_my tap happen now. The
        // wait then ends only when both the level text and the end-time text are filled, which
        // shows that my_data has been answered.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        main.findViewById(R.id.tv_my).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        await("my_data", () -> !text(main, R.id.tv_upgrade_membership).isEmpty()
                && !text(main, R.id.tv_time).isEmpty());
        return main;
    }

    private static String text(View view, int id) {
        // Looks inside any view, such as a list row or a dialog's decor view, not just an
        // activity.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String expiry(long etime) {
        // etime is in seconds and Date takes milliseconds; the pattern formats in the default time
        // zone and keeps its trailing space before 到期.
        return "预计" + new SimpleDateFormat("yyyy-MM-dd ").format(new Date(etime * 1000)) + "到期";
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JsonObject myData() throws Exception {
        return post("api/Home/my_data", "uid", LeApplication.getInstance().getUid()).getAsJsonObject("content");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T shownDialog(Class<T> cls) {
        // Waits until the latest dialog is of the wanted class and is showing, then settles 50 ms
        // before the caller reads its rows.
        await(cls.getSimpleName(), () -> ShadowDialog.getLatestDialog() != null
                && cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        settle(50);
        return (T) ShadowDialog.getLatestDialog();
    }

    /** Picks Alipay in the pay dialog and confirms. */
    private static void payByAlipay(Dialog dialog) {
        // Selects the Alipay option and confirms; the outcome depends on whether payNextForTest
        // was called before.
        dialog.findViewById(R.id.tv_zfb).performClick();
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    /** The content view of the shown popup window holding the view id. */
    private static View popupWith(int id) {
        // WindowManagerGlobal is loaded by name through reflection, and its mViews list holds the
        // root view of every attached window, including popups.
        Object global = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(
                MyTabJobsTest.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = ReflectionHelpers.getField(global, "mViews");
        // Scans from the newest window back, so the most recently attached window holding the id
        // wins; answers null when none has it.
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i).findViewById(id) != null) {
                return views.get(i);
            }
        }
        return null;
    }

    @Test
    public void profileShowsCacheAtOnceThenServerDataOnResumeAndRefresh() throws Exception {
        String mobile = loginNewUser();
        // The server gets one nickname and avatar while the SpUtils cache gets different values,
        // so the two sources can be told apart on screen.
        post("api/Home/upd_my_data", "uid", LeApplication.getInstance().getUid(), "nickname", "小明",
                "avatar", baseUrl() + "static/start.png");
        SpUtils.putString("nickname", "旧名");
        SpUtils.putString("membersetting_name", "旧等级");
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        main.findViewById(R.id.tv_my).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        // Before my_data answers, the tab shows the cached name and level.
        assertEquals("旧名", text(main, R.id.tv_name));
        assertEquals("旧等级", text(main, R.id.tv_upgrade_membership));

        await("my_data", () -> text(main, R.id.tv_name).equals("小明"));
        // For a user with no paid level, the upgrade button is shown and the renewal button is
        // hidden.
        assertEquals("普通用户", text(main, R.id.tv_upgrade_membership));
        assertEquals("开通会员立享受更多功能", text(main, R.id.tv_time));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_sj).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_xufei).getVisibility());
        await("the avatar", () -> ((ImageView) main.findViewById(R.id.iv_portrait)).getDrawable() != null);
        // The server's nickname is written back to the cache.
        assertEquals("小明", SpUtils.getString("nickname", ""));

        long etime = now() + 30 * DAY;
        server().setMember(mobile, 6, etime);
        // pause().resume() alone reloads my_data. Level 6 shows as 至尊会员 with its end date, the
        // upgrade button becomes INVISIBLE and the renewal button is shown.
        mainController.pause().resume();
        await("reload on resume", () -> text(main, R.id.tv_upgrade_membership).equals("至尊会员"));
        assertEquals(expiry(etime), text(main, R.id.tv_time));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_sj).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_xufei).getVisibility());

        server().setMember(mobile, 3, etime + DAY);
        ((SmartRefreshLayout) main.findViewById(R.id.smart_refresh)).autoRefresh();
        // autoRefresh starts the pull-to-refresh; advancing the main looper two seconds gives it
        // time to run before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await("reload on refresh", () -> text(main, R.id.tv_upgrade_membership).equals("黄金会员"));
        assertEquals(expiry(etime + DAY), text(main, R.id.tv_time));
        // At level 3 the upgrade button is visible again.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_sj).getVisibility());
    }

    @Test
    public void editProfilePicksCropsUploadsAvatarAndSavesName() throws Exception {
        String mobile = loginNewUser();
        MainActivity main = openMyTab();
        main.findViewById(R.id.tv_edit).performClick();
        EdittheInformationActivity edit = startedActivity(EdittheInformationActivity.class);
        // tv_photo shows the mobile once the profile has loaded.
        await("the profile", () -> text(edit, R.id.tv_photo).equals(mobile));
        EditText name = edit.findViewById(R.id.et_name);
        assertEquals(text(main, R.id.tv_name), name.getText().toString());

        name.setText("");
        // An empty nickname is refused with a toast, and the screen stays open.
        edit.findViewById(R.id.tv_right).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        edit.findViewById(R.id.iv_portrait).performClick();
        // Tapping the portrait first asks for permissions. The test grants them in the shadow
        // application and then delivers the granted result by hand, because Robolectric does not
        // answer the request itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
        assertNotNull(asked);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        // Advances the main looper 1.1 s before reading the picker request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        // The picker is an ACTION_GET_CONTENT request with request code 1002.
        assertEquals(1002, picker.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());

        File picked = new File(edit.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // An 80 by 60 PNG written to the cache dir is the picked image, and its file Uri
            // becomes the picker's result.
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        // The picked image goes to ClipImageActivity1 with request code 303. Building that
        // activity from the same intent and tapping tv_right gives RESULT_OK with the cropped
        // file.
        assertEquals(303, crop.requestCode);
        assertEquals(ClipImageActivity1.class.getName(), crop.intent.getComponent().getClassName());
        ClipImageActivity1 clip = Robolectric.buildActivity(ClipImageActivity1.class, crop.intent).setup().get();
        clip.findViewById(R.id.tv_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        // A failed upload (here: the cropped file is gone) takes the loading away again and says why.
        Uri gone = Uri.fromFile(new File(edit.getCacheDir(), "gone.jpg"));
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().setData(gone));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        await("the failed upload", () -> !loading.isShowing());
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());

        // The crop's own result intent leads to a shown avatar and a successful upload.
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        await("the crop shown", () -> ((ImageView) edit.findViewById(R.id.iv_portrait)).getDrawable() != null);
        await("the upload", () -> !loading.isShowing());

        name.setText("新名字");
        edit.findViewById(R.id.tv_right).performClick();
        await("the save", edit::isFinishing);
        JsonObject data = myData();
        assertEquals("新名字", data.get("nickname").getAsString());
        // The saved avatar is a URL under the server's static/upload/ path, so the upload reached
        // the server.
        assertTrue(data.get("avatar").getAsString().startsWith(baseUrl() + "static/upload/"));

        mainController.pause().resume();
        // Resuming MainActivity shows the new name and loads the new avatar.
        await("the profile reloaded", () -> text(main, R.id.tv_name).equals("新名字"));
        await("the avatar", () -> ((ImageView) main.findViewById(R.id.iv_portrait)).getDrawable() != null);
    }

    @Test
    public void upgradeFromFreeLevelIsUnpaidByDefaultAndPaysWhenBillingSays() throws Exception {
        loginNewUser();
        MainActivity main = openMyTab();
        main.findViewById(R.id.tv_sj).performClick();
        DialogPlay dialog = shownDialog(DialogPlay.class);
        // The dialog's title sits in its decor view, so the text is read from there.
        assertEquals("升级会员", text(dialog.getWindow().getDecorView(), R.id.name));
        RecyclerView levels = dialog.findViewById(R.id.rv_vip);
        // From the free level, all five paid levels are offered, starting with 白银会员.
        assertEquals(5, levels.getAdapter().getItemCount());
        View first = levels.getChildAt(0);
        assertEquals("白银会员", text(first, R.id.tv_name));
        // tv_members on a row opens MembersActivity, with that level's description in the content
        // extra.
        first.findViewById(R.id.tv_members).performClick();
        MembersActivity members = startedActivity(MembersActivity.class);
        assertEquals("会员权益", text(members, R.id.tv_title));
        assertTrue(members.getIntent().getStringExtra("content").contains("白银会员"));

        payByAlipay(dialog);
        assertFalse(dialog.isShowing());
        awaitToast("取消支付");
        // The cancelled payment closes the dialog and leaves the user at level 1.
        assertEquals(1, myData().get("membersetting_id").getAsInt());

        // Only the next payment succeeds after this call, as the renewal test shows.
        PayTask.payNextForTest();
        main.findViewById(R.id.tv_sj).performClick();
        payByAlipay(shownDialog(DialogPlay.class));
        awaitToast("支付成功");
        await("the new level", () -> text(main, R.id.tv_upgrade_membership).equals("白银会员"));
        long etime = myData().get("etime").getAsLong();
        // A paid upgrade ends more than 364 days from now, and the tab shows that end date and the
        // renewal button.
        assertTrue(etime > now() + 364 * DAY);
        assertEquals(expiry(etime), text(main, R.id.tv_time));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_xufei).getVisibility());
    }

    @Test
    public void renewalExtendsTheCurrentLevelAndUpgradeFromPaidLevelShowsProratingFirst() throws Exception {
        String mobile = loginNewUser();
        long etime = now() + 10 * DAY - 100;
        server().setMember(mobile, 3, etime);
        MainActivity main = openMyTab();

        PayTask.payNextForTest();
        main.findViewById(R.id.tv_xufei).performClick();
        DialogPlay renew = shownDialog(DialogPlay.class);
        assertEquals("续费会员", text(renew.getWindow().getDecorView(), R.id.name));
        RecyclerView levels = renew.findViewById(R.id.rv_vip);
        // Renewal offers only the current level: 黄金会员 for level 3.
        assertEquals(1, levels.getAdapter().getItemCount());
        assertEquals("黄金会员", text(levels.getChildAt(0), R.id.tv_name));
        payByAlipay(renew);
        awaitToast("支付成功");
        // Renewal keeps the level and adds exactly 365 days to the old end time, rather than
        // counting from now.
        await("the new end time", () -> text(main, R.id.tv_time).equals(expiry(etime + 365 * DAY)));
        assertEquals(3, myData().get("membersetting_id").getAsInt());

        main.findViewById(R.id.tv_sj).performClick();
        // At a paid level, the upgrade tap first shows a popup window, not a dialog, so it is
        // found with popupWith.
        await("the prorating notice", () -> popupWith(R.id.tv_no_remind) != null);
        View notice = popupWith(R.id.tv_no_remind);
        // The remaining time is 10 days less 100 s plus the 365 renewed days, which the notice
        // shows as 375 days.
        assertTrue(text(notice, R.id.tv_content).startsWith("当前会员剩余375天，折合金额为131.51元"));
        notice.findViewById(R.id.tv_confirm).performClick();
        DialogPlay upgrade = shownDialog(DialogPlay.class);
        RecyclerView higher = upgrade.findViewById(R.id.rv_vip);
        // Only the three levels above 黄金会员 are offered, starting with 铂金会员.
        assertEquals(3, higher.getAdapter().getItemCount());
        assertEquals("铂金会员", text(higher.getChildAt(0), R.id.tv_name));
        payByAlipay(upgrade);
        // The renewal used up the payNextForTest call, so this payment ends cancelled and the
        // level stays 3.
        awaitToast("取消支付");
        assertEquals(3, myData().get("membersetting_id").getAsInt());
    }

    @Test
    public void balanceShowsHistoryAndRulesAndTopUpPaysOnlyWhenBillingSays() throws Exception {
        loginNewUser();
        MainActivity main = openMyTab();
        main.findViewById(R.id.tv_account_balance).performClick();
        AccountBalanceActivity balance = startedActivity(AccountBalanceActivity.class);
        // A new user's balance shows 0.00 once it has loaded.
        await("the balance", () -> text(balance, R.id.tv_price).equals("0.00"));
        quiet();
        // tv is visible while there are no history rows and is gone after the first top-up.
        assertEquals(View.VISIBLE, balance.findViewById(R.id.tv).getVisibility());
        // tv_sf and tv_ye switch between two panes: tv_sf shows lin and hides rel, and tv_ye shows
        // rel again.
        balance.findViewById(R.id.tv_sf).performClick();
        assertEquals(View.VISIBLE, balance.findViewById(R.id.lin).getVisibility());
        assertEquals(View.GONE, balance.findViewById(R.id.rel).getVisibility());
        balance.findViewById(R.id.tv_ye).performClick();
        assertEquals(View.VISIBLE, balance.findViewById(R.id.rel).getVisibility());

        balance.findViewById(R.id.tv_pay).performClick();
        DialogZfPlay dialog = shownDialog(DialogZfPlay.class);
        GridView choices = dialog.findViewById(R.id.sendGridview);
        // There are four top-up options; the second shows its 100 amount and its 10 bonus in
        // separate views.
        assertEquals(4, choices.getAdapter().getCount());
        assertEquals("充值50元", text(choices.getChildAt(0), R.id.tv_name1));
        assertEquals("送10元", text(choices.getChildAt(1), R.id.tv_name));
        assertEquals("充值100元", text(choices.getChildAt(1), R.id.tv_title));
        payByAlipay(dialog);
        assertFalse(dialog.isShowing());
        awaitToast("取消支付");
        // A cancelled top-up leaves the server balance at 0.00.
        assertEquals("0.00", myData().get("yue").getAsString());

        PayTask.payNextForTest();
        balance.findViewById(R.id.tv_pay).performClick();
        payByAlipay(shownDialog(DialogZfPlay.class));
        awaitToast("支付成功");
        // No option is picked before paying, so the first one, 50, is the one paid.
        await("the new balance", () -> text(balance, R.id.tv_price).equals("50.00"));
        assertEquals(View.GONE, balance.findViewById(R.id.tv).getVisibility());
        RecyclerView rows = balance.findViewById(R.id.rv_wj);
        settle(50);
        TextView price = rows.getChildAt(0).findViewById(R.id.tv_p_price);
        assertEquals("支付宝充值", text(rows.getChildAt(0), R.id.tv_name));
        // Top-up rows read "+ " and the amount, in red.
        assertEquals("+ 50.00", price.getText().toString());
        assertEquals(balance.getResources().getColor(R.color.red), price.getCurrentTextColor());

        // type 1 takes 1.00 from the balance, so the reopened balance screen shows 49.00 with the
        // charge as its top row.
        post("api/Home/app_download_ocr", "uid", LeApplication.getInstance().getUid(), "type", "1");
        // tv_left closes the first balance screen before it is opened again from the tab.
        balance.findViewById(R.id.tv_left).performClick();
        main.findViewById(R.id.tv_account_balance).performClick();
        AccountBalanceActivity again = startedActivity(AccountBalanceActivity.class);
        await("the history", () -> text(again, R.id.tv_price).equals("49.00"));
        settle(50);
        View charge = ((RecyclerView) again.findViewById(R.id.rv_wj)).getChildAt(0);
        assertEquals("导出(Word/Excel)", text(charge, R.id.tv_name));
        TextView fee = charge.findViewById(R.id.tv_p_price);
        assertEquals("- 1.00", fee.getText().toString());
        // Charge rows read "- " and the amount, in teal_200 rather than the red of top-ups.
        assertEquals(again.getResources().getColor(R.color.teal_200), fee.getCurrentTextColor());
    }
}
