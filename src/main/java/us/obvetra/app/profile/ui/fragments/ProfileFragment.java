/*
 * Logs fitness-data, chat, notification and active-program events on the main thread. Four of its
 * six handlers are sticky and replay their latest posted event on every start; success and failure
 * results arrive only while the fragment is started.
 */
package us.obvetra.app.profile.ui.fragments;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.core.event.ActiveProgramChangedEvent;
import us.obvetra.app.core.event.ChatEvent;
import us.obvetra.app.core.event.NewNotificationEvent;
import us.obvetra.app.core.event.fitness.FitnessDataFailureEvent;
import us.obvetra.app.core.event.fitness.FitnessDataSuccessEvent;
import us.obvetra.app.core.event.fitness.SendFitnessDataEvent;
import us.obvetra.app.core.ui.fragments.base.BaseFragment;

public class ProfileFragment extends BaseFragment {

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSendFitnessDataEvent(SendFitnessDataEvent event) {
        logReceived(event);
    }

    /**
     * The screen-events test posts this before the fragment is added and checks that it is not
     * logged, because non-sticky events are not kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFitnessDataSuccessEvent(FitnessDataSuccessEvent event) {
        logReceived(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFitnessDataFailureEvent(FitnessDataFailureEvent event) {
        logReceived(event);
    }

    /**
     * A ChatEvent posted with postSticky before the fragment is added gets logged when commitNow
     * starts the fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onChatEvent(ChatEvent event) {
        logReceived(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNewNotificationEvent(NewNotificationEvent event) {
        logReceived(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onActiveProgramChangedEvent(ActiveProgramChangedEvent event) {
        logReceived(event);
    }
}
