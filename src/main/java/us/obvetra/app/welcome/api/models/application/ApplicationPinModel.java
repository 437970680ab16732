/*
 * Holds one PIN string, filled by Gson and read through getPin.
 */
package us.obvetra.app.welcome.api.models.application;

public class ApplicationPinModel {
    private String pin;

    public String getPin() {
        return pin;
    }
}
