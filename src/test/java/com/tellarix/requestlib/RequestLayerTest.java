/*
 * Drives the login and VIP presenters under Robolectric against an in-process HttpServer and
 * checks both what each call sent and what its viewer received. startServer binds the server once
 * for the class and puts its base URL in the memorandum.server system property, which the tests
 * rely on to route the presenters' requests here. Each test sets answer, starts a presenter call
 * with an anonymous viewer that stores its callback argument in an AtomicReference, and then calls
 * await until that reference is filled. The handler keeps only the latest request in static
 * fields, so the tests rely on running one at a time.
 */
package com.tellarix.requestlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.tellarix.memorandum.ui.login.bean.UserBean;
import com.tellarix.memorandum.ui.login.presenter.LoginPrsenter;
import com.tellarix.memorandum.ui.login.viewer.IRegisterViewer;
import com.tellarix.memorandum.ui.login.viewer.IloginViewer;
import com.tellarix.memorandum.ui.my.bean.VipListBean;
import com.tellarix.memorandum.ui.my.presenter.VipPrsenter;
import com.tellarix.memorandum.ui.my.viewer.VipViewer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The request layer as the presenters use it, against an endpoint on 127.0.0.1 that records what
 * arrives and answers a set envelope.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {
    private static HttpServer server;
    private static final AtomicReference<String> lastPath = new AtomicReference<>();
    private static final AtomicReference<String> lastBody = new AtomicReference<>();
    /**
     * Read by the handler on the server's own thread, hence volatile; each test sets it before
     * starting its request.
     */
    private static volatile String answer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress() below;
        // a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            lastPath.set(exchange.getRequestURI().getPath());
            // Stored as the method, a space, the full Content-Type header with its boundary, then
            // a newline and the body, e.g. "POST multipart/form-data; boundary=...\n--..."; the
            // tests match on its prefix and on fragments of the body.
            lastBody.set(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                    + "\n" + body.toString(StandardCharsets.UTF_8));
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty("memorandum.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        System.clearProperty("memorandum.server");
    }

    static void await(AtomicReference<?> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            // Robolectric runs callbacks posted to the main looper only when that looper is idled,
            // so each round drains it before sleeping; 500 rounds of 10 ms give the request about
            // five seconds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no callback", result.get());
    }

    @Test
    public void beanAnswerReachesTheViewerAndFieldsGoAsMultipart() throws Exception {
        answer = "{\"code\":1,\"msg\":\"ok\",\"content\":{\"id\":\"7\",\"nickname\":\"Ann\",\"membersetting_id\":2}}";
        AtomicReference<UserBean> user = new AtomicReference<>();
        LoginPrsenter.getInstance().onLoginPsw("13800000000", "secret", new IloginViewer() {
            public void onLoginPswSuccess(UserBean userBean) { user.set(userBean); }
            public void onGetLoginFail(String msg) { }
            public void onError(BaseResponse response) { }
        });
        await(user);
        assertEquals("/api/Login/login", lastPath.get());
        String body = lastBody.get();
        assertTrue(body, body.startsWith("POST multipart/form-data"));
        // Pins the layout of each field's part: the name in the disposition line, then directly
        // its Content-Length with no Content-Type line in between, then a blank line and the
        // value; 11 is the byte length of the 11-digit number.
        assertTrue(body, body.contains("name=\"mobile\"\r\nContent-Length: 11\r\n\r\n13800000000"));
        assertTrue(body, body.contains("name=\"pass\"\r\nContent-Length: 6\r\n\r\nsecret"));
        assertEquals("7", user.get().id);
        // membersetting_id in the answer is expected to arrive as the int field membersettingId.
        assertEquals(2, user.get().membersettingId);
    }

    @Test
    public void listAnswerReachesTheViewerFromAnEmptyPost() throws Exception {
        // Here content is a JSON array, so the answer takes the list path; the call sends no
        // fields, so only the method is checked.
        answer = "{\"code\":1,\"msg\":\"\",\"content\":[{\"id\":1,\"name\":\"A\"},{\"id\":2,\"name\":\"B\"}]}";
        AtomicReference<List<VipListBean>> list = new AtomicReference<>();
        VipPrsenter.getInstance().onmembersettingLst(new VipViewer() {
            public void onGetmembersettingLstSuccess(List<VipListBean> l) { list.set(l); }
            public void onGetSySuccess(VipListBean bean) { }
            public void onError(BaseResponse response) { }
        });
        await(list);
        assertEquals("/api/Home/membersetting_lst", lastPath.get());
        assertTrue(lastBody.get().startsWith("POST"));
        assertEquals(2, list.get().size());
        assertEquals("B", list.get().get(1).name);
    }

    @Test
    public void errorAnswerReachesOnErrorWithCodeAndMsg() throws Exception {
        // A code other than 1, with content as an empty string instead of an object, is expected
        // to reach onError with its code and msg intact rather than a success callback.
        answer = "{\"code\":109,\"msg\":\"该手机号已注册\",\"content\":\"\"}";
        AtomicReference<BaseResponse> error = new AtomicReference<>();
        LoginPrsenter.getInstance().onRegister("13800000000", "123456", "secret", new IRegisterViewer() {
            public void onRegisterSuccess(UserBean userBean) { }
            public void onError(BaseResponse response) { error.set(response); }
        });
        await(error);
        assertEquals(109, error.get().getCode());
        assertEquals("该手机号已注册", error.get().getMsg());
    }
}
