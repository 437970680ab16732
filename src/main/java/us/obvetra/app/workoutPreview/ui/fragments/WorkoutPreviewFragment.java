/*
 * Logs exercise-details events on the main thread while started. The subscription is not sticky,
 * so an event posted before the fragment starts is lost.
 */
package us.obvetra.app.workoutPreview.ui.fragments;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.core.event.WorkoutPreviewExerciseDetailsEvent;
import us.obvetra.app.core.ui.fragments.base.BaseFragment;

public class WorkoutPreviewFragment extends BaseFragment {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkoutPreviewExerciseDetailsEvent(WorkoutPreviewExerciseDetailsEvent event) {
        logReceived(event);
    }
}
