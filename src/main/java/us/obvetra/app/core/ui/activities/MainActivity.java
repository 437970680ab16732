/*
 * The launcher activity: it logs five EventBus events on the main thread while started, on top of
 * the events BaseActivity handles. The live-event and tailor-made status handlers are sticky, so
 * the latest such event posted with postSticky is delivered when onStart registers the activity.
 * The other three are missed if posted while the activity is stopped.
 */
package us.obvetra.app.core.ui.activities;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.core.event.LiveEventNotificationEvent;
import us.obvetra.app.core.event.SelectPageBottomNavigation;
import us.obvetra.app.core.event.TailorMadeStatusEvent;
import us.obvetra.app.core.event.fitness.FitnessDataFailureEvent;
import us.obvetra.app.core.event.fitness.OpenFitnessAccountFragmentEvent;
import us.obvetra.app.core.ui.activities.base.BaseActivity;

public class MainActivity extends BaseActivity {

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLiveEventNotification(LiveEventNotificationEvent event) {
        logReceived(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectPageBottomNavigation(SelectPageBottomNavigation event) {
        logReceived(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenFitnessAccountEvent(OpenFitnessAccountFragmentEvent event) {
        logReceived(event);
    }

    /**
     * FitnessAccountFragment and ProfileFragment also subscribe to this event. EventBus calls
     * every registered subscriber, so each started one logs it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFitnessDataFailureEvent(FitnessDataFailureEvent event) {
        logReceived(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTailorMadeStatusNotification(TailorMadeStatusEvent event) {
        logReceived(event);
    }
}
