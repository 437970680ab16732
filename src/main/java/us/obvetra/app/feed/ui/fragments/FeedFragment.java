/*
 * Logs chat and new-notification events on the main thread. Both subscriptions are sticky, so the
 * latest of each posted with postSticky is delivered again every time the fragment starts.
 */
package us.obvetra.app.feed.ui.fragments;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.core.event.ChatEvent;
import us.obvetra.app.core.event.NewNotificationEvent;
import us.obvetra.app.core.ui.fragments.base.BaseFragment;

public class FeedFragment extends BaseFragment {

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onChatEvent(ChatEvent event) {
        logReceived(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNewNotificationEvent(NewNotificationEvent event) {
        logReceived(event);
    }
}
