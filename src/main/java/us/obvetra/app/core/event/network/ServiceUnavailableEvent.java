/*
 * Empty EventBus event; BaseActivity logs it for any started activity.
 */
package us.obvetra.app.core.event.network;

public class ServiceUnavailableEvent {
}
