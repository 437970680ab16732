/*
 * Empty EventBus event; BaseActivity logs it for every started activity.
 */
package us.obvetra.app.core.event;

public class BillingEvent {
}
