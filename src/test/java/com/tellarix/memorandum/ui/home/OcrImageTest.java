/*
 * Robolectric tests that drive the note, OCR and image screens by the intents they start and the
 * results they return. A note's block opens a source menu that starts OcrActivity for a result.
 * OcrActivity's gallery or camera picture goes through MyPicEditActivity and back, and its
 * recognised text is returned to the note and appended to the block. The crop screens are checked
 * by reading the saved file back with ImageIO. Helpers share the main looper and the window list,
 * and each activity is built from the exact intent the previous one started, so receiveResult can
 * hand results back to the right request.
 */
package com.tellarix.memorandum.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.memorandum.AppTestBase;
import com.tellarix.memorandum.LeApplication;
import com.tellarix.memorandum.R;
import com.tellarix.memorandum.ui.home.activity.EditNotepadActivity;
import com.tellarix.memorandum.ui.home.activity.MyPicEditActivity;
import com.tellarix.memorandum.ui.home.activity.NotepadActivity;
import com.tellarix.memorandum.ui.home.activity.OcrActivity;
import com.tellarix.memorandum.ui.home.activity.PhActivity;
import com.tellarix.memorandum.ui.home.activity.ResizePhotoActivity;
import com.tellarix.memorandum.ui.home.activity.ViewTest1Activity;
import com.tellarix.memorandum.widget.ImageUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * OCR into a note's block and the image screens. The OCR service replacement reads the
 * pictures with tesseract; they are drawn with java.awt, as Robolectric's graphics draw no text.
 * A phone-sized screen gives the crop box (300 x 500 dp) and the note's block room.
 */
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class OcrImageTest extends AppTestBase {

    @Before
    public void grant() {
        // Runs before every test, so each test starts with the app's permissions granted.
        grantAppPermissions();
    }

    @Test
    public void ocrOfAPictureAppendsItsTextToTheBlock() throws Exception {
        // The new account is made a member before the block is touched, so the menu opens instead
        // of the refusal shown in the next test.
        member(loginNewUser());
        NotepadActivity notepad = Robolectric.buildActivity(NotepadActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NotepadActivity.class).putExtra("folder_id", "0").putExtra("latitude", "39.9087").putExtra("longitude", "116.3975")
                .putExtra("name", "天安门广场").putExtra("address", "北京市东城区东长安街")).setup().get();
        // The block's text is set first, so the expected result shows the recognised text appended
        // after what was already there.
        View block = block(notepad);
        ((EditText) block.findViewById(R.id.et_bj)).setText("开头");
        // tv_ew opens the 拍照/图片 source menu as a popup window, which menu() waits for.
        block.findViewById(R.id.tv_ew).performClick();
        TextView picture = menu().findViewById(R.id.tv_photo);
        assertEquals("图片", picture.getText().toString());
        picture.performClick();
        // The picture choice starts OcrActivity with type "2"; the camera choice in the next test
        // gives "1".
        IntentForResult ocrStart = shadowOf(notepad).getNextStartedActivityForResult();
        assertEquals("2", ocrStart.intent.getStringExtra("type"));
        OcrActivity ocr = Robolectric.buildActivity(OcrActivity.class, ocrStart.intent).setup().get();

        // With type "2", OcrActivity asks for a gallery picture on its own during setup.
        IntentForResult gallery = shadowOf(ocr).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // The gallery's answer is a file Uri to a freshly drawn PNG.
        shadowOf(ocr).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(textImage("HELLO 123"))));
        // OcrActivity then sends the picture through MyPicEditActivity, and recognition only
        // starts once that result comes back.
        edited(ocr);
        EditText text = ocr.findViewById(R.id.et_bj);
        // Recognition finishes later than the click, so the test polls instead of asserting at
        // once.
        await("the recognised text", () -> text.getText().toString().contains("HELLO 123"));
        await("the picture", () -> ((ImageView) ocr.findViewById(R.id.iv)).getDrawable() != null);
        ocr.findViewById(R.id.tv_ok).performClick();
        // OcrActivity's own result code and intent are fed to the notepad as the answer to
        // ocrStart.
        shadowOf(notepad).receiveResult(ocrStart.intent, shadowOf(ocr).getResultCode(), shadowOf(ocr).getResultIntent());
        // The block's old text, a newline, the recognised text and a trailing newline: "开头"
        // becomes "开头\nHELLO 123\n".
        assertEquals("开头\nHELLO 123\n", ((EditText) block(notepad).findViewById(R.id.et_bj)).getText().toString());
    }

    @Test
    public void editScreenOcrIsRefusedWithoutMeansThenShootsWithTheCamera() throws Exception {
        // The mobile number is kept so that membership can be granted halfway through the test.
        String mobile = loginNewUser();
        String uid = LeApplication.getInstance().getUid();
        // The note is created through the server API, and its id comes back in "content".
        String id = post("api/Home/add_notepad", "uid", uid, "folder_id", "0", "name", "笔记", "address",
                "天安门广场\n北京市东城区东长安街", "point", "116.3975,39.9087", "time", "2024-05-01 10:00")
                .get("content").getAsString();
        // The block content is sent as Base64 of a JSON array holding one block.
        post("api/Home/add_upd_notepad_content", "uid", uid, "notepad_id", id, "type", "2", "content", Base64.getEncoder()
                .encodeToString("[{\"text\":\"第一段\",\"url\":\"\",\"url2\":\"\",\"label\":\"\"}]".getBytes(StandardCharsets.UTF_8)));
        EditNotepadActivity edit = Robolectric.buildActivity(EditNotepadActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EditNotepadActivity.class).putExtra("notepad_id", id)).setup().get();
        View block = block(edit);
        block.findViewById(R.id.tv_ew).performClick();
        // Without membership, the click only shows a toast containing 余额不足.
        await("the refusal", () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("余额不足"));
        // The refusal leaves no menu popup shown.
        assertTrue(popups().isEmpty());

        // After membership is granted, the same block and click now open the menu.
        member(mobile);
        block.findViewById(R.id.tv_ew).performClick();
        TextView camera = menu().findViewById(R.id.tv_video);
        assertEquals("拍照", camera.getText().toString());
        camera.performClick();
        IntentForResult ocrStart = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("1", ocrStart.intent.getStringExtra("type"));
        OcrActivity ocr = Robolectric.buildActivity(OcrActivity.class, ocrStart.intent).setup().get();
        // The camera request carries an EXTRA_OUTPUT Uri where the picture is expected.
        IntentForResult shot = shadowOf(ocr).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test registers a stream for that Uri, so whoever reads the output gets the drawn
        // PNG.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(output,
                new FileInputStream(textImage("OCR 42")));
        // The camera returns no data intent, so the picture can only come from the output Uri.
        shadowOf(ocr).receiveResult(shot.intent, Activity.RESULT_OK, null);
        edited(ocr);
        await("the recognised text", () -> ((EditText) ocr.findViewById(R.id.et_bj)).getText().toString().contains("OCR 42"));
        ocr.findViewById(R.id.tv_ok).performClick();
        shadowOf(edit).receiveResult(ocrStart.intent, shadowOf(ocr).getResultCode(), shadowOf(ocr).getResultIntent());
        // The same appending as in the first test: "第一段" becomes "第一段\nOCR 42\n".
        assertEquals("第一段\nOCR 42\n", ((EditText) block(edit).findViewById(R.id.et_bj)).getText().toString());
    }

    @Test
    public void picEditSavesThePictureAsAFile() throws Exception {
        File png = textImage("A");
        MyPicEditActivity pic = Robolectric.buildActivity(MyPicEditActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyPicEditActivity.class).putExtra("image_uri", Uri.fromFile(png))).setup().get();
        // MyPicEditActivity ends during setup with RESULT_OK and a save path, and the saved file
        // keeps the source's 640 x 160 size.
        assertTrue(pic.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pic).getResultCode());
        BufferedImage saved = ImageIO.read(new File(shadowOf(pic).getResultIntent().getStringExtra("result_image_save_path")));
        assertEquals(ImageIO.read(png).getWidth(), saved.getWidth());
        assertEquals(ImageIO.read(png).getHeight(), saved.getHeight());
    }

    @Test
    public void cropBoxCropsTheBoxToAFile() throws Exception {
        ViewTest1Activity crop = loadedCrop();
        ViewGroup frame = (ViewGroup) crop.findViewById(R.id.drag_scale_view).getParent();
        // The box starts at 300 x 500; moving its top-left corner by 60 and 100 leaves 240 x 400.
        drag(frame, 5, 5, 65, 105);      // the box's top-left corner
        drag(frame, 20, 20, 40, 60);     // the picture, outside the box
        // The second drag on the picture must leave the box's size unchanged.
        BufferedImage saved = confirmed(crop);
        assertEquals(240, saved.getWidth());
        assertEquals(400, saved.getHeight());
    }

    @Test
    public void cropBoxLeftAsItIsCropsAllOfIt() throws Exception {
        // An untouched box gives its full 300 x 500.
        BufferedImage saved = confirmed(loadedCrop());
        assertEquals(300, saved.getWidth());
        assertEquals(500, saved.getHeight());
    }

    @Test
    public void numericCropCropsToTheTypedOrDraggedBounds() throws Exception {
        // Clearing cropData stops values saved by an earlier run from prefilling the fields.
        RuntimeEnvironment.getApplication().getSharedPreferences("cropData", Context.MODE_PRIVATE).edit().clear().commit();
        BufferedImage source = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        // The image is 400 x 300 and filled with 0 pixels; the red fill then covers its right
        // half.
        source.setRGB(0, 0, 400, 300, new int[400 * 300], 0, 0);
        Graphics2D g = source.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(200, 0, 200, 300);
        g.dispose();
        File png = File.createTempFile("source", ".png");
        ImageIO.write(source, "png", png);
        // The screen is built without an intent, and the picture reaches it only through this
        // static path.
        ImageUtils.imgPathOri = png.getPath();
        ResizePhotoActivity resize = Robolectric.buildActivity(ResizePhotoActivity.class).setup().get();
        View image = resize.findViewById(R.id.image);
        // A handled DOWN at the centre means the picture has loaded. The non-short-circuit & still
        // sends the UP when DOWN is not handled.
        await("the picture", () -> touch(image, MotionEvent.ACTION_DOWN,
                image.getWidth() / 2f, image.getHeight() / 2f) & touch(image, MotionEvent.ACTION_UP, 0, 0));

        // The typed values are width 100, height 80, x 20 and y 30, and sure applies them.
        type(resize, R.id.width1, "100");
        type(resize, R.id.height1, "80");
        type(resize, R.id.xNum, "20");
        type(resize, R.id.yNum, "30");
        resize.findViewById(R.id.sure).performClick();
        settle(300);
        // These values map picture pixels to view coordinates for a picture fitted and centred in
        // the view. Picture pixel (70,70) lies at left + 70 * scale, top + 70 * scale.
        float scale = Math.min(image.getWidth() / 400f, image.getHeight() / 300f);
        float left = (image.getWidth() - 400 * scale) / 2;
        float top = (image.getHeight() - 300 * scale) / 2;
        // The drag starts at picture pixel (70,70), inside the box from (20,30) to (120,110), and
        // moves it 200 right and 10 down. x therefore becomes 20 + 200 = 220, and y becomes 30 +
        // 10 = 40.
        drag(image, left + 70 * scale, top + 70 * scale, left + 270 * scale, top + 80 * scale);
        settle(100);
        assertEquals("220", ((EditText) resize.findViewById(R.id.xNum)).getText().toString());
        assertEquals("40", ((EditText) resize.findViewById(R.id.yNum)).getText().toString());

        resize.findViewById(R.id.crop).performClick();
        // The preview in image2 appears only after crop has run, and it has the typed width of
        // 100.
        await("the preview", () -> ((ImageView) resize.findViewById(R.id.image2)).getDrawable() instanceof BitmapDrawable);
        assertEquals(100, ((BitmapDrawable) ((ImageView) resize.findViewById(R.id.image2)).getDrawable()).getBitmap().getWidth());
        // The crop folder can't be made (a file has its name): nothing is saved, and the screen says so.
        File folder = new File(resize.getCacheDir(), "crop");
        // A plain file named "crop" in the cache directory stops the folder from being made.
        assertTrue(folder.createNewFile());
        resize.findViewById(R.id.save).performClick();
        assertFalse(resize.isFinishing());
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        // Once the file is removed, the second save succeeds and the screen finishes.
        assertTrue(folder.delete());
        resize.findViewById(R.id.save).performClick();
        assertTrue(resize.isFinishing());
        // imgPathCrop holds the saved path; the file has the typed 100 x 80 size, and cropData
        // keeps the dragged x of 220.
        BufferedImage saved = ImageIO.read(new File(ImageUtils.imgPathCrop));
        assertEquals(100, saved.getWidth());
        assertEquals(80, saved.getHeight());
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("cropData", Context.MODE_PRIVATE);
        assertEquals("220", sp.getString("xNum", ""));
    }

    @Test
    public void phOpensItsEmptyScreen() {
        PhActivity ph = Robolectric.buildActivity(PhActivity.class).setup().get();
        assertFalse(ph.isFinishing());
        assertNotNull(ph.findViewById(android.R.id.content));
    }

    /** Puts the account on a membership level under which OCR is free. */
    private static void member(String mobile) {
        // The expiry is in seconds: now plus 30 days of 86400 seconds, which is 2,592,000 seconds.
        server().setMember(mobile, 2, System.currentTimeMillis() / 1000 + 86400 * 30);
    }

    private static View block(Activity activity) {
        RecyclerView blocks = activity.findViewById(R.id.rv_wj);
        await("the block", () -> {
            // Each poll idles the main looper for 50 ms, so the adapter can bind and lay out its
            // rows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return blocks.getChildCount() > 0;
        });
        // The first child is the note's first block.
        return blocks.getChildAt(0);
    }

    /** Hands the picture OcrActivity sent to MyPicEditActivity through it and back. */
    private static void edited(OcrActivity ocr) {
        // This is the request OcrActivity made after receiving its picture; the editor is built
        // from that intent, so its result matches the request.
        IntentForResult edit = shadowOf(ocr).getNextStartedActivityForResult();
        MyPicEditActivity pic = Robolectric.buildActivity(MyPicEditActivity.class, edit.intent).setup().get();
        shadowOf(ocr).receiveResult(edit.intent, shadowOf(pic).getResultCode(), shadowOf(pic).getResultIntent());
    }

    /** The shown popup windows' views (the OCR source menu). */
    private static List<View> popups() {
        List<View> found = new ArrayList<>();
        // Every root view registered with WindowManagerGlobal is scanned. Only those that are
        // shown and hold ll_menu are kept, so hidden roots are skipped.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            if (root.findViewById(R.id.ll_menu) != null && root.isShown()) {
                found.add(root);
            }
        }
        return found;
    }

    private static View menu() {
        await("the 拍照/图片 menu", () -> !popups().isEmpty());
        // The last match is the most recently added root, so it is the menu just opened.
        return popups().get(popups().size() - 1);
    }

    /** A PNG of large black ASCII text on white. */
    /** The crop screen over a picture of text, once the picture has loaded (a touch reaches it). */
    private static ViewTest1Activity loadedCrop() throws Exception {
        // The crop screen gets type 1 and the picture as its data Uri.
        ViewTest1Activity crop = Robolectric.buildActivity(ViewTest1Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                ViewTest1Activity.class).putExtra("type", 1).setData(Uri.fromFile(textImage("CROP")))).setup().get();
        await("the picture", () -> {
            // A handled DOWN shows the picture has loaded. The UP is sent either way, so no
            // gesture is left open between polls.
            boolean loaded = touch(crop.findViewById(R.id.drag_scale_view), MotionEvent.ACTION_DOWN, 10, 10);
            touch(crop.findViewById(R.id.drag_scale_view), MotionEvent.ACTION_UP, 10, 10);
            return loaded;
        });
        return crop;
    }

    /** Confirms the crop: the screen ends with the saved file, which is read back. */
    private static BufferedImage confirmed(ViewTest1Activity crop) throws Exception {
        // tv_right confirms the crop, after which the screen must be finishing with RESULT_OK.
        crop.findViewById(R.id.tv_right).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The result's data is a file Uri, and its path is read back as an image.
        BufferedImage saved = ImageIO.read(new File(shadowOf(crop).getResultIntent().getData().getPath()));
        return saved;
    }

    private static File textImage(String text) throws Exception {
        // Headless mode is set before AWT is used, so the drawing needs no display.
        System.setProperty("java.awt.headless", "true");
        // The canvas is 640 x 160, filled white, with bold 72-point sans-serif text whose baseline
        // is at y 110.
        BufferedImage image = new BufferedImage(640, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 640, 160);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 72));
        g.drawString(text, 40, 110);
        g.dispose();
        File file = File.createTempFile("text", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    private static boolean touch(View view, int action, float x, float y) {
        // The down time and event time are both now, and the meta state is 0. The event is
        // recycled after dispatch because obtain draws it from a pool.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        boolean handled = view.dispatchTouchEvent(event);
        event.recycle();
        return handled;
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        // Four MOVE steps each cover a quarter of the way, with 10 ms of looper time between them.
        // A drag from (5,5) to (65,105) therefore passes (20,30), (35,55), (50,80) and (65,105)
        // before the UP.
        for (int i = 1; i <= 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            touch(view, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, fromY + (toY - fromY) * i / 4);
        }
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }
}
