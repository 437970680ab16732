/*
 * Holds a fetched user's email, names, units text and preferred workout mode. Only the workout
 * mode has a setter; Gson fills the other fields by setting them directly, and the stored-settings
 * tests read them back through these getters.
 */
package us.obvetra.app.profile.api.models.response.fetchUser;

public class FetchUserModel {
    private String email;
    private String firstName;
    private String lastName;
    private String unitsText;
    private String preferredWorkoutMode;

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getUnitsText() {
        return unitsText;
    }

    public String getPreferredWorkoutMode() {
        return preferredWorkoutMode;
    }

    public void setPreferredWorkoutMode(String preferredWorkoutMode) {
        this.preferredWorkoutMode = preferredWorkoutMode;
    }
}
