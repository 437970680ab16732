/*
 * Chooses which backend the app's base API address points at.
 */
package us.obvetra.app.core.constants;

public enum BaseApiType {
    PRODUCTION,
    DEVELOPMENT
}
