// Stands in for the app's backend, which can't be had: a local HTTP server speaking the app's own protocol.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Launcher of the stand-in backend. It listens on the loopback address at the port the caller picks
 * (the app's "local" domain configuration points at 18080), keeps its state in memory and reads its
 * configuration and starting values from stubs/server/data.json (see {@link Backend#loadData()}).
 */
public final class StubServer {

    public static final int DEFAULT_PORT = 18080;

    private static HttpServer server;
    private static ExecutorService executor;
    private static Backend backend;

    private StubServer() {
    }

    /**
     * Starts the server with a fresh model; port 0 takes any free port. Returns the port it listens
     * on; when it already runs, returns that port and keeps its state.
     */
    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            return server.getAddress().getPort();
        }
        backend = new Backend(Backend.loadData());
        Protocol protocol = new Protocol(backend);
        HttpServer created = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(8, r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        created.setExecutor(pool);
        created.createContext("/", protocol::handle);
        created.start();
        server = created;
        executor = pool;
        return created.getAddress().getPort();
    }

    /** Replaces a top-level setting of data.json in the running server (e.g. "channel"), given as JSON. */
    public static synchronized void setting(String key, String json) {
        backend.setting(key, json);
    }

    /** The code the last SMS to this mobile carried (what its owner reads on the phone), or null. */
    public static synchronized String smsCode(String mobile) {
        return backend.smsCode(mobile);
    }

    /** Merges JSON into the fixed answer of a path listed under "static" in data.json (objects key by key). */
    public static synchronized void answer(String path, String json) {
        backend.answer(path, json);
    }

    /** The parameters (plain and decrypted data) of the requests the app sent to a stat path, oldest first. */
    public static synchronized java.util.List<com.google.gson.JsonObject> received(String path) {
        return backend.received(path);
    }

    /** Stops the server and drops its state. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    /** Port: the first argument, else the system property wz.server.port, else 18080. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("wz.server.port", DEFAULT_PORT);
        System.out.println("[stub-server] listening on port " + start(port));
        new CountDownLatch(1).await();
    }
}
