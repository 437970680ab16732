/*
 * Gives EventBus a prebuilt table of which classes subscribe to which events, so registering one
 * of these classes needs no reflection to find its handler methods. The static initializer fills a
 * map once, keyed by subscriber class, with each class's handler names, event types, delivery
 * threads and sticky flags, and getSubscriberInfo answers lookups from it. MainApplication passes
 * an instance to the EventBus builder before installing the default bus. The entries must match
 * the real handler methods: a name or parameter type that differs makes EventBus throw when that
 * class registers.
 */
package us.obvetra.app;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.NoSubscriberEvent;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import us.obvetra.app.core.event.ActiveProgramChangedEvent;
import us.obvetra.app.core.event.BillingEvent;
import us.obvetra.app.core.event.ChatEvent;
import us.obvetra.app.core.event.LiveEventNotificationEvent;
import us.obvetra.app.core.event.LogoutEvent;
import us.obvetra.app.core.event.NewNotificationEvent;
import us.obvetra.app.core.event.SelectPageBottomNavigation;
import us.obvetra.app.core.event.TailorMadeStatusEvent;
import us.obvetra.app.core.event.WorkoutPreviewExerciseDetailsEvent;
import us.obvetra.app.core.event.fitness.FitnessDataFailureEvent;
import us.obvetra.app.core.event.fitness.FitnessDataSuccessEvent;
import us.obvetra.app.core.event.fitness.OpenFitnessAccountFragmentEvent;
import us.obvetra.app.core.event.fitness.SendFitnessDataEvent;
import us.obvetra.app.core.event.fitness.SyncTodayFitnessDataEvent;
import us.obvetra.app.core.event.network.ServiceUnavailableEvent;
import us.obvetra.app.core.event.settings.RadioButtonDataEvent;

/**
 * Lookups are by exact class; EventBus walks up a subscriber's superclasses itself and asks again
 * for each, which is how handlers listed for the base activity, fragment and dialog classes reach
 * any subclass that registers.
 */
public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Written only in the static initializer and only read afterwards; a second putIndex for the
     * same class would replace the earlier entry.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfosByClass;

    static {
        subscriberInfosByClass = new HashMap<Class<?>, SubscriberInfo>();

        // Each entry names the subscriber class, a true flag for checking superclasses, and its
        // handlers; a handler given with ThreadMode.MAIN runs on the main thread whatever thread
        // posted the event.
        putIndex(new SimpleSubscriberInfo(us.obvetra.app.profile.ui.dialogs.EditOptionPickerDialog.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onGetDataEvent", RadioButtonDataEvent.class, ThreadMode.MAIN),
                }));

        // The trailing 0 and true set priority 0 and sticky delivery: on registering, the fragment
        // at once receives the latest event of that type if one was posted with postSticky, for
        // example a ChatEvent posted before the fragment existed.
        putIndex(new SimpleSubscriberInfo(us.obvetra.app.profile.ui.fragments.ProfileFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onSendFitnessDataEvent", SendFitnessDataEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onFitnessDataSuccessEvent", FitnessDataSuccessEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onFitnessDataFailureEvent", FitnessDataFailureEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onChatEvent", ChatEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onNewNotificationEvent", NewNotificationEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onActiveProgramChangedEvent", ActiveProgramChangedEvent.class, ThreadMode.MAIN, 0, true),
                }));

        // Among the shown entries, FitnessDataFailureEvent goes to ProfileFragment, MainActivity
        // and FitnessAccountFragment but not to this fragment.
        putIndex(new SimpleSubscriberInfo(us.obvetra.app.homeNew.ui.fragment.HomeNewFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onSendFitnessDataEvent", SendFitnessDataEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onFitnessDataSuccessEvent", FitnessDataSuccessEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onActiveProgramChangedEvent", ActiveProgramChangedEvent.class, ThreadMode.MAIN, 0, true),
                }));

        // The navigation and fitness-account handlers here are not sticky, so only events posted
        // while MainActivity is registered reach them.
        putIndex(new SimpleSubscriberInfo(us.obvetra.app.core.ui.activities.MainActivity.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onLiveEventNotification", LiveEventNotificationEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onSelectPageBottomNavigation", SelectPageBottomNavigation.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onOpenFitnessAccountEvent", OpenFitnessAccountFragmentEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onFitnessDataFailureEvent", FitnessDataFailureEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onTailorMadeStatusNotification", TailorMadeStatusEvent.class, ThreadMode.MAIN, 0, true),
                }));

        putIndex(new SimpleSubscriberInfo(us.obvetra.app.program.ui.fragments.ProgramFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onNewNotificationEvent", NewNotificationEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onChatEvent", ChatEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onActiveProgramChangedEvent", ActiveProgramChangedEvent.class, ThreadMode.MAIN, 0, true),
                }));

        // A handler given only a name and event type uses EventBus's default POSTING mode and runs
        // on the posting thread. EventBus posts NoSubscriberEvent when an event finds no
        // subscriber, so these onEventBus handlers hear about unhandled events.
        putIndex(new SimpleSubscriberInfo(us.obvetra.app.core.ui.dialogs.base.BaseDialogFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventBus", NoSubscriberEvent.class),
                }));

        putIndex(new SimpleSubscriberInfo(us.obvetra.app.notifications.ui.fragments.NotificationsListFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onNewNotificationEvent", NewNotificationEvent.class, ThreadMode.MAIN, 0, true),
                }));

        putIndex(new SimpleSubscriberInfo(us.obvetra.app.programNew.ui.fragment.ProgramNewFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onNewNotificationEvent", NewNotificationEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onChatEvent", ChatEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onActiveProgramChangedEvent", ActiveProgramChangedEvent.class, ThreadMode.MAIN, 0, true),
                }));

        putIndex(new SimpleSubscriberInfo(us.obvetra.app.chat.ui.fragments.CoachChatFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onChatEvent", ChatEvent.class, ThreadMode.MAIN, 0, true),
                }));

        putIndex(new SimpleSubscriberInfo(us.obvetra.app.progress.ui.fragments.ProgressFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onChatEvent", ChatEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onNewNotificationEvent", NewNotificationEvent.class, ThreadMode.MAIN, 0, true),
                }));

        putIndex(new SimpleSubscriberInfo(us.obvetra.app.feed.ui.fragments.FeedFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onChatEvent", ChatEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onNewNotificationEvent", NewNotificationEvent.class, ThreadMode.MAIN, 0, true),
                }));

        // Same NoSubscriberEvent handler as the dialog and activity base entries, also on the
        // posting thread.
        putIndex(new SimpleSubscriberInfo(us.obvetra.app.core.ui.fragments.base.BaseFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventBus", NoSubscriberEvent.class),
                }));

        // Handles the full fitness send, success and failure set, with only the send event sticky.
        putIndex(new SimpleSubscriberInfo(us.obvetra.app.profile.ui.fragments.FitnessAccountFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onSendFitnessDataEvent", SendFitnessDataEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onFitnessDataSuccessEvent", FitnessDataSuccessEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onFitnessDataFailureEvent", FitnessDataFailureEvent.class, ThreadMode.MAIN),
                }));

        putIndex(new SimpleSubscriberInfo(us.obvetra.app.chat.ui.fragments.ChatMainFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onNewNotificationEvent", NewNotificationEvent.class, ThreadMode.MAIN, 0, true),
                }));

        // Receives the SyncTodayFitnessDataEvent posted by MainApplication.onStateChanged, plus
        // logout, service and billing events, all on the main thread; through the superclass walk,
        // any activity extending BaseActivity gets these handlers.
        putIndex(new SimpleSubscriberInfo(us.obvetra.app.core.ui.activities.base.BaseActivity.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventBus", NoSubscriberEvent.class),
                        new SubscriberMethodInfo("onSyncTodayFitnessDataEvent", SyncTodayFitnessDataEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onServiceUnavailableEvent", ServiceUnavailableEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onBillingErrorEvent", BillingEvent.class, ThreadMode.MAIN),
                }));

        // Order of putIndex calls does not matter, since each key is a distinct class.
        putIndex(new SimpleSubscriberInfo(us.obvetra.app.workoutPreview.ui.fragments.WorkoutPreviewFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onWorkoutPreviewExerciseDetailsEvent", WorkoutPreviewExerciseDetailsEvent.class, ThreadMode.MAIN),
                }));
    }

    /**
     * Keys each entry by the class the info describes.
     */
    private static void putIndex(SubscriberInfo info) {
        subscriberInfosByClass.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Null means the class is not indexed, and EventBus then finds that class's handlers by
        // reflection instead.
        SubscriberInfo info = subscriberInfosByClass.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
