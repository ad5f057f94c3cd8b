/*
 * Drives the home screen's map and the place picker screen with simulated touches and a main
 * looper whose clock is moved by hand, and checks what they show against direct HTTP answers from
 * the same place service the app queries. Each test builds its activities with Robolectric. The
 * private helpers turn pixel offsets into timed MotionEvent sequences, run the looper forward,
 * read the map centre back through the projection, and press the picker's confirm button to
 * inspect the result it finishes with. Permissions are granted before every test, and the home
 * test logs in a new user before it builds MainActivity.
 */
package com.tellarix.memorandum.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellarix.memorandum.AppTestBase;
import com.tellarix.memorandum.LeApplication;
import com.tellarix.memorandum.R;
import com.tellarix.memorandum.ui.MainActivity;
import com.tellarix.memorandum.ui.home.activity.FolderDetailActivity;
import com.tellarix.memorandum.ui.home.activity.MapActivity;
import com.tellarix.memorandum.ui.home.activity.NotepadActivity;
import com.tellarix.memorandum.ui.home.bean.MapBean;
import com.tellarix.memorandum.ui.home.bean.MapPoiBean;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * The home map and the place picker, against the place service replacement. The device
 * stands at the location stand-in's default fix, 天安门广场.
 */
public class MapPlacesTest extends AppTestBase {

    /**
     * Runs before each test, so the app's permissions are already granted when any activity here
     * is built.
     */
    @Before
    public void grant() {
        grantAppPermissions();
    }

    /**
     * One home-screen session in a fixed order: first fix, pan, tap into the picker, then double
     * tap. Each step starts from the place the step before left on screen, so the steps cannot be
     * reordered or split apart without rebuilding that state.
     */
    @Test
    public void homeMapShowsTheFixPanFindsNearestTapPicksAndDoubleTapRecentres() throws Exception {
        // A fresh user, so folders or notes from other tests cannot change the folder count of one
        // checked below.
        loginNewUser();
        // The folder is created on the server before MainActivity is built, so the folder list
        // loads with exactly this one row.
        post("api/Home/add_folder", "uid", LeApplication.getInstance().getUid(), "name", "旅行");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Moves the clock 1.5 s so delayed work posted during setup runs before the place text is
        // awaited.
        later(1500);
        TextView place = main.findViewById(R.id.tv_dingwei);
        await("the fix", () -> "天安门广场".equals(place.getText().toString()));
        assertEquals("北京市东城区东长安街", text(main, R.id.tv_address));
        // The two coordinate views are joined because the check only needs the fix's latitude to
        // appear in one of them; the joined text doubles as the failure message.
        assertTrue(text(main, R.id.tv_log) + text(main, R.id.tv_lat), (text(main, R.id.tv_log) + text(main, R.id.tv_lat)).contains("39.9087"));

        // Panning: the place nearest the new centre, and new notes get that place.
        MapView map = main.findViewById(R.id.tv_map);
        // Drags 200 px left and 120 px down from the view's middle, which moves the map centre off
        // the fix, so the screen must look up the nearest place again.
        drag(map, -200, 120);
        await("the place near the new centre", () -> !"天安门广场".equals(place.getText().toString()));
        // The new-note button starts NotepadActivity with the current centre and place as string
        // extras.
        main.findViewById(R.id.tv_documents).performClick();
        Intent note = shadowOf(main).getNextStartedActivity();
        assertEquals(NotepadActivity.class.getName(), note.getComponent().getClassName());
        double lat = Double.parseDouble(note.getStringExtra("latitude"));
        double lng = Double.parseDouble(note.getStringExtra("longitude"));
        // The note's coordinates must match the centre read back from the projection to 1e-9, so
        // the screen hands on the panned centre itself and not the first fix.
        assertEquals(lat, centre(map).latitude, 1e-9);
        assertEquals(lng, centre(map).longitude, 1e-9);
        // Asks the place service for the first result of a nearby search around that point,
        // ordered by distance. The screen must show, and hand on, that result's title and address.
        JsonObject nearest = JsonParser.parseString(get("ws/place/v1/explore?boundary=nearby(" + lat + "," + lng
                + ",300,1)&page_size=1&page_index=1&orderby=_distance")).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(nearest.get("title").getAsString(), place.getText().toString());
        assertEquals(nearest.get("title").getAsString(), note.getStringExtra("name"));
        assertEquals(nearest.get("address").getAsString(), note.getStringExtra("address"));

        // A tap opens the picker; its place replaces the shown one and the one folders hand on.
        tap(map, 100, 100);
        // Half a second passes after the single tap so it is not joined into a double tap, and the
        // picker is then started for a result.
        later(500);
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MapActivity.class.getName(), picker.intent.getComponent().getClassName());
        // Answers the picker as it answers itself: code 100, with name, address, lat and long as
        // strings. The screen must show that place and recentre the map on it.
        shadowOf(main).receiveResult(picker.intent, 100, new Intent().putExtra("name", "故宫博物院")
                .putExtra("address", "北京市东城区景山前街4号").putExtra("lat", "39.916345").putExtra("long", "116.397155"));
        settle(100);
        assertEquals("故宫博物院", place.getText().toString());
        assertEquals("北京市东城区景山前街4号", text(main, R.id.tv_address));
        assertEquals(39.916345, centre(map).latitude, 1e-6);
        // Folders opened from here must receive the picked place, not the first fix or the panned
        // place.
        RecyclerView folders = main.findViewById(R.id.rv_wj);
        await("the folder", () -> folders.getChildCount() == 1);
        folders.getChildAt(0).performClick();
        Intent folder = shadowOf(main).getNextStartedActivity();
        assertEquals(FolderDetailActivity.class.getName(), folder.getComponent().getClassName());
        assertEquals("故宫博物院", folder.getStringExtra("name"));
        assertEquals("北京市东城区景山前街4号", folder.getStringExtra("address"));
        assertEquals("39.916345", folder.getStringExtra("latitude"));
        assertEquals("116.397155", folder.getStringExtra("longitude"));

        // A double tap off centre keeps the map on the chosen place and opens nothing.
        shadowOf(main).clearNextStartedActivities();
        // Two taps 100 ms apart at the same off-centre point make a double tap. The centre must
        // stay on the picked place to 1e-6, and no activity may start. The started-activity queue
        // is cleared just before, so only these taps are counted.
        tap(map, 50, 50);
        later(100);
        tap(map, 50, 50);
        later(500);
        assertEquals(39.916345, centre(map).latitude, 1e-6);
        assertEquals(116.397155, centre(map).longitude, 1e-6);
        // Extra time lets any place lookup started by the gesture finish, so an unchanged title
        // shows that none replaced the picked place.
        settle(200);
        assertEquals("故宫博物院", place.getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * The first page of the nearby list holds 20 rows, starts at 天安门 and has nondecreasing
     * distance. One load-more adds the 2 remaining rows, 22 in all. Tapping a row or a search
     * match both moves the map and sets what confirm returns.
     */
    @Test
    public void pickerListsNearestFirstLoadsMoreSearchesAndReturnsTheChoice() {
        MapActivity picker = openPicker();
        ListView near = picker.findViewById(R.id.list_view);
        await("the nearby places", () -> near.getAdapter().getCount() == 20);
        assertEquals("天安门", ((MapPoiBean.DataDTO) near.getAdapter().getItem(0)).title);
        for (int i = 1; i < 20; i++) {
            assertTrue(((MapPoiBean.DataDTO) near.getAdapter().getItem(i - 1)).distance
                    <= ((MapPoiBean.DataDTO) near.getAdapter().getItem(i)).distance);
        }
        loadMore(picker);
        await("the next page", () -> near.getAdapter().getCount() == 22);

        // Tapping a row selects it and moves the map there; 确定 returns it.
        MapPoiBean.DataDTO chosen = (MapPoiBean.DataDTO) near.getAdapter().getItem(5);
        // performItemClick with a null view still reaches the list's item listener for position 5,
        // and the map centre must move to that row's latitude.
        near.performItemClick(null, 5, 5);
        assertEquals(chosen.location.lat, centre(picker.findViewById(R.id.tv_map)).latitude, 1e-9);
        // assertResult finishes this picker, so the search half below opens a new one.
        assertResult(picker, chosen.title, chosen.address, chosen.location.lat, chosen.location.lng);

        // 搜索: each keystroke lists the matches; a tap selects one.
        picker = openPicker();
        // liner switches to search mode, which shows the second list, list_views.
        picker.findViewById(R.id.liner).performClick();
        ListView found = picker.findViewById(R.id.list_views);
        assertEquals(View.VISIBLE, found.getVisibility());
        ((EditText) picker.findViewById(R.id.etSearch)).setText("故宫");
        // Setting the text alone triggers the search; 故宫 gives two matches, and the second one is
        // 午门.
        await("the matches", () -> found.getAdapter().getCount() == 2);
        MapBean.DataDTO match = (MapBean.DataDTO) found.getAdapter().getItem(1);
        assertEquals("午门", match.title);
        found.performItemClick(null, 1, 1);
        assertEquals(match.location.lng, centre(picker.findViewById(R.id.tv_map)).longitude, 1e-9);
        assertResult(picker, "午门", match.address, match.location.lat, match.location.lng);
    }

    /**
     * Confirming without tapping a row returns the first nearby place. In search mode, confirming
     * with no match chosen shows 选择地址 and does not finish. Load-more pages only the list being
     * shown, and back cancels with no result.
     */
    @Test
    public void confirmWithoutTapPairsTheFirstPlaceAndSearchLoadsMoreMatches() {
        MapActivity picker = openPicker();
        ListView near = picker.findViewById(R.id.list_view);
        // Only the first item is needed here, so the wait ends as soon as any row is laid out, not
        // at the full 20.
        await("the nearby places", () -> near.getChildCount() > 0);
        MapPoiBean.DataDTO first = (MapPoiBean.DataDTO) near.getAdapter().getItem(0);
        assertResult(picker, first.title, first.address, first.location.lat, first.location.lng);

        picker = openPicker();
        ListView near2 = picker.findViewById(R.id.list_view);
        await("the nearby places", () -> near2.getAdapter().getCount() == 20);
        picker.findViewById(R.id.liner).performClick();
        // Search mode is on and no match has been tapped, so confirm is refused with a toast and
        // the picker stays open.
        picker.findViewById(R.id.send_gridview).performClick();
        assertEquals("选择地址", ShadowToast.getTextOfLatestToast());
        ListView found = picker.findViewById(R.id.list_views);
        ((EditText) picker.findViewById(R.id.etSearch)).setText("天安门");
        // 天安门 fills one page of 20 matches; one load-more takes it to 27, while the nearby list
        // keeps its 20 rows.
        await("the matches", () -> found.getAdapter().getCount() == 20);
        loadMore(picker);
        await("more matches", () -> found.getAdapter().getCount() == 27);
        assertEquals(20, near2.getAdapter().getCount());

        // Back must finish with RESULT_CANCELED and no result intent, so the caller keeps its
        // current place.
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertNull(shadowOf(picker).getResultIntent());
    }

    /**
     * A longer keyword with no matches must empty the list, not leave the two rows from 故宫
     * showing.
     */
    @Test
    public void keywordWithNoMatchEmptiesTheSuggestions() {
        MapActivity picker = openPicker();
        picker.findViewById(R.id.liner).performClick();
        ListView found = picker.findViewById(R.id.list_views);
        ((EditText) picker.findViewById(R.id.etSearch)).setText("故宫");
        await("the matches", () -> found.getAdapter().getCount() == 2);
        ((EditText) picker.findViewById(R.id.etSearch)).setText("故宫xyz");
        await("no matches", () -> found.getAdapter().getCount() == 0);
    }

    /**
     * Once a list has reached its end, a new first page must be able to load more again. After 22
     * nearby rows, re-positioning reloads 20 and load-more gives 22 again. After 故宫's 2 matches,
     * 北京市 gives 20 and load-more takes it to 40.
     */
    @Test
    public void aNewFirstPageLoadsMoreAfterAnEndedOne() {
        MapActivity picker = openPicker();
        ListView near = picker.findViewById(R.id.list_view);
        await("the nearby places", () -> near.getAdapter().getCount() == 20);
        loadMore(picker);
        await("the last page", () -> near.getAdapter().getCount() == 22);
        picker.findViewById(R.id.tv_positioning).performClick();
        await("the first page again", () -> near.getAdapter().getCount() == 20);
        loadMore(picker);
        await("the last page again", () -> near.getAdapter().getCount() == 22);

        picker.findViewById(R.id.liner).performClick();
        ListView found = picker.findViewById(R.id.list_views);
        ((EditText) picker.findViewById(R.id.etSearch)).setText("故宫");
        await("the matches", () -> found.getAdapter().getCount() == 2);
        ((EditText) picker.findViewById(R.id.etSearch)).setText("北京市");
        await("the first matches", () -> found.getAdapter().getCount() == 20);
        loadMore(picker);
        await("more matches", () -> found.getAdapter().getCount() == 40);
    }

    /** The place picker as a screen of the app starts it. */
    private static MapActivity openPicker() {
        // A plain intent with no extras, as a caller that passes no place would send.
        return Robolectric.buildActivity(MapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)).setup().get();
    }

    /**
     * Presses send_gridview and expects the picker to finish with code 100 and the given place.
     * The lat and long extras are strings, parsed and compared to 1e-9.
     */
    private static void assertResult(MapActivity picker, String name, String address, double lat, double lng) {
        picker.findViewById(R.id.send_gridview).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(100, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(name, result.getStringExtra("name"));
        assertEquals(address, result.getStringExtra("address"));
        assertEquals(lat, Double.parseDouble(result.getStringExtra("lat")), 1e-9);
        assertEquals(lng, Double.parseDouble(result.getStringExtra("long")), 1e-9);
    }

    /** Pulls the list up past its end, as a finger would, and lets the footer's animation run. */
    private static void loadMore(MapActivity picker) {
        // Fails at once if autoLoadMore reports that it did not start loading, rather than later
        // through the caller's await.
        assertTrue(((SmartRefreshLayout) picker.findViewById(R.id.smart_refresh)).autoLoadMore());
        later(300);
    }

    /** Runs the main looper with the clock moved on by ms (gesture time-outs, delayed posts). */
    private static void later(long ms) {
        // idleFor moves the looper's fake clock by ms and runs every task that falls due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle(20);
    }

    /**
     * Maps the view's middle pixel (integer-halved width and height) back to coordinates, so tests
     * read the centre the map really shows.
     */
    private static LatLng centre(MapView map) {
        return map.getMap().getProjection().fromScreenLocation(new Point(map.getWidth() / 2, map.getHeight() / 2));
    }

    /**
     * Every event carries the gesture's shared down time and the current uptime, so later() calls
     * between events make time pass inside the gesture. The event is recycled after dispatch.
     */
    private static void touch(View view, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Splits the move into four equal steps 10 ms apart, starting from the view's middle. With dx
     * -200 the x offsets are -50, -100, -150 and -200, and UP lands on the last of them.
     */
    private static void drag(View view, float dx, float dy) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 4; i++) {
            later(10);
            touch(view, down, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4);
        }
        touch(view, down, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    /**
     * DOWN and UP at one spot, 20 ms apart, with no move between them, so the pair reads as a tap.
     */
    private static void tap(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, x, y);
        later(20);
        touch(view, down, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * GETs a path on the test server and decodes the reply as UTF-8; try-with-resources closes the
     * stream.
     */
    private static String get(String path) throws Exception {
        try (InputStream in = new URL(baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
