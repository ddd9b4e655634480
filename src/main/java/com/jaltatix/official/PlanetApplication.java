/*
 * onCreate stores the instance in a static field and starts Kotpref. Every static accessor and
 * ContextHolder method returns that field, so they give null if called before onCreate. The
 * instance getters and setters read and write PrefsStore with fixed key strings and defaults,
 * except the token key, which comes from PrefsStore's constants. The account value lives only in
 * memory.
 */
package com.jaltatix.official;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.chibatching.kotpref.Kotpref;
import com.jaltatix.official.tools.PrefsStore;

/**
 * The application: holds the app context for the code that has none at hand, and the app-wide state, kept in
 * PrefsStore (all but the account value, which the auth response sets on every start).
 */
public class PlanetApplication extends Application {

    /**
     * Set once in onCreate and never cleared. It holds the application itself, which lives as long
     * as the process.
     */
    public static Context context;
    public static final ContextHolder contextHolder = new ContextHolder();

    /**
     * Static, so every instance reads the same value. It is never saved, and it starts empty in
     * each new process.
     */
    private static String value = "";

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Kotpref needs a context before any of its preference models is read.
        Kotpref.INSTANCE.init(this);
    }

    public static Context getContext() { return context; }
    /**
     * The cast holds because context is only ever assigned this.
     */
    public static Application get() { return (Application) context; }
    public static Application getInstance() { return get(); }
    public static Application app() { return get(); }

    public static final class ContextHolder {
        public Context getContext() { return context; }
        public Context provideContext() { return context; }
        public Context appContext() { return context; }
    }

    private static PrefsStore prefs() { return PrefsStore.Companion.getInstance(); }

    public String getValue() { return value; }
    public void setValue(String jwt) { value = jwt; }

    /** The token that ApiClient keeps as cachedToken. */
    public String getToken() { return prefs().getPreference(PrefsStore.ConstantsHolder.Companion.tokenKey(), ""); }

    /** The device id (Context.getDeviceId() is a platform member of another type, so the name differs). */
    public String getAppDeviceId() {
        // Reads through the static context, so onCreate must have run first.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public boolean getConsentGiven() { return prefs().getPreference("consentGiven", false); }
    public void setConsentGiven(boolean given) { prefs().putPreference("consentGiven", given); }

    /**
     * Defaults to false when nothing has been stored.
     */
    public boolean isFirstRun() { return prefs().getPreference("isFirstRun", false); }
    public void setFirstRun(boolean firstRun) { prefs().putPreference("isFirstRun", firstRun); }

    public boolean isShowMask() { return prefs().getPreference("showMask", true); }
    public void setShowMask(boolean show) { prefs().putPreference("showMask", show); }

    public int getLaunchCount() { return prefs().getPreference("launchCount", 0); }
    /**
     * Reads the stored count, or 0 if there is none, and stores it plus one, so the first call
     * stores 1.
     */
    public void incrementLaunchCount() { prefs().putPreference("launchCount", getLaunchCount() + 1); }
}
