package com.velratro.tmc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.velratro.tmc.server.TestServer;

import java.io.File;
import java.util.List;

/**
 * "Start the app": excluded from the normal test run; run with
 *   mvn -q test -Dtest=LaunchApp            (optionally -Dactivity=com.velratro.tmc.index.IndexActivity)
 * Starts the replacement server and points the app at it, finds the LAUNCHER activity in the manifest (or the
 * -Dactivity one), starts it, prints the view tree, saves target/screenshots/<Activity>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> ri = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            if (ri.isEmpty()) throw new AssertionError("no LAUNCHER activity in the manifest");
            name = ri.get(0).activityInfo.name;
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity a = Robolectric.buildActivity(cls).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        File png = ViewTree.savePng(root, cls.getSimpleName());
        System.out.println("=== " + name + " view tree ===");
        System.out.print(ViewTree.dump(root));
        System.out.println("=== screenshot: " + png.getAbsolutePath());
    }
}
