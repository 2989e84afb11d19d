package com.quanerel.ferraricricketline;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.quanerel.ferraricricketline.activity.DrawerHomeActivity;

import org.junit.Test;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;
import org.junit.runner.notification.RunNotifier;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way a device would, with Robolectric as the host: the backend stand-in on a free
 * port, the natives pointed at it, the launcher activity started, the main looper run for a few
 * seconds; then prints the screen's visible text and saves its picture to target/start.png.
 * Not a test: README's start command runs it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) throws Exception {
        BackendServer backend = BackendServer.start(0, Paths.get("stubs/server/data.json"));
        System.setProperty("backend.url", backend.url());
        // Retrofit posts its callbacks to the main thread only where it sees Android's VM.
        System.setProperty("java.vm.name", "Dalvik");
        RunNotifier notifier = new RunNotifier();
        notifier.addListener(new RunListener() {
            @Override
            public void testFailure(Failure failure) {
                failure.getException().printStackTrace();
            }
        });
        new RobolectricTestRunner(StartApp.class).run(notifier);
        backend.stop();
        System.exit(0);
    }

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(DrawerHomeActivity.class).setup().get();
        // A few seconds, in real time for the backend's replies and in looper time for the polls.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        View screen = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(screen, text);
        System.out.println("== " + activity.getClass().getSimpleName() + " ==\n" + text);
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
        // The drawer is closed, so its items are shown as the menu button opens it.
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        StringBuilder drawer = new StringBuilder();
        collectText(activity.findViewById(R.id.nav_view), drawer);
        System.out.println("== Drawer ==\n" + drawer);
    }

    private static void collectText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
