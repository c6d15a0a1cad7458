/*
 * Stand-in for the mall's server, which can't be had here: the JSON API under api3/ (ApiService)
 * and the floor GeoJSON under var/map/p{level}.json (MapService). It answers on 127.0.0.1 from the
 * data files in stubs/resources/stub/server/ (made up for a small mall). Point the app at it with
 * the system property mall.server.url set to the base URL that start() returns.
 */
package stub.server;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class MallServer {
    /** A 1x1 grey PNG, served for every image path (img/...). */
    private static final byte[] PIXEL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGOYOXMmAAOaAcwPZWQaAAAAAElFTkSuQmCC");

    private final MockWebServer server = new MockWebServer();
    private final Map<String, Integer> requests = new ConcurrentHashMap<>();
    private volatile int errorStatus;

    /** Starts the server on 127.0.0.1 and returns its base URL, ending in "/". */
    public String start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request.getRequestUrl().encodedPath().substring(1));
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** How many requests the path (e.g. "api3/client") has had; the query is not counted. */
    public int requestCount(String path) {
        return requests.getOrDefault(path, 0);
    }

    /** From now on every request gets this status with a short text body; 0 serves the data again. */
    public void failWith(int status) {
        errorStatus = status;
    }

    private MockResponse answer(String path) {
        requests.merge(path, 1, Integer::sum);
        if (errorStatus != 0) {
            return new MockResponse().setResponseCode(errorStatus).setBody("Server error " + errorStatus);
        }
        if (path.startsWith("img/")) {
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(PIXEL));
        }
        String name = "stub/server/" + path + (path.endsWith(".json") ? "" : ".json");
        try (InputStream in = MallServer.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) {
                return new MockResponse().setResponseCode(404).setBody("Not found: " + path);
            }
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", baseUrl());
            return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    /** Runs the stand-in on its own until the process is stopped, and prints its base URL. */
    public static void main(String[] args) throws IOException, InterruptedException {
        System.out.println(new MallServer().start());
        Thread.currentThread().join();
    }
}
