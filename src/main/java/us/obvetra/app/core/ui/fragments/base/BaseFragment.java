/*
 * Base for screen fragments. It registers with the default EventBus in onStart and unregisters in
 * onStop. It also gives subclasses logReceived, which logs the receiver and event class names at
 * INFO, and it warns about events nobody subscribes to.
 */
package us.obvetra.app.core.ui.fragments.base;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.NoSubscriberEvent;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Every screen fragment gets its events while it is started, and its sticky events as it starts.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onStart() {
        super.onStart();
        // During this call, sticky handlers in subclasses receive the latest event of their type
        // that was posted with postSticky.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    protected void logReceived(Object event) {
        Timber.i("%s received %s", getClass().getSimpleName(), event.getClass().getSimpleName());
    }

    @Subscribe
    public void onEventBus(NoSubscriberEvent event) {
        Timber.w("%s: no subscriber for %s", getClass().getSimpleName(), event.originalEvent.getClass().getSimpleName());
    }
}
