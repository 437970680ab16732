/*
 * Holds one current PIN and a list of PINs that starts empty rather than null. addPin only appends
 * and keeps duplicates, leaving the current PIN to setCurrentPin.
 */
package us.obvetra.app.core.api.models.base;

import java.util.ArrayList;
import java.util.List;

import us.obvetra.app.welcome.api.models.application.ApplicationPinModel;

public class ClientPinModel {
    private ApplicationPinModel currentPin;
    private List<ApplicationPinModel> pins = new ArrayList<>();

    public ApplicationPinModel getCurrentPin() {
        return currentPin;
    }

    public void setCurrentPin(ApplicationPinModel currentPin) {
        this.currentPin = currentPin;
    }

    public void addPin(ApplicationPinModel pin) {
        pins.add(pin);
    }
}
