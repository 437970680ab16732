/*
 * Starts the real application under Robolectric and checks its start-up wiring: the application
 * singleton, a default EventBus built with the generated index, a ReleaseTree as the first Timber
 * tree, and the launcher activity. A second test checks what release logging writes to the
 * platform log.
 */
package us.obvetra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import timber.log.Timber;

import us.obvetra.app.core.ui.activities.MainActivity;
import us.obvetra.app.core.utils.ReleaseTree;

public class AppStartTest extends AppTest {

    @Test
    public void appStartsWithIndexedBusAndReleaseTreeAndLaunchesMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, MainApplication.getInstance());
        // EventBus.toString reports the index count and the inheritance flag, so this fails if the
        // default bus was built without the index.
        assertEquals("EventBus[indexCount=1, eventInheritance=true]", EventBus.getDefault().toString());
        assertTrue(Timber.forest().get(0) instanceof ReleaseTree);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup drives create, start and resume, so reaching RESUMED means MainActivity registered
        // with the bus without throwing.
        assertTrue(Robolectric.buildActivity(MainActivity.class, launch).setup().get().getLifecycle()
                .getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
    }

    @Test
    public void releaseLoggingDropsDebugAndWritesWarnWithTagAndThrowable() {
        // DEBUG is below INFO, so ReleaseTree.isLoggable drops this message before anything
        // reaches Log.
        Timber.d("sync details");
        Timber.tag("Sync").w(new IllegalStateException("offline"), "sync failed");
        assertFalse(logged(Log.DEBUG, "sync details"));
        ShadowLog.LogItem warn = ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1);
        assertEquals(Log.WARN, warn.type);
        assertEquals("Sync", warn.tag);
        assertTrue(warn.msg.startsWith("sync failed") && warn.msg.contains("IllegalStateException: offline"));
    }
}
