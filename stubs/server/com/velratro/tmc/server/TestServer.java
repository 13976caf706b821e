package com.velratro.tmc.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Starts the replacement backend once per JVM and points the app at it (system property
 * "tmc.base.url", which MyApplication reads when it starts). Call start() before Robolectric
 * creates the Application, e.g. from a test's static initialiser or @BeforeClass.
 */
public final class TestServer {

    /** Marks the running server for the whole JVM (Robolectric loads this class once per sandbox). */
    private static final String STARTED = "tmc.server.started";

    /** Keeps the started server reachable. */
    private static TmcServer server;

    /** Starts the server if no server of this JVM runs yet; returns its base URL. */
    public static synchronized String start() {
        String url = System.getProperty(STARTED);
        if (url == null) {
            try {
                server = new TmcServer(dataDir());
                url = server.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty(STARTED, url);
        }
        System.setProperty("tmc.base.url", url);
        return url;
    }

    /** The running server's data (null before start()). */
    public static synchronized Store store() {
        return server == null ? null : server.store();
    }

    /**
     * The data folder: the system property "tmc.server.data", else stubs/server/data found from the
     * working directory upwards.
     */
    private static Path dataDir() {
        String setting = System.getProperty("tmc.server.data");
        if (setting != null) {
            return Paths.get(setting);
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path data = dir.resolve("stubs/server/data");
            if (Files.isDirectory(data)) {
                return data;
            }
        }
        throw new IllegalStateException("stubs/server/data not found from " + Paths.get("").toAbsolutePath());
    }

    private TestServer() {
    }
}
