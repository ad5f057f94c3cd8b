// Stand-in for the app's HTTP server and the vendor web services it is paired with: starts every
// replacement service on one com.sun.net.httpserver.HttpServer, so one base URL answers all paths.
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServers {

    /** A replacement service: adds its contexts to the shared server. */
    public interface Service {
        void register(HttpServer server);
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private final AppServer app;

    private StubServers(HttpServer server, ExecutorService executor, String baseUrl, AppServer app) {
        this.server = server;
        this.executor = executor;
        this.baseUrl = baseUrl;
        this.app = app;
    }

    /** Starts all services on 127.0.0.1:port (0 = a free port). */
    public static StubServers start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        String baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        AppServer app = new AppServer(baseUrl);
        // One entry per service; a new service is one more entry here.
        List<Service> services = List.of(app, new PlaceService(), new OcrService());
        for (Service service : services) {
            service.register(server);
        }
        ExecutorService executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        return new StubServers(server, executor, baseUrl, app);
    }

    /** Base URL ending with '/', e.g. http://127.0.0.1:43210/ (the value for -Dmemorandum.server). */
    public String baseUrl() {
        return baseUrl;
    }

    /** The app server, for test hooks such as {@link AppServer#lastCode(String)}. */
    public AppServer app() {
        return app;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServers servers = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println(servers.baseUrl());
    }
}
