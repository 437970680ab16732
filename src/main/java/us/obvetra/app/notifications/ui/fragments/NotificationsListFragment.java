/*
 * Logs new-notification events on the main thread. The sticky subscription delivers the latest one
 * posted with postSticky whenever the fragment starts.
 */
package us.obvetra.app.notifications.ui.fragments;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.core.event.NewNotificationEvent;
import us.obvetra.app.core.ui.fragments.base.BaseFragment;

public class NotificationsListFragment extends BaseFragment {

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNewNotificationEvent(NewNotificationEvent event) {
        logReceived(event);
    }
}
