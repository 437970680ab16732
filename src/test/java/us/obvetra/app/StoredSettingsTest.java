/*
 * Checks what MainApplication keeps in shared preferences: the OAuth token, API environment,
 * client PINs, user model, program lists, last sync date, translations and screen flags. Each test
 * starts from a freshly created application with empty preferences, so the first assertion in each
 * test shows a default before anything is saved.
 */
package us.obvetra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

import us.obvetra.app.core.constants.BaseApiType;
import us.obvetra.app.profile.api.models.response.fetchUser.FetchUserModel;
import us.obvetra.app.signIn.api.models.response.signIn.OauthResponseModel;
import us.obvetra.app.welcome.api.models.TranslateModel;
import us.obvetra.app.welcome.api.models.application.ApplicationPinModel;

public class StoredSettingsTest extends AppTest {
    private final Gson gson = new Gson();

    /**
     * Opens the same preferences file the app writes to, so tests can check its keys directly.
     */
    private static SharedPreferences preferences() {
        return MainApplication.getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
    }

    @Test
    public void oauthTokenRoundTripsAndNullClearsIt() {
        // Before any save, the getter returns a model whose fields are all null, which Gson writes
        // as an empty object rather than null.
        assertEquals("{}", gson.toJson(MainApplication.getOauthTokenModel()));
        String token = "{\"access_token\":\"a1\",\"token_type\":\"bearer\",\"expires_in\":3600,\"refresh_token\":\"r1\"}";
        MainApplication.saveOauthToken(gson.fromJson(token, OauthResponseModel.class));
        // Gson writes the fields in declaration order, and none is null here, so matching text
        // shows all four values came back, the long expiry included.
        assertEquals(token, gson.toJson(MainApplication.getOauthTokenModel()));
        MainApplication.saveOauthToken(null);
        // After an explicit null save the getter returns null, unlike the empty default model.
        assertNull(MainApplication.getOauthTokenModel());
    }

    @Test
    public void apiEnvironmentSwitchesBaseApi() {
        // Production is the default environment.
        assertEquals("https://api.production-backend.example", MainApplication.getBaseApi());
        MainApplication.setApiEnvironment(BaseApiType.DEVELOPMENT);
        assertEquals("https://api.development-backend.example", MainApplication.getBaseApi());
        MainApplication.setApiEnvironment(BaseApiType.PRODUCTION);
        assertEquals("https://api.production-backend.example", MainApplication.getBaseApi());
    }

    @Test
    public void addedPinsAreKeptAndTheLastIsCurrent() {
        // The default has no current PIN, which Gson omits, and an empty list.
        assertEquals("{\"pins\":[]}", gson.toJson(MainApplication.getClientPinModel()));
        // Reading the default does not write it to preferences.
        assertFalse(preferences().contains("clientPinModel"));
        MainApplication.addApplicationPin(gson.fromJson("{\"pin\":\"1111\"}", ApplicationPinModel.class));
        MainApplication.addApplicationPin(gson.fromJson("{\"pin\":\"2222\"}", ApplicationPinModel.class));
        // Each added PIN becomes current, so the later one wins.
        assertEquals("2222", MainApplication.getCurrentPin());
        // Both PINs stay in the list in the order they were added.
        assertEquals("{\"currentPin\":{\"pin\":\"2222\"},\"pins\":[{\"pin\":\"1111\"},{\"pin\":\"2222\"}]}",
                gson.toJson(MainApplication.getClientPinModel()));
    }

    @Test
    public void userModelIsStoredWithWorkoutModeDefaulted() {
        MainApplication.saveUserModel(gson.fromJson("{\"email\":\"ann@example.com\",\"firstName\":\"Ann\","
                + "\"lastName\":\"Lee\",\"unitsText\":\"kg\",\"preferredWorkoutMode\":\"\"}", FetchUserModel.class));
        assertEquals("ann@example.com", MainApplication.getUserEmail());
        assertEquals("Ann", MainApplication.getUserFirstName());
        assertEquals("Lee", MainApplication.getUserLastName());
        assertEquals("kg", MainApplication.getUserUnitsText());
        // An empty workout mode is saved as undefined.
        assertEquals("undefined", MainApplication.getUserModel().getPreferredWorkoutMode());
        MainApplication.saveUserModel(gson.fromJson("{}", FetchUserModel.class));
        // A missing mode also reads back as undefined.
        assertEquals("undefined", MainApplication.getUserModel().getPreferredWorkoutMode());
        MainApplication.saveUserModel(gson.fromJson("{\"preferredWorkoutMode\":\"video\"}", FetchUserModel.class));
        // A non-empty mode is kept as given.
        assertEquals("video", MainApplication.getUserModel().getPreferredWorkoutMode());
    }

    @Test
    public void programListsRoundTrip() {
        // Both defaults are empty lists, not null.
        assertEquals("{\"programs\":[]}", gson.toJson(MainApplication.getProgramModel()));
        assertEquals("{\"nutritionPrograms\":[]}", gson.toJson(MainApplication.getNutritionProgramModel()));
        // The element type is open, so plain strings round-trip.
        MainApplication.saveProgramModel(Arrays.asList("strength", "cardio"));
        MainApplication.saveNutritionProgramModel(Arrays.asList("keto"));
        assertEquals("{\"programs\":[\"strength\",\"cardio\"]}", gson.toJson(MainApplication.getProgramModel()));
        assertEquals("{\"nutritionPrograms\":[\"keto\"]}", gson.toJson(MainApplication.getNutritionProgramModel()));
    }

    @Test
    public void syncDateIsStoredAndUnreadableTextKeepsIt() throws Exception {
        long dayAgo = System.currentTimeMillis() - 24 * 3600_000L;
        // one calendar day is 23 to 25 hours across a daylight-saving change
        assertTrue(Math.abs(MainApplication.getSyncDate().getTime() - dayAgo) <= 3600_000L + 60_000L);

        // The expected instant is parsed in UTC, independent of the device zone.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date stored = utc.parse("2026-03-04 05:06:07");
        TimeZone deviceZone = TimeZone.getDefault();
        // Moving the default zone away from UTC means a parse that used the device zone would give
        // a different instant.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // The trailing Z marks UTC, so the stored date must equal the UTC instant.
            MainApplication.saveSyncDateString("2026-03-04T05:06:07Z");
            assertEquals(stored, MainApplication.getSyncDate());
            // Null, empty and differently formatted text are each ignored, and the previous date
            // stays in place.
            MainApplication.saveSyncDateString(null);
            MainApplication.saveSyncDateString("");
            MainApplication.saveSyncDateString("04.03.2026");
            assertEquals(stored, MainApplication.getSyncDate());

            Date later = new Date(stored.getTime() + 3600_000L);
            // A Date saved directly round-trips to the same millisecond.
            MainApplication.saveSyncDate(later);
            assertEquals(later, MainApplication.getSyncDate());
        } finally {
            // The default zone is JVM-wide, so it is restored for later tests.
            TimeZone.setDefault(deviceZone);
        }
    }

    @Test
    public void translationsGetRealLineBreaks() {
        TranslateModel translations = new TranslateModel();
        // The Java literal holds a backslash and the letter n, not a line break.
        translations.put("welcome", "Hello\\nthere");
        MainApplication.saveTranslateModel(translations);
        // Saving turns that two-character pair into a real newline.
        assertEquals("Hello\nthere", MainApplication.getTranslateModel().get("welcome"));
    }

    @Test
    public void screenFlagsAreStored() {
        // The flag is false until it is set.
        assertFalse(MainApplication.isHomePageRefresh());
        MainApplication.setHomePageRefresh(true);
        MainApplication.setChatNewMessagesState(true);
        MainApplication.setNewNotificationState(true);
        assertTrue(MainApplication.isHomePageRefresh());
        // Reading the raw keys shows that each setter writes through to preferences.
        assertTrue(preferences().getBoolean("chatNewMessagesState", false));
        assertTrue(preferences().getBoolean("newNotificationState", false));
    }
}
