/*
 * Drives the home tab of MainActivity and the screens it opens, with data seeded over HTTP to the
 * stub server. Each test logs in a fresh user, creates folders and notes with post, opens the tab
 * and waits until the two lists (rv_wj for folders, rv_wj1 for loose notes) show the expected
 * rows. It then taps rows, row menus, popups and the multi-select bar, and checks toasts, started
 * intents and the server's list. The lists are laid out by hand in names, because Robolectric
 * gives them no real screen size. Export tests also read the zip that reaches external storage,
 * through the progress dialog, toast and share chooser.
 */
package com.tellarix.memorandum.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellarix.memorandum.AppTestBase;
import com.tellarix.memorandum.LeApplication;
import com.tellarix.memorandum.R;
import com.tellarix.memorandum.ui.MainActivity;
import com.tellarix.memorandum.ui.home.activity.EditNotepadActivity;
import com.tellarix.memorandum.ui.home.activity.FolderDetailActivity;
import com.tellarix.memorandum.ui.home.activity.NotepadActivity;
import com.tellarix.memorandum.ui.home.activity.SelecthefolderActivity;
import com.tellarix.memorandum.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;


/**
 * The home tab's jobs: list and search, folders, notes from the list, multi-select, move,
 * folder detail, the membership-expiry notice and export; from MainActivity's default tab.
 */
public class HomeTabJobsTest extends AppTestBase {
    /**
     * Kept so tests can pause and resume MainActivity, which makes the home tab reload.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private RecyclerView folders;
    private RecyclerView notes;

    /**
     * The uid loginNewUser stored in the application.
     */
    private static String uid() {
        return LeApplication.getInstance().getUid();
    }

    private static String folder(String name) throws IOException {
        // An empty pid creates a top-level folder; the answer's content is the new folder's id.
        return post("api/Home/add_folder", "uid", uid(), "name", name, "pid", "").get("content").getAsString();
    }

    /** A note as NotepadActivity saves it: folder "0" is the top level. */
    private static String note(String folderId, String name, String time) throws IOException {
        // Every note gets the same address and point. Tests that sort or group vary only name,
        // time and, separately, later updates.
        return post("api/Home/add_notepad", "uid", uid(), "folder_id", folderId, "name", name,
                "address", "天安门\n北京市东城区", "point", "39.9,116.4", "time", time).get("content").getAsString();
    }

    private static JsonObject serverList(String folderId) throws IOException {
        // Empty name, sort and group mean the unfiltered list. The content holds "folder" and
        // "notepad" arrays for the given folder, with "" for the top level.
        return post("api/Home/notepad_lst", "uid", uid(), "name", "", "folder_id", folderId, "is_soft", "",
                "is_group", "").getAsJsonObject("content");
    }

    /** The tv_name texts of a list's rows as laid out on screen (none while the list is hidden). */
    private static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        // Width is exactly 1080 and height is UNSPECIFIED with size 0, so the RecyclerView lays
        // out every row and not only those that fit a screen. For example, two notes give two
        // children in adapter order.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // The isShown check is part of the loop condition, so a hidden list yields an empty list
        // of names even if it still has children.
        for (int i = 0; rv.isShown() && i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static View row(RecyclerView rv, String name) {
        // Relies on names having just laid out the children, so the index matches getChildAt.
        int i = names(rv).indexOf(name);
        assertTrue(name + " not listed", i >= 0);
        return rv.getChildAt(i);
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View popup() {
        // Fails when no popup has been shown or the latest one was dismissed.
        assertTrue("a popup is showing", latestPopup() != null && latestPopup().isShowing());
        return latestPopup().getContentView();
    }

    /** A tap, then the looper runs: ButterKnife ignores taps until a posted runnable re-enables them. */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirmHint(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checks the hint's message before confirming, so a different confirmation dialog cannot
        // be accepted by mistake.
        assertEquals(message, ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.confirm_btn).performClick();
    }

    private static Intent nextStarted(Class<?> cls) {
        // Consumes the next started intent. A missing start fails with null as the actual class
        // name, and the intent is returned for checks on its extras.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    private static boolean loadingShown() {
        // True while the last dialog of any kind is showing; the export and reload tests use it to
        // see the loading view.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    /**
     * After an export was started: the progress dialog counts to 100% and closes, the toast tells the
     * path in Download/, the share chooser gets a FileProvider Uri of it; answers the zip's entries.
     */
    private static Set<String> exported() throws IOException {
        // The toast text is this prefix followed by the saved file's absolute path, which is cut
        // out below.
        String done = "文件下载完成 路径:";
        await("the download", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(done));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The message must have reached 100% before the dialog closed.
        assertEquals("下载中... 100%", shadowOf(progress).getMessage().toString());
        assertFalse(progress.isShowing());
        File file = new File(ShadowToast.getTextOfLatestToast().substring(done.length()));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Download"), file.getParentFile());
        // The activity started is a chooser; the actual send intent is its EXTRA_INTENT extra.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.tellarix.memorandum.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/" + file.getName()));
        // Cleared so the next export's await cannot match this export's toast.
        ShadowToast.reset();
        quiet(); // the list reload the export started, which would clear a selection made after it
        try (ZipFile z = new ZipFile(file)) {
            return z.stream().map(ZipEntry::getName).collect(Collectors.toSet());
        }
    }

    /** After an export whose file the server sends chunked: the download is refused, the progress closes. */
    private static void refusedUnsized() {
        // The trailing space is part of the expected toast text.
        awaitToast("下载失败:无法获知文件大小 ");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Turned off here so the next export in the same test gets a sized file.
        server().setChunked(false);
    }

    /**
     * The tab as a user who allowed the permissions sees it; a device has Download/.
     */
    private void openHome() throws ReflectiveOperationException {
        // mkdirs must return true: each test gets new storage, so Download/ is not there yet.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Download").mkdirs());
        grantAppPermissions();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Both lists are looked up once; the tests assume MainActivity keeps the same views for
        // the activity's life.
        folders = main.findViewById(R.id.rv_wj);
        notes = main.findViewById(R.id.rv_wj1);
    }

    private void await(List<String> folderNames, List<String> noteNames) {
        await("folders " + folderNames + " and notes " + noteNames,
                () -> names(folders).equals(folderNames) && names(notes).equals(noteNames));
    }

    private static void await(RecyclerView list, List<String> names) {
        await("notes " + names, () -> names(list).equals(names));
    }

    private View menu(RecyclerView rv, String name) {
        // tv_all in a row opens that row's menu popup; its title must name the row, so the menu
        // cannot belong to another row.
        click(row(rv, name), R.id.tv_all);
        assertEquals(name, ((TextView) popup().findViewById(R.id.tv_name)).getText().toString());
        return popup();
    }

    /** The multi-select bar (rel) and its halves; the list rows reuse these ids. */
    private boolean shown(int id) {
        // The bar is the parent of rel1. rel2 is looked up inside the bar because a row's view
        // with the same id would be found first from the activity; rel itself means the whole bar.
        View bar = (View) main.findViewById(R.id.rel1).getParent();
        return (id == R.id.rel ? bar : id == R.id.rel2 ? bar.findViewById(id) : main.findViewById(id)).isShown();
    }

    private FolderDetailActivity openFolder(String name) {
        // Opening a folder consumes the started intent, so later nextStarted calls do not see it.
        row(folders, name).performClick();
        return startedActivity(FolderDetailActivity.class);
    }

    @Test
    public void listShowsFoldersAndLooseNotesAndSearchFiltersByName() throws Exception {
        loginNewUser();
        // One note inside a folder and one loose note; only the loose one appears in the notes
        // list until a search is made.
        note(folder("工作"), "会议纪要", "2024-01-02 10:00");
        note("0", "买菜清单", "2024-01-02 11:00");
        openHome();
        await(List.of("工作"), List.of("买菜清单"));

        EditText search = main.findViewById(R.id.et_search);
        search.setText("会议");
        // A search hides the folders and lists matching notes from inside folders as well.
        await(List.of(), List.of("会议纪要"));
        note("0", "会议室预订", "2024-01-02 12:00");
        // The editor action runs the search again and picks up the note added after typing; newer
        // times come first.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(List.of(), List.of("会议室预订", "会议纪要"));

        search.setText("没有这个");
        await("the empty state", () -> shown(R.id.lin) && !shown(R.id.rv_wj) && !shown(R.id.rv_wj1));
        main.findViewById(R.id.lin).performClick();
        // The empty view starts a new note at the top level, folder "0".
        assertEquals("0", nextStarted(NotepadActivity.class).getStringExtra("folder_id"));

        // Clearing the search empties the field and brings back the unfiltered lists.
        main.findViewById(R.id.img_del).performClick();
        await(List.of("工作"), List.of("会议室预订", "买菜清单"));
        assertEquals("", search.getText().toString());
    }

    @Test
    public void folderIsCreatedRenamedOpenedAndDeletedFromItsMenu() throws Exception {
        loginNewUser();
        openHome();
        await("the empty state", () -> shown(R.id.lin));

        // tv_folder opens the popup for a new folder's name.
        main.findViewById(R.id.tv_folder).performClick();
        ((EditText) popup().findViewById(R.id.et_content)).setText("旅行");
        click(popup(), R.id.tv_confirm);
        await(List.of("旅行"), List.of());
        // The server's id for the folder, used to check the intents below.
        String id = serverList("").getAsJsonArray("folder").get(0).getAsJsonObject().get("id").getAsString();

        // tv6 in a folder's menu renames it through the same kind of popup.
        click(menu(folders, "旅行"), R.id.tv6);
        ((EditText) popup().findViewById(R.id.et_content)).setText("出差");
        click(popup(), R.id.tv_confirm);
        await(List.of("出差"), List.of());

        // tv1 starts a new note inside this folder.
        click(menu(folders, "出差"), R.id.tv1);
        assertEquals(id, nextStarted(NotepadActivity.class).getStringExtra("folder_id"));
        // tv3 exports the folder; with no notes in it, the app shows a toast and starts nothing.
        click(menu(folders, "出差"), R.id.tv3);
        assertEquals("不存在记事本", ShadowToast.getTextOfLatestToast());
        // tv5 enters multi-select with this row already ticked; tv_no leaves it.
        click(menu(folders, "出差"), R.id.tv5);
        assertTrue(shown(R.id.rel1) && row(folders, "出差").findViewById(R.id.iv).isShown());
        main.findViewById(R.id.tv_no).performClick();

        row(folders, "出差").performClick();
        Intent open = nextStarted(FolderDetailActivity.class);
        assertEquals(id, open.getStringExtra("folder_id"));
        assertEquals("出差", open.getStringExtra("folder_name"));

        // tv7 deletes, after the confirmation dialog.
        click(menu(folders, "出差"), R.id.tv7);
        confirmHint("确定要删除文件夹吗？");
        await("the empty state", () -> shown(R.id.lin));
        assertEquals(0, serverList("").getAsJsonArray("folder").size());
    }

    @Test
    public void noteRowOpensItAndItsMenuMovesSelectsAndDeletes() throws Exception {
        loginNewUser();
        String id = note("0", "买菜", "2024-01-02 10:00");
        openHome();
        await(List.of(), List.of("买菜"));

        row(notes, "买菜").performClick();
        // A tap on a note row opens it for editing with its id.
        assertEquals(id, nextStarted(EditNotepadActivity.class).getStringExtra("notepad_id"));
        // tv1 in a note's menu opens the folder chooser for this one note, passing its id and
        // name.
        click(menu(notes, "买菜"), R.id.tv1);
        Intent move = nextStarted(SelecthefolderActivity.class);
        assertEquals(id, move.getStringExtra("notepad_ids"));
        assertEquals("买菜", move.getStringExtra("name"));
        click(menu(notes, "买菜"), R.id.tv5);
        assertTrue(shown(R.id.rel1) && row(notes, "买菜").findViewById(R.id.iv).isShown());

        click(menu(notes, "买菜"), R.id.tv7);
        confirmHint("确定要删除记事本吗？");
        await("the empty state", () -> shown(R.id.lin));
        assertEquals(0, serverList("").getAsJsonArray("notepad").size());
    }

    @Test
    public void multiSelectMovesOrDeletesTheChosenFoldersAndNotes() throws Exception {
        loginNewUser();
        String report = note(folder("工作"), "周报", "2024-01-02 10:00");
        String food = note("0", "买菜", "2024-01-02 11:00");
        note("0", "读书", "2024-01-02 12:00");
        openHome();
        await(List.of("工作"), List.of("读书", "买菜"));

        // The bar's second half, rel2, replaces rel1 while choosing.
        main.findViewById(R.id.tv_all_of_them).performClick();
        assertTrue(shown(R.id.rel2) && !shown(R.id.rel1));
        // Moving with nothing chosen only shows a toast.
        main.findViewById(R.id.tv_excel1).performClick();
        assertEquals("不存在记事本", ShadowToast.getTextOfLatestToast());
        row(folders, "工作").performClick();
        row(notes, "买菜").performClick();
        main.findViewById(R.id.tv_excel1).performClick();
        // A chosen folder contributes the ids of the notes inside it; ids are comma-joined, folder
        // contents first, then loose notes.
        assertEquals(report + "," + food, nextStarted(SelecthefolderActivity.class).getStringExtra("notepad_ids"));

        main.findViewById(R.id.tv_all_of_them).performClick();
        row(notes, "读书").performClick();
        // tv_no1 cancels the choice: the bar goes and the ticks are cleared.
        main.findViewById(R.id.tv_no1).performClick();
        assertFalse(shown(R.id.rel) || row(notes, "读书").findViewById(R.id.iv).isShown());

        main.findViewById(R.id.tv_all_of_them).performClick();
        row(folders, "工作").performClick();
        row(notes, "读书").performClick();
        // tv_word1 deletes everything chosen, the folder with its note as well as the loose note,
        // leaving only 买菜.
        main.findViewById(R.id.tv_word1).performClick();
        confirmHint("确定要删除记事本吗？");
        await(List.of(), List.of("买菜"));
        assertEquals(0, serverList("").getAsJsonArray("folder").size());
        assertEquals(1, serverList("").getAsJsonArray("notepad").size());
    }

    @Test
    public void moveListsHomeAndFoldersAndMovesTheNoteIntoTheChosenOne() throws Exception {
        loginNewUser();
        String work = folder("工作");
        folder("生活");
        note("0", "买菜", "2024-01-02 10:00");
        openHome();
        await(List.of("生活", "工作"), List.of("买菜"));

        click(menu(notes, "买菜"), R.id.tv1);
        SelecthefolderActivity move = startedActivity(SelecthefolderActivity.class);
        RecyclerView targets = move.findViewById(R.id.rv_wj);
        // The chooser offers the top level first, then the folders in the order the home tab lists
        // them.
        await(targets, List.of("首页", "生活", "工作"));
        assertEquals("买菜", ((TextView) move.findViewById(R.id.tv_name)).getText().toString());
        row(targets, "工作").performClick();
        move.findViewById(R.id.tv_right).performClick();
        await("the move", move::isFinishing);
        assertEquals("移动成功", ShadowToast.getTextOfLatestToast());

        // Resuming makes the home tab reload, which shows the moved note gone from the top level
        // and counted in its folder.
        controller.pause().resume();
        await(List.of("生活", "工作"), List.of());
        assertEquals("1", ((TextView) row(folders, "工作").findViewById(R.id.tv_num)).getText().toString());
        assertEquals(1, serverList(work).getAsJsonArray("notepad").size());
    }

    @Test
    public void folderDetailListsSearchesRefreshesAndActsOnItsNotes() throws Exception {
        loginNewUser();
        String work = folder("工作");
        note(work, "周报", "2024-01-02 10:00");
        note(work, "会议", "2024-01-02 11:00");
        openHome();
        await(List.of("工作"), List.of());
        FolderDetailActivity detail = openFolder("工作");
        RecyclerView list = detail.findViewById(R.id.rv_wj);
        assertEquals("工作", ((TextView) detail.findViewById(R.id.tv_left)).getText().toString());
        await(list, List.of("会议", "周报"));

        ((EditText) detail.findViewById(R.id.et_search)).setText("周");
        await(list, List.of("周报"));
        // A refresh drops the search filter and lists all of the folder's notes again.
        detail.onRefresh((SmartRefreshLayout) detail.findViewById(R.id.smart_refresh));
        await(list, List.of("会议", "周报"));
        // tv_documents starts a new note inside the shown folder.
        detail.findViewById(R.id.tv_documents).performClick();
        assertEquals(work, nextStarted(NotepadActivity.class).getStringExtra("folder_id"));

        detail.findViewById(R.id.tv_all_of_them).performClick();
        row(list, "周报").performClick();
        detail.findViewById(R.id.tv_word1).performClick();
        confirmHint("确定要删除记事本吗？");
        await(list, List.of("会议"));
        click(row(list, "会议"), R.id.tv_all);
        click(popup(), R.id.tv7);
        confirmHint("确定要删除记事本吗？");
        // lin21 is the detail screen's empty view, shown once the last note is deleted.
        await("the empty state", () -> detail.findViewById(R.id.lin21).isShown() && !list.isShown());
        assertEquals(0, serverList(work).getAsJsonArray("notepad").size());
    }

    /** The reopened sort popup marks the direction in force. */
    @Test
    public void folderDetailSortsByEachFieldEitherWayGroupsAndResets() throws Exception {
        loginNewUser();
        String work = folder("工作");
        String beta = note(work, "Beta", "2024-01-02 10:00");
        note(work, "Gamma", "2024-01-02 11:00");
        note(work, "Alpha", "2024-01-03 09:00");
        // Updating Beta after all three were created gives it a different place when the list is
        // sorted by a field other than creation.
        post("api/Home/upd_notepad", "notepad_id", beta, "name", "Beta", "address", "", "point", "", "time", "2024-01-02 10:00");
        openHome();
        await(List.of("工作"), List.of());
        FolderDetailActivity detail = openFolder("工作");
        RecyclerView list = detail.findViewById(R.id.rv_wj);
        await(list, List.of("Alpha", "Gamma", "Beta"));

        detail.findViewById(R.id.tv_folder).performClick();
        // Field taps (tv1 to tv3) keep the direction in force, and direction taps (tv4, tv5)
        // reverse the current field, as the paired orders show. For example, tv4 after tv1 gives
        // Beta Gamma Alpha, and tv5 then reverses it to Alpha Gamma Beta. A null order means the
        // tap is not awaited.
        int[] taps = {R.id.tv1, R.id.tv4, R.id.tv5, R.id.tv2, R.id.tv4, R.id.tv3, R.id.tv5, R.id.tv4};
        String[] orders = {null, "Beta Gamma Alpha", "Alpha Gamma Beta", "Beta Alpha Gamma", "Gamma Alpha Beta",
                "Gamma Beta Alpha", "Alpha Beta Gamma", "Gamma Beta Alpha"};
        for (int i = 0; i < taps.length; i++) {
            click(popup(), taps[i]);
            if (orders[i] != null) {
                await(list, List.of(orders[i].split(" ")));
            }
        }
        // The sequence ended on tv4, so the first reopen must mark tv4; after tapping tv5 the
        // second must mark tv5. A marker is a BitmapDrawable on the right side of the text.
        for (int direction : new int[]{R.id.tv4, R.id.tv5}) {
            latestPopup().dismiss();
            detail.findViewById(R.id.tv_folder).performClick();
            assertTrue(((TextView) popup().findViewById(direction)).getCompoundDrawables()[2] instanceof BitmapDrawable);
            click(popup(), R.id.tv5);
        }
        // Name field with tv5 in force, after tapping tv5 twice.
        await(list, List.of("Alpha", "Beta", "Gamma"));
        // Lets the sort's reload finish before grouping, so it cannot replace the grouped result.
        quiet();

        // The popup is still showing from the last reopen. tv6 groups notes by day, newest day
        // first.
        click(popup(), R.id.tv6);
        RecyclerView groups = detail.findViewById(R.id.rv_wj1);
        await(groups, List.of("2024-01-03", "2024-01-02"));
        // Within a day the notes keep the sort in force, here by name.
        assertEquals(List.of("Beta", "Gamma"), names(row(groups, "2024-01-02").findViewById(R.id.rv_wj)));
        assertFalse(list.isShown() || detail.findViewById(R.id.tv_all_of_them).isShown());
        click(popup(), R.id.tv7);
        // tv7 resets to the default order and leaves grouping, bringing back the flat list and
        // multi-select.
        await(list, List.of("Alpha", "Gamma", "Beta"));
        assertTrue(detail.findViewById(R.id.tv_all_of_them).isShown() && !groups.isShown());
    }

    @Test
    public void folderDetailSortsAndReloadsKeepTheGroupingOn() throws Exception {
        loginNewUser();
        String work = folder("工作");
        note(work, "Beta", "2024-01-02 10:00");
        note(work, "Gamma", "2024-01-02 11:00");
        note(work, "Alpha", "2024-01-03 09:00");
        openHome();
        await(List.of("工作"), List.of());
        row(folders, "工作").performClick();
        // Built with its own controller so the detail screen itself can be paused and resumed
        // below.
        ActivityController<FolderDetailActivity> shown = Robolectric.buildActivity(FolderDetailActivity.class,
                nextStarted(FolderDetailActivity.class)).setup();
        FolderDetailActivity detail = shown.get();
        await((RecyclerView) detail.findViewById(R.id.rv_wj), List.of("Alpha", "Gamma", "Beta"));
        detail.findViewById(R.id.tv_folder).performClick();
        click(popup(), R.id.tv6);
        RecyclerView groups = detail.findViewById(R.id.rv_wj1);
        await(groups, List.of("2024-01-03", "2024-01-02"));
        quiet();

        // Oldest first: the days and the notes in them come in creation order.
        click(popup(), R.id.tv1);
        // tv1 then tv4 sorts by creation, oldest first, while grouping is on.
        click(popup(), R.id.tv4);
        List<String> days = List.of("2024-01-02", "2024-01-03");
        await("oldest first, grouped", () -> names(groups).equals(days)
                && names(row(groups, "2024-01-02").findViewById(R.id.rv_wj)).equals(List.of("Beta", "Gamma")));
        quiet();
        // The reload on resume must keep both the grouping and the oldest-first order.
        shown.pause().resume();
        quiet();
        assertEquals(days, names(groups));
        assertFalse(detail.findViewById(R.id.tv_all_of_them).isShown());
    }

    @Test
    public void expiryNoticeShowsTheServersMessageUntilDismissedForGood() throws Exception {
        String mobile = loginNewUser();
        openHome();
        quiet();
        // A user without membership gets no expiry notice.
        assertNull(latestPopup());

        // Member level 2, expiring one day from now; the server takes the time in seconds.
        server().setMember(mobile, 2, System.currentTimeMillis() / 1000 + 86400);
        controller.pause().resume();
        await("the notice", () -> latestPopup() != null);
        String text = ((TextView) popup().findViewById(R.id.tv_content)).getText().toString();
        assertTrue(text, text.startsWith("您的白银会员将于") && text.endsWith("到期，请及时续费"));
        // tv_no_remind stores "tx" as "1", which stops later notices.
        click(popup(), R.id.tv_no_remind);
        assertEquals("1", SpUtils.getString("tx", ""));
        PopupWindow notice = latestPopup();
        controller.pause().resume();
        quiet();
        // The same popup object, not showing, means no new notice was created on resume.
        assertSame(notice, latestPopup());
        assertFalse(notice.isShowing());
    }

    @Test
    public void exportIsRefusedOrZipsTheChosenNotesIntoDownloadAndShares() throws Exception {
        String mobile = loginNewUser();
        String work = folder("工作");
        String report = note(work, "周报", "2024-01-02 10:00");
        String food = note("0", "买菜", "2024-01-02 11:00");
        openHome();
        await(List.of("工作"), List.of("买菜"));

        click(menu(notes, "买菜"), R.id.tv3);
        // Without membership the export is refused by a toast, and no loading view is left up.
        await("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("余额不足"));
        assertFalse(loadingShown());

        server().setMember(mobile, 2, System.currentTimeMillis() / 1000 + 30 * 86400);
        // A chunked answer has no length, which the download refuses.
        server().setChunked(true);
        click(menu(folders, "工作"), R.id.tv4);
        refusedUnsized();
        click(menu(folders, "工作"), R.id.tv4);
        // tv4 in the folder's menu exports its notes as .docx entries named after each note's id
        // and name.
        assertEquals(Set.of(report + "-周报/note.docx"), exported());
        click(menu(notes, "买菜"), R.id.tv5);
        row(folders, "工作").performClick();
        row(notes, "买菜").performClick();
        // tv_excel in multi-select exports the chosen folder's notes and the loose note as .txt
        // entries.
        main.findViewById(R.id.tv_excel).performClick();
        assertEquals(Set.of(report + "-周报/note.txt", food + "-买菜/note.txt"), exported());
    }

    @Test
    public void folderDetailExportsAndItsFailuresTakeTheLoadingViewDown() throws Exception {
        String mobile = loginNewUser();
        String work = folder("工作");
        String report = note(work, "周报", "2024-01-02 10:00");
        openHome();
        await(List.of("工作"), List.of());
        FolderDetailActivity detail = openFolder("工作");
        RecyclerView list = detail.findViewById(R.id.rv_wj);
        await(list, List.of("周报"));

        click(row(list, "周报"), R.id.tv_all);
        click(popup(), R.id.tv3);
        await("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("余额不足"));
        assertFalse(loadingShown());

        server().setMember(mobile, 2, System.currentTimeMillis() / 1000 + 30 * 86400);
        server().setChunked(true);
        click(row(list, "周报"), R.id.tv_all);
        click(popup(), R.id.tv4);
        refusedUnsized();
        click(row(list, "周报"), R.id.tv_all);
        click(popup(), R.id.tv4);
        assertEquals(Set.of(report + "-周报/note.docx"), exported());

        // The folder is deleted on the server behind the screen's back, so its next reload fails.
        post("api/Home/del_folder", "uid", uid(), "folder_id", work);
        detail.findViewById(R.id.img_del).performClick();
        // Clearing the search reloads the list, which shows the loading view.
        assertTrue(loadingShown());
        quiet();
        // The failed reload still takes the loading view down.
        assertFalse(loadingShown());
    }
}
