/*
 * Logs fitness-data and active-program events on the main thread. The send-fitness-data and
 * program-change handlers are sticky and replay the latest posted event whenever the fragment
 * starts.
 */
package us.obvetra.app.homeNew.ui.fragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.core.event.ActiveProgramChangedEvent;
import us.obvetra.app.core.event.fitness.FitnessDataSuccessEvent;
import us.obvetra.app.core.event.fitness.SendFitnessDataEvent;
import us.obvetra.app.core.ui.fragments.base.BaseFragment;

public class HomeNewFragment extends BaseFragment {

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSendFitnessDataEvent(SendFitnessDataEvent event) {
        logReceived(event);
    }

    /**
     * Not sticky, so a success posted while the fragment is stopped is lost; the screen-events
     * test shows this for ProfileFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFitnessDataSuccessEvent(FitnessDataSuccessEvent event) {
        logReceived(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onActiveProgramChangedEvent(ActiveProgramChangedEvent event) {
        logReceived(event);
    }
}
