package us.obvetra.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import us.obvetra.app.core.ui.activities.MainActivity;

/**
 * The process lifecycle is a process singleton and can be driven from a started activity once per
 * JVM, so this test has a class of its own (surefire gives each class its own JVM).
 */
public class ForegroundSyncTest extends AppTest {

    @Test
    public void foregroundSyncReachesStartedActivityOnlyOnStart() {
        // The host's part: Robolectric does not create the manifest's providers by itself
        Robolectric.setupContentProvider(InitializationProvider.class, "us.obvetra.app.androidx-startup");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(logged(Log.INFO, "MainActivity received SyncTodayFitnessDataEvent"));

        ShadowLog.clear();
        MainApplication.getInstance().onStateChanged(activity, Lifecycle.Event.ON_STOP);
        assertFalse(logged(Log.INFO, "SyncTodayFitnessDataEvent"));
    }
}
