package com.quanerel.ferraricricketline;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import server.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the app's tests: the backend stand-in on a free port with a copy of its data
 * file, the natives pointed at it, and Retrofit's callbacks on the main thread as on a device.
 */
public abstract class AppTestCase {

    protected static BackendServer backend;
    protected static Path dataFile;

    @BeforeClass
    public static void startBackend() throws Exception {
        dataFile = Files.createTempFile("data", ".json");
        Files.copy(Paths.get("stubs/server/data.json"), dataFile, StandardCopyOption.REPLACE_EXISTING);
        backend = BackendServer.start(0, dataFile);
        System.setProperty("backend.url", backend.url());
        System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    /** An address where no server listens: every request fails as with no connection. */
    protected static String deadBackend() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://localhost:" + socket.getLocalPort() + "/";
        }
    }

    /** Runs the steps with the app pointed at url, then at the backend again. */
    protected static void withBackendAt(String url, Runnable steps) {
        System.setProperty("backend.url", url);
        try {
            steps.run();
        } finally {
            System.setProperty("backend.url", backend.url());
        }
    }

    /** Whether the screen's pull-to-refresh spinner is running. */
    protected static boolean refreshing(View screen) {
        return ((SwipeRefreshLayout) screen.findViewById(R.id.swipeRefreshLayout)).isRefreshing();
    }

    /** Runs the main looper until the condition holds, as replies arrive from the backend. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** The first visible view under root showing exactly this text. */
    protected static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
