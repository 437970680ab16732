/*
 * Base for activities. It registers with the default EventBus in onStart and unregisters in
 * onStop, so its @Subscribe methods and those of subclasses run only while the activity is
 * started. It warns about events nobody subscribes to, logs several app-wide events, and clears
 * the stored OAuth token on logout.
 */
package us.obvetra.app.core.ui.activities.base;

import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.NoSubscriberEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

import us.obvetra.app.MainApplication;
import us.obvetra.app.core.event.BillingEvent;
import us.obvetra.app.core.event.LogoutEvent;
import us.obvetra.app.core.event.fitness.SyncTodayFitnessDataEvent;
import us.obvetra.app.core.event.network.ServiceUnavailableEvent;

/**
 * Every activity gets its events while it is started.
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onStart() {
        super.onStart();
        // Registering after super.onStart delivers any kept sticky events once the activity counts
        // as started. register throws if the instance is already registered, so every start needs
        // the matching onStop unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Unregistering before super.onStop means no handler runs while the activity is stopping.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    protected void logReceived(Object event) {
        Timber.i("%s received %s", getClass().getSimpleName(), event.getClass().getSimpleName());
    }

    /**
     * This handler has no thread mode, so it runs on the posting thread. The bus sends
     * NoSubscriberEvent to every registered subscriber of that type, so each started screen logs
     * the same miss under its own class name.
     */
    @Subscribe
    public void onEventBus(NoSubscriberEvent event) {
        Timber.w("%s: no subscriber for %s", getClass().getSimpleName(), event.originalEvent.getClass().getSimpleName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncTodayFitnessDataEvent(SyncTodayFitnessDataEvent event) {
        logReceived(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceUnavailableEvent(ServiceUnavailableEvent event) {
        logReceived(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Saving null makes the stored token read back as null, which the logout test checks.
        MainApplication.saveOauthToken(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBillingErrorEvent(BillingEvent event) {
        logReceived(event);
    }
}
