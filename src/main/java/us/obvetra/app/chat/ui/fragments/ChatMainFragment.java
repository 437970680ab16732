/*
 * Logs each NewNotificationEvent on the main thread. The subscription is sticky, so the latest one
 * posted with postSticky also arrives as soon as the fragment starts.
 */
package us.obvetra.app.chat.ui.fragments;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.core.event.NewNotificationEvent;
import us.obvetra.app.core.ui.fragments.base.BaseFragment;

public class ChatMainFragment extends BaseFragment {

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNewNotificationEvent(NewNotificationEvent event) {
        logReceived(event);
    }
}
