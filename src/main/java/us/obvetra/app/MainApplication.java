/*
 * Keeps app-wide state for the rest of the code: one static application instance, and static
 * helpers that store and load user data, tokens, PINs, program lists, translations, the sync date
 * and UI flags in one private SharedPreferences file. Model objects are turned into JSON with Gson
 * on save and parsed back on load. A missing key reads as an empty string and yields a fresh
 * default object. The storage helpers all reach the file through getContext, so onCreate must have
 * run and set the instance first. onCreate also sets up logging, the default EventBus with a
 * subscriber index, and a process lifecycle observer that posts a fitness-sync event on each
 * ON_START.
 */
package us.obvetra.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.Gson;

import dagger.hilt.android.HiltAndroidApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import us.obvetra.app.core.api.models.base.ClientPinModel;
import us.obvetra.app.core.constants.BaseApiType;
import us.obvetra.app.core.event.fitness.SyncTodayFitnessDataEvent;
import us.obvetra.app.core.utils.ReleaseTree;
import us.obvetra.app.nutrition.api.models.response.NutritionProgramModelList;
import us.obvetra.app.profile.api.models.response.fetchUser.FetchUserModel;
import us.obvetra.app.program.api.models.response.program.ProgramModelList;
import us.obvetra.app.signIn.api.models.response.signIn.OauthResponseModel;
import us.obvetra.app.welcome.api.models.TranslateModel;
import us.obvetra.app.welcome.api.models.application.ApplicationPinModel;
import us.obvetra.app.workoutViewSelect.util.WorkoutView;

/**
 * Registered as the application class, it also observes the process lifecycle; the instance it
 * stores in onCreate is what the static helpers below depend on.
 */
@HiltAndroidApp(Application.class)
public class MainApplication extends Hilt_MainApplication implements LifecycleEventObserver {

    /**
     * Set once in onCreate and never cleared; it stays null until then, so getInstance returns
     * null and getContext throws if used earlier.
     */
    private static MainApplication instance;

    /**
     * Serializes the whole token model with Gson and overwrites any earlier token under the same
     * key. commit writes synchronously and blocks the calling thread until done, as in the other
     * savers here. Passing null stores the JSON text null, which getOauthTokenModel then parses
     * back to null rather than to an empty model.
     */
    public static void saveOauthToken(OauthResponseModel token) {
        SharedPreferences preferences = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        Gson gson = new Gson();
        String oauthTokenModelJson = gson.toJson(token);
        edit.putString("oauthTokenModel", oauthTokenModelJson);
        edit.commit();
    }

    /**
     * Its only caller is setApiEnvironment, so any stored base address is one of the two values
     * chosen there.
     */
    private static void saveBaseApi(String base) {
        SharedPreferences preferences = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("baseApi", base);
        edit.commit();
    }

    /**
     * Read-modify-write: loads the stored model (or a fresh one), marks the pin as current, adds
     * it to the model, then saves the whole model back, so earlier pins are kept only because they
     * were loaded first.
     */
    public static void addApplicationPin(ApplicationPinModel applicationPin) {
        ClientPinModel model = getClientPinModel();
        model.setCurrentPin(applicationPin);
        model.addPin(applicationPin);
        saveClientPinModel(model);
    }

    /**
     * Replaces the stored PIN model as a whole; a model taken from getClientPinModel and changed
     * must be passed here for the change to persist.
     */
    public static void saveClientPinModel(ClientPinModel clientModel) {
        SharedPreferences preferences = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        Gson gson = new Gson();
        String modelJson = gson.toJson(clientModel);
        edit.putString("clientPinModel", modelJson);
        edit.commit();
    }

    public static void setHomePageRefresh(boolean isRefresh) {
        SharedPreferences preferences = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("homePageRefresh", isRefresh);
        edit.commit();
    }

    /**
     * The raw list is wrapped in NutritionProgramModelList before serializing so the stored JSON
     * has the shape that getNutritionProgramModel parses back with that class.
     */
    public static void saveNutritionProgramModel(List nutritionProgramModelList) {
        SharedPreferences preferences = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        Gson gson = new Gson();
        String nutritionProgramModelJson = gson.toJson(new NutritionProgramModelList(nutritionProgramModelList));
        edit.putString("nutritionProgramModel", nutritionProgramModelJson);
        edit.commit();
    }

    /**
     * Wrapped in ProgramModelList for the same reason, so getProgramModel can parse it with that
     * class.
     */
    public static void saveProgramModel(List programModelList) {
        SharedPreferences preferences = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        Gson gson = new Gson();
        String modelJson = gson.toJson(new ProgramModelList(programModelList));
        edit.putString("programModel", modelJson);
        edit.commit();
    }

    /**
     * Stores the date in Gson's default Date JSON form; getSyncDate reads it back with a default
     * Gson as well.
     */
    public static void saveSyncDate(Date lastDateUpdate) {
        SharedPreferences preferences = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        Gson gson = new Gson();
        String dateJson = gson.toJson(lastDateUpdate);
        edit.putString("syncDate", dateJson);
        edit.commit();
    }

    /**
     * Parses a UTC timestamp of the form year-month-day, T, hours:minutes:seconds, Z, and stores
     * it through saveSyncDate. Null or empty input is ignored, and text that does not match only
     * prints a stack trace, so in both cases the stored sync date stays as it was.
     */
    public static void saveSyncDateString(String lastDateUpdate) {
        try {
            if (lastDateUpdate != null && !lastDateUpdate.isEmpty()) {
                // The Z is matched as a literal character and marks UTC, so the time is read in
                // UTC. A new formatter is made per call because SimpleDateFormat is not
                // thread-safe.
                SimpleDateFormat sdfTo = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                sdfTo.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = sdfTo.parse(lastDateUpdate);
                saveSyncDate(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public static void saveTranslateModel(TranslateModel translateModel) {
        SharedPreferences preferences = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        Gson gson = new Gson();
        // Turn escaped line breaks in the JSON text into real ones
        String translateModelJson = gson.toJson(translateModel).replace("\\n", "\n");
        edit.putString("translateModel", translateModelJson);
        edit.commit();
    }

    /**
     * Fills a null or empty preferred workout mode with WorkoutView.UNDEFINED's value before
     * saving; this changes the passed object itself, not just the stored copy. A null user throws
     * NullPointerException at the check.
     */
    public static void saveUserModel(FetchUserModel user) {
        SharedPreferences preferences = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        Gson gson = new Gson();
        if (user.getPreferredWorkoutMode() == null || user.getPreferredWorkoutMode().isEmpty()) {
            user.setPreferredWorkoutMode(WorkoutView.UNDEFINED.getValue());
        }
        String userJson = gson.toJson(user);
        edit.putString("userModel", userJson);
        edit.commit();
    }

    /**
     * Reads false when the flag has never been set.
     */
    public static boolean isHomePageRefresh() {
        return getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE).getBoolean("homePageRefresh", false);
    }

    /**
     * Only PRODUCTION and DEVELOPMENT write a value; any other constant leaves the stored base
     * address unchanged, and a null argument throws NullPointerException at the switch.
     */
    public static void setApiEnvironment(BaseApiType baseApiType) {
        switch (baseApiType) {
            case PRODUCTION:
                saveBaseApi("https://api.production-backend.example");
                break;
            case DEVELOPMENT:
                saveBaseApi("https://api.development-backend.example");
                break;
        }
    }

    /**
     * Calling this before onCreate has set instance throws NullPointerException.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /**
     * Falls back to the production address when nothing is stored, so a fresh install and
     * PRODUCTION give the same result.
     */
    public static String getBaseApi() {
        return getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE).getString("baseApi", "https://api.production-backend.example");
    }

    public static String getApiKey() {
        return "YOUR_API_KEY";
    }

    /**
     * An empty string means nothing was saved yet and yields a new ClientPinModel; otherwise the
     * JSON is parsed into a new object on each call, so edits to the result are lost unless saved
     * with saveClientPinModel. The other model getters below follow the same pattern.
     */
    public static ClientPinModel getClientPinModel() {
        SharedPreferences preferences = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        String modelString = preferences.getString("clientPinModel", "");
        if (modelString.equalsIgnoreCase("")) {
            return new ClientPinModel();
        } else {
            Gson gson = new Gson();
            return gson.fromJson(modelString, ClientPinModel.class);
        }
    }

    public static String getCurrentPin() {
        return getClientPinModel().getCurrentPin().getPin();
    }

    /**
     * Each of these user getters parses the stored user JSON again; when no user was saved they
     * read from an empty FetchUserModel.
     */
    public static String getUserEmail() {
        return getUserModel().getEmail();
    }

    public static String getUserFirstName() {
        return getUserModel().getFirstName();
    }

    public static String getUserLastName() {
        return getUserModel().getLastName();
    }

    public static NutritionProgramModelList getNutritionProgramModel() {
        SharedPreferences preferences = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        String modelString = preferences.getString("nutritionProgramModel", "");
        if (modelString.equalsIgnoreCase("")) {
            return new NutritionProgramModelList();
        } else {
            Gson gson = new Gson();
            return gson.fromJson(modelString, NutritionProgramModelList.class);
        }
    }

    public static OauthResponseModel getOauthTokenModel() {
        SharedPreferences preferences = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        String tokenModelString = preferences.getString("oauthTokenModel", "");
        if (tokenModelString.equalsIgnoreCase("")) {
            return new OauthResponseModel();
        } else {
            Gson gson = new Gson();
            return gson.fromJson(tokenModelString, OauthResponseModel.class);
        }

    }

    public static ProgramModelList getProgramModel() {
        SharedPreferences preferences = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        String modelString = preferences.getString("programModel", "");
        if (modelString.equalsIgnoreCase("")) {
            return new ProgramModelList();
        } else {
            Gson gson = new Gson();
            return gson.fromJson(modelString, ProgramModelList.class);
        }

    }

    /**
     * With no stored date this returns the current moment minus one calendar day, e.g. a call at
     * 09:30 returns 09:30 of the previous day; Calendar.add carries across month and year
     * boundaries.
     */
    public static Date getSyncDate() {
        SharedPreferences preferences = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        String dateString = preferences.getString("syncDate", "");
        if (dateString.equalsIgnoreCase("")) {
            Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            c.add(Calendar.DATE, -1);
            Date yesterday = c.getTime();
            return yesterday;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(dateString, Date.class);
        }

    }

    public static TranslateModel getTranslateModel() {
        SharedPreferences preferences = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        String modelString = preferences.getString("translateModel", "");
        if (modelString.equalsIgnoreCase("")) {
            return new TranslateModel();
        } else {
            Gson gson = new Gson();
            return gson.fromJson(modelString, TranslateModel.class);
        }

    }

    public static String getUserUnitsText() {
        return getUserModel().getUnitsText();
    }

    public static FetchUserModel getUserModel() {
        SharedPreferences preferences = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        String modelString = preferences.getString("userModel", "");
        if (modelString.equalsIgnoreCase("")) {
            return new FetchUserModel();
        } else {
            Gson gson = new Gson();
            return gson.fromJson(modelString, FetchUserModel.class);
        }

    }

    public static MainApplication getInstance() {
        return instance;
    }

    /**
     * Timber.plant adds a tree rather than replacing one, so this runs once from onCreate; a
     * second call would log every message twice.
     */
    private void plantTimberTree() {
        Timber.plant(new ReleaseTree());
    }

    /**
     * commit blocks until the flag is written, in this setter and the next.
     */
    public static void setChatNewMessagesState(boolean state) {
        getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("chatNewMessagesState", state).commit();
    }

    public static void setNewNotificationState(boolean state) {
        getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("newNotificationState", state).commit();
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the process's first activity starts, including on
     * return from the background; the event goes to the default bus, where BaseActivity's indexed
     * onSyncTodayFitnessDataEvent receives it on the main thread.
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Sync today's fitness data whenever the app comes to the foreground
        if (event == Lifecycle.Event.ON_START) {
            EventBus.getDefault().post(new SyncTodayFitnessDataEvent());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before anything else so every static helper that goes through getContext works from
        // here on.
        instance = this;

        // Lets AppCompat load vector drawables from resources inside other drawables, such as
        // selectors, on older Android versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        plantTimberTree();

        // onStateChanged acts only on ON_START, so other process events delivered to this observer
        // are ignored.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);


        // installDefaultEventBus sets the bus that EventBus.getDefault returns, with
        // MyEventBusIndex supplying handler lookups for the indexed classes; it throws if a
        // default bus already exists, so it must run before any code calls EventBus.getDefault.
        EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();
    }
}
