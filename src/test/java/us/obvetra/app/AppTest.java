package us.obvetra.app;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import timber.log.Timber;

/**
 * Robolectric creates MainApplication from the manifest before each test. Its onCreate installs
 * the default EventBus and plants a tree in process-wide statics, which are cleared after each
 * test so that the next app can start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void clearProcessStatics() throws Exception {
        Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
        defaultBus.setAccessible(true);
        defaultBus.set(null, null);
        Timber.uprootAll();
    }

    static boolean logged(int priority, String text) {
        return ShadowLog.getLogs().stream().anyMatch(item -> item.type == priority && item.msg.contains(text));
    }
}
