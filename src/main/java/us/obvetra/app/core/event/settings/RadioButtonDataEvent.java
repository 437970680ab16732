/*
 * Empty EventBus event; EditOptionPickerDialog logs it while the dialog is started.
 */
package us.obvetra.app.core.event.settings;

public class RadioButtonDataEvent {
}
