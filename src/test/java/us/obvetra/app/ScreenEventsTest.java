/*
 * Drives MainActivity and ProfileFragment under Robolectric to check EventBus wiring: index
 * resolution, sticky delivery on start, silence after stop, warnings for unmatched events, and
 * logout. The test posts from the main thread, so ThreadMode.MAIN handlers finish before post
 * returns.
 */
package us.obvetra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import us.obvetra.app.core.event.ChatEvent;
import us.obvetra.app.core.event.LogoutEvent;
import us.obvetra.app.core.event.WorkoutPreviewExerciseDetailsEvent;
import us.obvetra.app.core.event.fitness.FitnessDataSuccessEvent;
import us.obvetra.app.core.ui.activities.MainActivity;
import us.obvetra.app.profile.ui.fragments.ProfileFragment;
import us.obvetra.app.signIn.api.models.response.signIn.OauthResponseModel;

public class ScreenEventsTest extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void indexResolvesEveryListedHandler() throws Exception {
        // The generated index keeps its table in a private static map, which is read here by
        // reflection.
        Field table = MyEventBusIndex.class.getDeclaredField("subscriberInfosByClass");
        table.setAccessible(true);
        Map<Class<?>, SubscriberInfo> listed = (Map<Class<?>, SubscriberInfo>) table.get(null);
        // Sixteen is the number of classes here that declare @Subscribe methods, the three bases
        // included. Adding or removing such a class changes this count.
        assertEquals(16, listed.size());
        MyEventBusIndex index = new MyEventBusIndex();
        for (Class<?> screen : listed.keySet()) {
            // throws when a listed handler is not declared with that name and event type
            assertTrue(index.getSubscriberInfo(screen).getSubscriberMethods().length > 0);
        }
        // A class with no entry of its own gets null from the index.
        assertNull(index.getSubscriberInfo(MainApplication.class));
    }

    @Test
    public void startedScreenGetsStickyEventsUntilStopped() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        EventBus.getDefault().postSticky(new ChatEvent());
        // No registered instance subscribes to this type yet, so the bus drops it; only sticky
        // posts are kept.
        EventBus.getDefault().post(new FitnessDataSuccessEvent());
        // commitNow adds the fragment synchronously. Because the activity is resumed, the fragment
        // starts and registers, and it receives the kept ChatEvent.
        main.get().getSupportFragmentManager().beginTransaction().add(new ProfileFragment(), null).commitNow();
        assertTrue(logged(Log.INFO, "ProfileFragment received ChatEvent"));
        assertFalse(logged(Log.INFO, "ProfileFragment received FitnessDataSuccessEvent"));

        // Stopping the activity also stops the fragment, which unregisters, so the next post is
        // not delivered to it.
        main.pause().stop();
        EventBus.getDefault().post(new FitnessDataSuccessEvent());
        assertFalse(logged(Log.INFO, "ProfileFragment received FitnessDataSuccessEvent"));
    }

    @Test
    public void eventWithoutSubscriberIsLoggedAsWarning() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // No started instance subscribes to this type, so the bus posts a NoSubscriberEvent, and
        // the activity's inherited handler logs it under its own class name.
        EventBus.getDefault().post(new WorkoutPreviewExerciseDetailsEvent());
        assertTrue(logged(Log.WARN, "MainActivity: no subscriber for WorkoutPreviewExerciseDetailsEvent"));
    }

    @Test
    public void logoutClearsStoredToken() {
        MainApplication.saveOauthToken(new Gson().fromJson("{\"access_token\":\"a1\"}", OauthResponseModel.class));
        Robolectric.buildActivity(MainActivity.class).setup();
        // BaseActivity's LogoutEvent handler saves a null token.
        EventBus.getDefault().post(new LogoutEvent());
        assertNull(MainApplication.getOauthTokenModel());
    }
}
