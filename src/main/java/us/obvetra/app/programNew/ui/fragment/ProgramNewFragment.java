/*
 * Handles the same three sticky events as ProgramFragment and logs each one on the main thread. On
 * every start the bus delivers the latest posted event of each type, so a sticky event that stays
 * in place is logged again after each restart.
 */
package us.obvetra.app.programNew.ui.fragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.core.event.ActiveProgramChangedEvent;
import us.obvetra.app.core.event.ChatEvent;
import us.obvetra.app.core.event.NewNotificationEvent;
import us.obvetra.app.core.ui.fragments.base.BaseFragment;

public class ProgramNewFragment extends BaseFragment {

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNewNotificationEvent(NewNotificationEvent event) {
        logReceived(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onChatEvent(ChatEvent event) {
        logReceived(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onActiveProgramChangedEvent(ActiveProgramChangedEvent event) {
        logReceived(event);
    }
}
