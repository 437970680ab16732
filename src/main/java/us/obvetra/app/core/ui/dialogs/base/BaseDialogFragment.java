/*
 * Base for dialogs. It registers with the default EventBus from onStart to onStop and logs a
 * warning for events posted while no subscriber exists; unlike the activity and fragment bases, it
 * has no logReceived helper.
 */
package us.obvetra.app.core.ui.dialogs.base;

import androidx.fragment.app.DialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.NoSubscriberEvent;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Every dialog gets its events while it is started.
 */
public class BaseDialogFragment extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onEventBus(NoSubscriberEvent event) {
        Timber.w("%s: no subscriber for %s", getClass().getSimpleName(), event.originalEvent.getClass().getSimpleName());
    }
}
