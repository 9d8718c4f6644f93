/*
 * Boots the app under Robolectric and opens the home screen. It then checks that the application
 * put its files path under the external files directory, that the screen shows its title, and that
 * the application object is also the one returned by BooksApplication.getInstance.
 */
package com.lorvedex.bookscn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lorvedex.bookscn.ui.activity.BookActivity;
import com.lorvedex.bookscn.util.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationSetsPathsAndHomeScreenOpens() throws Exception {
        AppHost.device();
        BookActivity activity = Robolectric.buildActivity(BookActivity.class).setup().get();
        String external = RuntimeEnvironment.getApplication().getExternalFilesDir(null).getAbsolutePath();
        // The files path is the external files directory with a files folder added, for example
        // <external>/files. The strings are compared exactly, so a trailing slash would fail this
        // check.
        assertEquals(external + "/files", Global.getInstance().APP_FILES_PATH);
        TextView title = (TextView) activity.findViewById(R.id.tvTitle);
        assertEquals(activity.getString(R.string.book_activity_title), title.getText().toString());
        assertTrue(RuntimeEnvironment.getApplication() instanceof BooksApplication);
        // assertSame and not assertEquals: getInstance must return the very object Robolectric
        // created, not an equal copy.
        assertSame(RuntimeEnvironment.getApplication(), BooksApplication.getInstance());
    }
}
