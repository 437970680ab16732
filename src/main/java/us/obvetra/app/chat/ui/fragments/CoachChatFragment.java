/*
 * Logs each ChatEvent on the main thread. Being sticky, it also gets the latest ChatEvent posted
 * with postSticky as soon as the fragment starts.
 */
package us.obvetra.app.chat.ui.fragments;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.core.event.ChatEvent;
import us.obvetra.app.core.ui.fragments.base.BaseFragment;

public class CoachChatFragment extends BaseFragment {

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onChatEvent(ChatEvent event) {
        logReceived(event);
    }
}
