package us.obvetra.app.core.utils;

import android.util.Log;

import timber.log.Timber;

/**
 * Release logging: VERBOSE and DEBUG are dropped, INFO and above go to android.util.Log.
 */
public class ReleaseTree extends Timber.Tree {

    @Override
    protected boolean isLoggable(String tag, int priority) {
        return priority >= Log.INFO;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Timber has already appended the throwable's stack trace to the message
        Log.println(priority, tag, message);
    }
}
