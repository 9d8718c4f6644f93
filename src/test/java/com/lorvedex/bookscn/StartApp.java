/*
 * Launches the app's two launcher screens in order against the local backend, saves a PNG of each
 * under target/screens and prints the book names the home grid shows.
 */
package com.lorvedex.bookscn;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app against the stand-in backend: the sync screen, then the home screen. Not a test
 * (surefire's default run leaves it out): mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = AppHost.device();
        // Listening starts before the launch, so the sync events posted during setup() are not
        // missed.
        AppHost.Events events = AppHost.Events.listen();
        Activity sync = launch(app, "TestActivity");
        AppHost.awaitSync(events);
        screenshot(sync, "sync.png");

        Activity home = launch(app, "BookActivity");
        screenshot(home, "home.png");
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.rvBooks);
        // getChildCount counts only the item views laid out in the grid, so books scrolled out of
        // view are not printed.
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println(((TextView) grid.getChildAt(i).findViewById(R.id.tvBookName)).getText());
        }
    }

    /** Launches the manifest's launcher activity of that name, as the home screen would. */
    private static Activity launch(Application app, String name) throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(main, 0)) {
            // Matching on "." plus the name means "TestActivity" never matches a class such as
            // MyTestActivity.
            if (entry.activityInfo.name.endsWith("." + name)) {
                Class<? extends Activity> type = Class.forName(entry.activityInfo.name).asSubclass(Activity.class);
                // The launch intent is passed along, so the activity sees it through getIntent as
                // it would on a device.
                Activity activity = Robolectric.buildActivity(type, main.setClassName(app, entry.activityInfo.name)).setup().get();
                return activity;
            }
        }
        throw new AssertionError("no launcher activity " + name + " in the manifest");
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view has a size once setup() has laid it out; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The native graphics mode set on the class makes this draw real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
