// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): the SDK starts only with
// the project's Google configuration, which the project does not hold. Plain stand-in: events are dropped.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
    }
}
