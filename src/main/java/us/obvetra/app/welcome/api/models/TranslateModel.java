package us.obvetra.app.welcome.api.models;

import java.util.HashMap;

/**
 * The app's translations: each key to its text.
 */
public class TranslateModel extends HashMap<String, String> {
}
