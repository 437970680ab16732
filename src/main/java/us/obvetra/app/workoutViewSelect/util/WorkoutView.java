/*
 * Workout view constants, each with a string value; UNDEFINED maps to undefined.
 */
package us.obvetra.app.workoutViewSelect.util;

public enum WorkoutView {
    UNDEFINED("undefined");

    private final String value;

    WorkoutView(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
