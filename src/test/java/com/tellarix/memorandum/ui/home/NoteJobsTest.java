/*
 * Runs the note screens against the test server and checks what they save through the server's own
 * note endpoints. The screens are create, edit, read-only detail, picture viewer and video player.
 * Every test first grants permissions and logs in a fresh user. Notes are then either made on the
 * create screen or written straight to the server by noteOnServer and opened by id. The helpers
 * find a block's views through the RecyclerView's layout manager after a frame runs. They also
 * answer the photo picker and camera with files written to the cache dirs, drive the date/time
 * dialog and the label popup, and post multipart uploads by hand.
 */
package com.tellarix.memorandum.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lxj.matisse.CaptureActivity;
import com.tellarix.memorandum.AppTestBase;
import com.tellarix.memorandum.LeApplication;
import com.tellarix.memorandum.R;
import com.tellarix.memorandum.ui.MainActivity;
import com.tellarix.memorandum.ui.home.activity.DetailFolderActivity;
import com.tellarix.memorandum.ui.home.activity.EditNotepadActivity;
import com.tellarix.memorandum.ui.home.activity.JzActivitys;
import com.tellarix.memorandum.ui.home.activity.NotepadActivity;
import com.tellarix.memorandum.ui.home.activity.img.PicListActivity;
import com.tellarix.memorandum.widget.StandardGSYVideoPlayers;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * Notes: create, pictures and videos in a block, edit, view, image viewer, video
 * playback. A tall screen, so that every block of a note is laid out.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class NoteJobsTest extends AppTestBase {
    /**
     * Gives access to system services, the cache directories and the shadow that records started
     * activities and popups.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A new user for every test, so firstNote only ever sees notes made by that test.
     */
    @Before
    public void signIn() throws IOException {
        grantAppPermissions();
        loginNewUser();
    }

    @Test
    public void createNoteFromHomeWithPlaceTimeBlocksAndLabels() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Moves the clock 1.5 s so delayed work from setup runs before the home fix is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        await("the fix", () -> "经度:116.3975".equals(text(main, R.id.tv_log)));
        assertEquals("纬度:39.9087", text(main, R.id.tv_lat));
        main.findViewById(R.id.tv_documents).performClick();
        // The create screen opened from home shows the home fix's place and coordinates, and the
        // current time as yyyy-MM-dd HH:mm.
        NotepadActivity a = startedActivity(NotepadActivity.class);
        assertEquals("天安门广场", text(a, R.id.et_phone));
        assertEquals("经度:116.3975", text(a, R.id.tv_log));
        assertEquals("纬度:39.9087", text(a, R.id.tv_lat));
        assertTrue(text(a, R.id.tv_times).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // tv_fz copies the place name and street joined by a newline.
        click(a, R.id.tv_fz);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("天安门广场\n北京市东城区东长安街", ((ClipboardManager) app.getSystemService(ClipboardManager.class)).getText().toString());
        // The month is zero-based, as in DatePicker, so 4 is shown as 05.
        pickTime(a, 2024, 4, 20, 9, 30);
        assertEquals("2024-05-20 09:30", text(a, R.id.tv_times));

        // The title is checked before the content. With a title and no block text the content
        // toast appears; once the title is also empty, the title toast appears.
        click(a, R.id.tv_ok);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_phone)).setText("");
        click(a, R.id.tv_ok);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        // A second create screen with null latitude and longitude, which is refused with the
        // location toast.
        click(newNote(null, null), R.id.tv_ok);
        assertEquals("定位失败,重新定位", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.et_phone)).setText("升旗");
        // aad_rel adds a second block, so blocks 0 and 1 exist; the label goes on block 0 only.
        click(a, R.id.aad_rel);
        et(a, 0).setText("早上六点");
        et(a, 1).setText("人很多");
        addLabel(a, 0, "旅行");
        click(a, R.id.tv_ok);
        await("the note saved", a::isFinishing);
        assertEquals("创建记事本成功", ShadowToast.getTextOfLatestToast());

        // Read back through the API. The point is stored as lng,lat, the address as name and
        // street joined by a newline, and a block's labels as a JSON array.
        JsonObject listed = firstNote();
        assertEquals("升旗", listed.get("name").getAsString());
        JsonObject note = detail(listed.get("id").getAsString());
        assertEquals("116.3975,39.9087", note.get("point").getAsString());
        assertEquals("天安门广场\n北京市东城区东长安街", note.get("address").getAsString());
        assertEquals("2024-05-20 09:30", note.get("createtime2").getAsString());
        JsonArray blocks = note.getAsJsonArray("notepad_content");
        assertEquals("早上六点", blocks.get(0).getAsJsonObject().get("text").getAsString());
        assertEquals("[\"旅行\"]", blocks.get(0).getAsJsonObject().get("label").toString());
        assertEquals("人很多", blocks.get(1).getAsJsonObject().get("text").getAsString());
    }

    @Test
    public void picturesAndVideosOfABlockArePickedOrTakenAndPicturesUploaded() throws Exception {
        // Coordinates are passed as strings, matching the string extras the home screen sends.
        NotepadActivity a = newNote("39.9087", "116.3975");
        File png = file("a.png", bytes("png"));
        // Four bytes are enough, because the mp4 stays in the saved note as its local path, as
        // url[1] checks below.
        File mp4 = file("b.mp4", new byte[]{0, 0, 0, 24});
        pick(a, png, mp4);
        // A dialog shows while the upload runs; once it closes, the answer has been read.
        await("the upload", () -> !ShadowDialog.getLatestDialog().isShowing());

        // The capture route for the same block. Item 0 of the capture screen's dialog starts an
        // image capture with an output Uri.
        row(a, 0).findViewById(R.id.tv_pz).performClick();
        popup().findViewById(R.id.tv_video).performClick();
        IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, open.intent).setup().get();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        IntentForResult camera = shadowOf(capture).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Answers the camera by writing a jpg to the output Uri's last path segment inside the
        // external cache's photo folder.
        Files.write(new File(new File(app.getExternalCacheDir(), "photo"), out.getLastPathSegment()).toPath(), bytes("jpg"));
        shadowOf(capture).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The capture screen's own result is handed back to the note screen unchanged.
        shadowOf(a).receiveResult(open.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        await("the upload", () -> !ShadowDialog.getLatestDialog().isShowing());

        GridView grid = grid(a, R.id.imgGrid);
        // Three media give four grid cells. Cell 1, the video, shows its play mark; cell 0, the
        // picture, does not.
        assertEquals(4, grid.getCount());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.iv_video).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.iv_video).getVisibility());
        et(a, 0).setText("三样");
        click(a, R.id.tv_ok);
        await("the note saved", a::isFinishing);
        // url holds the block's media comma-joined in picking order: uploaded png, local mp4 path,
        // uploaded jpg.
        String[] url = detail(firstNote().get("id").getAsString()).getAsJsonArray("notepad_content").get(0).getAsJsonObject().get("url").getAsString().split(",");
        assertTrue(url[0], url[0].startsWith(baseUrl() + "static/upload/") && url[0].endsWith(".png"));
        assertEquals(mp4.getPath(), url[1]);
        assertTrue(url[2], url[2].startsWith(baseUrl() + "static/upload/") && url[2].endsWith(".jpg"));

        NotepadActivity b = newNote("39.9087", "116.3975");
        // A file that was never written makes the upload fail with 图片不存在.
        pick(b, new File(app.getCacheDir(), "gone.png"));
        await("the failed upload", () -> "图片不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void editLoadsTheNoteAndSavesEveryChange() throws Exception {
        // Opens the note that noteOnServer stored. Point 116.397,39.9163 is shown with four
        // decimals as 116.3970 and 39.9163. One picture gives 2 picture cells, and labels a and b
        // give 3 label cells.
        String id = noteOnServer("c.png");
        EditNotepadActivity e = open(EditNotepadActivity.class, id);
        assertEquals("故宫", text(e, R.id.et_phone));
        assertEquals("2024-05-20 09:30", text(e, R.id.tv_times));
        assertEquals("景山前街4号", text(e, R.id.tv_address));
        assertEquals("经度:116.3970", text(e, R.id.tv_log));
        assertEquals("纬度:39.9163", text(e, R.id.tv_lat));
        assertEquals("红墙", et(e, 0).getText().toString());
        assertEquals(2, grid(e, R.id.imgGrid).getCount());
        assertEquals(3, grid(e, R.id.sendGridview).getCount());

        ((EditText) e.findViewById(R.id.et_phone)).setText("故宫博物院");
        // Month 0 is January, so the time becomes 2025-01-02 08:05.
        pickTime(e, 2025, 0, 2, 8, 5);
        click(e, R.id.tv_map);
        // One second of clock lets tv_map start the place picker, which is answered with code 100
        // and string extras.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        IntentForResult map = shadowOf(e).getNextStartedActivityForResult();
        shadowOf(e).receiveResult(map.intent, 100, new Intent().putExtra("name", "国家博物馆")
                .putExtra("address", "东长安街16号").putExtra("lat", "39.9042").putExtra("long", "116.4074"));
        et(e, 0).setText("红墙黄瓦");
        GridView labels = grid(e, R.id.sendGridview);
        // Tapping label cell 0 drops label a, so only b is saved, as the label array checked below
        // shows.
        labels.performItemClick(labels.getChildAt(0), 0, 0);
        click(e, R.id.aad_rel);
        et(e, 1).setText("第二段");
        click(e, R.id.tv_ok);
        await("the note saved", e::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Reopened from the server, every change must come back, with the place name and street
        // shown apart in tv_dingwei and tv_address.
        EditNotepadActivity again = open(EditNotepadActivity.class, id);
        assertEquals("故宫博物院", text(again, R.id.et_phone));
        assertEquals("2025-01-02 08:05", text(again, R.id.tv_times));
        assertEquals("国家博物馆", text(again, R.id.tv_dingwei));
        assertEquals("东长安街16号", text(again, R.id.tv_address));
        assertEquals("经度:116.4074", text(again, R.id.tv_log));
        assertEquals("纬度:39.9042", text(again, R.id.tv_lat));
        assertEquals("红墙黄瓦", et(again, 0).getText().toString());
        assertEquals("第二段", et(again, 1).getText().toString());
        assertEquals(2, grid(again, R.id.sendGridview).getCount());
        JsonObject block = detail(id).getAsJsonArray("notepad_content").get(0).getAsJsonObject();
        assertEquals("[\"b\"]", block.get("label").toString());
        // The untouched picture keeps its uploaded server address rather than a local path.
        assertTrue(block.get("url").getAsString().startsWith(baseUrl() + "static/upload/"));
    }

    /**
     * Block 1's picture upload is started, and block 0's tv_ew is tapped before the upload answer
     * is read. The save must still give block 1 the uploaded address.
     */
    @Test
    public void aPickedPictureKeepsItsUploadWhenAnotherBlockIsTappedBeforeTheAnswer() throws Exception {
        String id = noteOnServer("f.png");
        EditNotepadActivity e = open(EditNotepadActivity.class, id);
        click(e, R.id.aad_rel);
        et(e, 1).setText("第二段");
        View ocrOfFirst = row(e, 0).findViewById(R.id.tv_ew);
        pickInBlock(e, 1, file("g.png", bytes("png")));
        ocrOfFirst.performClick();
        quiet();
        click(e, R.id.tv_ok);
        await("the note saved", e::isFinishing);
        String url = detail(id).getAsJsonArray("notepad_content").get(1).getAsJsonObject().get("url").getAsString();
        assertTrue(url, url.startsWith(baseUrl() + "static/upload/"));
    }

    @Test
    public void aNoteWithoutPointOrStreetIsEditedAndOpensAgain() throws Exception {
        // The note is stored with no point and an address of name plus newline, so the street part
        // is empty. The editor must show 故宫 with an empty address, and saving must keep the point
        // empty.
        String id = post("api/Home/add_notepad", "uid", uid(), "folder_id", "0", "name", "故宫", "address", "故宫\n",
                "time", "2024-05-20 09:30").get("content").getAsString();
        EditNotepadActivity e = open(EditNotepadActivity.class, id);
        assertEquals("故宫", text(e, R.id.tv_dingwei));
        assertEquals("", text(e, R.id.tv_address));
        click(e, R.id.aad_rel);
        et(e, 0).setText("红墙");
        click(e, R.id.tv_ok);
        await("the note saved", e::isFinishing);
        assertEquals("", detail(id).get("point").getAsString());
        assertEquals("红墙", et(open(EditNotepadActivity.class, id), 0).getText().toString());
    }

    @Test
    public void detailShowsTheNoteReadOnlyAndOpensTheEditor() throws Exception {
        // The detail screen is read-only. Its one picture hides its delete mark, and its label
        // grid has 2 cells where the editor shows 3. tv_ok opens the editor for the same id and
        // finishes the detail screen.
        String id = noteOnServer("d.png");
        DetailFolderActivity d = open(DetailFolderActivity.class, id);
        assertEquals("故宫", text(d, R.id.et_phone));
        assertEquals("故宫\n景山前街4号", text(d, R.id.tv_dingwei));
        assertEquals("经度:116.3970", text(d, R.id.tv_log));
        assertEquals("纬度:39.9163", text(d, R.id.tv_lat));
        assertEquals("红墙", et(d, 0).getText().toString());
        GridView pictures = grid(d, R.id.imgGrid);
        assertEquals(1, pictures.getCount());
        assertEquals(View.GONE, pictures.getChildAt(0).findViewById(R.id.img_del).getVisibility());
        assertEquals(2, grid(d, R.id.sendGridview).getCount());
        click(d, R.id.tv_ok);
        assertEquals(id, startedActivity(EditNotepadActivity.class).getIntent().getStringExtra("notepad_id"));
        assertTrue(d.isFinishing());
    }

    @Test
    public void pictureOfABlockOpensFullWidthInTheViewerAndATapClosesIt() throws Exception {
        DetailFolderActivity d = open(DetailFolderActivity.class, noteOnServer("e.png"));
        // The grid cell starts the viewer through the application, so its intent is taken from the
        // application's shadow and built by hand.
        grid(d, R.id.imgGrid).getChildAt(0).performClick();
        ActivityController<PicListActivity> shown = Robolectric.buildActivity(PicListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        PicListActivity viewer = shown.get();
        View box = viewer.findViewById(R.id.relativeLayout1);
        int width = app.getResources().getDisplayMetrics().widthPixels;
        // The box is resized after the picture loads. The 40x20 picture from bytes() scaled to
        // full screen width w gets height w/2.
        await("the picture", () -> { frame(); return box.getLayoutParams().width == width; });
        assertEquals(width / 2, box.getLayoutParams().height);
        // The viewer's strip holds one entry, for the block's single picture.
        assertEquals(1, ((ViewGroup) ((ViewGroup) viewer.findViewById(R.id.linearLayout)).getChildAt(0)).getChildCount());

        // Recreated by the system (a turn of the phone), the viewer and its page come back.
        int fragments = viewer.getSupportFragmentManager().getFragments().size();
        // recreate destroys and rebuilds the activity with its saved state. An equal fragment
        // count shows the page was restored and not added a second time.
        PicListActivity again = shown.recreate().get();
        assertEquals(fragments, again.getSupportFragmentManager().getFragments().size());
        View box2 = again.findViewById(R.id.relativeLayout1);
        await("the picture again", () -> { frame(); return box2.getLayoutParams().width == width; });
        // A tap on the picture closes the viewer.
        again.findViewById(R.id.iv_image).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void videoOfABlockPlaysAndTheTitleBarGoesBack() throws Exception {
        // A picked video opens in JzActivitys, titled with the file name and already playing;
        // tv_left finishes it.
        NotepadActivity a = newNote("39.9087", "116.3975");
        pick(a, file("clip.mp4", new byte[]{0, 0, 0, 24}));
        grid(a, R.id.imgGrid).getChildAt(0).performClick();
        JzActivitys jz = startedActivity(JzActivitys.class);
        StandardGSYVideoPlayers player = jz.findViewById(R.id.video_player);
        assertEquals("clip.mp4", player.getTitleTextView().getText().toString());
        assertEquals(StandardGSYVideoPlayers.CURRENT_STATE_PLAYING, player.getCurrentState());
        click(jz, R.id.tv_left);
        assertTrue(jz.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** The create screen as the home tab's 新建 starts it (at a place given here). */
    private NotepadActivity newNote(String lat, String lng) {
        // Name and address are fixed and only the coordinates vary; null coordinates exercise the
        // location check.
        Intent intent = new Intent(app, NotepadActivity.class).putExtra("folder_id", "0").putExtra("latitude", lat)
                .putExtra("longitude", lng).putExtra("name", "天安门").putExtra("address", "北京市东城区长安街");
        return Robolectric.buildActivity(NotepadActivity.class, intent).setup().get();
    }

    /** The edit or detail screen of a note, loaded. */
    private <T extends Activity> T open(Class<T> screen, String id) {
        // Waits until tv_times has text, the sign used here that the note's details have arrived.
        T a = Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("notepad_id", id)).setup().get();
        await("the note", () -> !text(a, R.id.tv_times).isEmpty());
        return a;
    }

    /**
     * Each click is followed by a frame, so views, dialogs and popups it posts are in place for
     * the next lookup.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        frame();
    }

    /** Lets the views lay out. */
    private static void frame() {
        // 50 ms of looper time is enough here for pending layout passes to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * findViewByPosition returns null for a row that is not laid out, which is why a frame runs
     * first and the class uses a tall screen.
     */
    private static View row(Activity a, int i) {
        frame();
        return ((RecyclerView) a.findViewById(R.id.rv_wj)).getLayoutManager().findViewByPosition(i);
    }

    /**
     * The latest popup shown anywhere in the app, so call it right after the click that opens it.
     */
    private View popup() {
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    /**
     * The block's text field, found inside that block's row.
     */
    private static TextView et(Activity a, int block) {
        return row(a, block).findViewById(R.id.et_bj);
    }

    /**
     * Grids are always taken from block 0.
     */
    private static GridView grid(Activity a, int id) {
        return row(a, 0).findViewById(id);
    }

    /**
     * The last cell of the block's label grid opens the popup for a new label; its position also
     * serves as the item id.
     */
    private void addLabel(Activity a, int block, String label) {
        GridView labels = row(a, block).findViewById(R.id.sendGridview);
        int last = labels.getCount() - 1;
        labels.performItemClick(labels.getChildAt(last), last, last);
        ((EditText) popup().findViewById(R.id.et_content)).setText(label);
        popup().findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Clicks tv_times, finds the dialog's DatePicker and TimePicker by type, sets them, and
     * presses the positive button; month is zero-based.
     */
    private static void pickTime(Activity a, int year, int month, int day, int hour, int minute) {
        click(a, R.id.tv_times);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(year, month, day);
        TimePicker time = find(dialog.getWindow().getDecorView(), TimePicker.class);
        time.setHour(hour);
        time.setMinute(minute);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        frame();
    }

    /**
     * Depth-first search that returns the first view of the type, the root included, or null when
     * none is found.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** 添加图片 → 从相册选择, answered by the platform picker with these files. */
    private void pick(Activity a, File... files) {
        // A frame after the result lets the block's grid lay out its new cells.
        pickInBlock(a, 0, files);
        frame();
    }

    /** The same in that block, with the uploads' answers not yet read. */
    private void pickInBlock(Activity a, int block, File... files) {
        // The first file is both the data Uri and the first ClipData item; each further file is
        // added as another item, as a multi-select answer carries them.
        row(a, block).findViewById(R.id.tv_pz).performClick();
        popup().findViewById(R.id.tv_photo).performClick();
        IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        Intent data = new Intent().setData(Uri.fromFile(files[0]));
        data.setClipData(ClipData.newRawUri("", Uri.fromFile(files[0])));
        for (int i = 1; i < files.length; i++) {
            data.getClipData().addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, data);
    }

    /**
     * Written to the app's cache dir; the screens read these files back through file Uris.
     */
    private File file(String name, byte[] data) throws IOException {
        File f = new File(app.getCacheDir(), name);
        Files.write(f.toPath(), data);
        return f;
    }

    /** A 40x20 picture. */
    private static byte[] bytes(String format) throws IOException {
        // TYPE_INT_RGB pixels start at zero, so this is an all-black 40x20 image in the given
        // ImageIO format. The viewer test's width/2 relies on its 2:1 size.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), format, out);
        return out.toByteArray();
    }

    private static String uid() {
        return LeApplication.getInstance().getUid();
    }

    /**
     * The note's fields sit under the reply's content object.
     */
    private static JsonObject detail(String id) throws IOException {
        return post("api/Home/notepad_details", "notepad_id", id).getAsJsonObject("content");
    }

    /** The first note listed on the home tab (outside folders). */
    private static JsonObject firstNote() throws IOException {
        // Empty filters list the user's notes; only element 0 is read, so callers rely on the
        // fresh user having just one note.
        return post("api/Home/notepad_lst", "uid", uid(), "name", "", "folder_id", "", "is_soft", "", "is_group", "")
                .getAsJsonObject("content").getAsJsonArray("notepad").get(0).getAsJsonObject();
    }

    /** A note as the app saves it: place "name\naddress", point "lng,lat", one block with a picture and labels a, b. */
    private static String noteOnServer(String picture) throws IOException {
        // The blocks are sent as base64 of UTF-8 JSON, with type 2. Each block has the uploaded
        // picture as url, a local path as url2, and labels as the comma string a,b.
        String url = upload(picture, bytes("png"));
        String id = post("api/Home/add_notepad", "uid", uid(), "folder_id", "0", "name", "故宫", "address", "故宫\n景山前街4号",
                "point", "116.397,39.9163", "time", "2024-05-20 09:30").get("content").getAsString();
        String blocks = "[{\"text\":\"红墙\",\"url\":\"" + url + "\",\"url2\":\"/storage/emulated/0/DCIM/" + picture
                + "\",\"label\":\"a,b\"}]";
        post("api/Home/add_upd_notepad_content", "uid", uid(), "notepad_id", id, "type", "2",
                "content", Base64.getEncoder().encodeToString(blocks.getBytes(StandardCharsets.UTF_8)));
        return id;
    }

    /** Uploads one file as api/Home/shanchuan's files[] and answers its address. */
    private static String upload(String name, byte[] data) throws IOException {
        // The nanoTime suffix makes it unlikely that the boundary occurs inside the picture bytes.
        String boundary = "note" + System.nanoTime();
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl() + "api/Home/shanchuan").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            // One part named files[] with the file's name, then the closing boundary ending in --.
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"files[]\"; filename=\"" + name
                    + "\"\r\nContent-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(data);
            out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // The content field of the reply is the uploaded file's address.
        String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return com.google.gson.JsonParser.parseString(answer).getAsJsonObject().get("content").getAsString();
    }
}
