/*
 * Logs each RadioButtonDataEvent it receives while started. It writes the same INFO line that
 * logReceived writes in the activity and fragment bases, which the dialog base lacks.
 */
package us.obvetra.app.profile.ui.dialogs;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

import us.obvetra.app.core.event.settings.RadioButtonDataEvent;
import us.obvetra.app.core.ui.dialogs.base.BaseDialogFragment;

public class EditOptionPickerDialog extends BaseDialogFragment {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetDataEvent(RadioButtonDataEvent event) {
        Timber.i("%s received %s", getClass().getSimpleName(), event.getClass().getSimpleName());
    }
}
