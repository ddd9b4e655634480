// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics): the SDK starts only
// with the project's Google configuration, which the project does not hold. Plain stand-in: reports are dropped.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
    }

    /**
     * Keys are dropped here too; Crashlytics attaches them to later crash reports.
     */
    public void setCustomKey(String key, String value) {
    }
}
