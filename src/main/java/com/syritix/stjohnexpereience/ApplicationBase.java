/*
 * Sets up process-wide state once at startup: an analytics instance and the two typefaces held in
 * static fields, which any screen can read after Application.onCreate has run.
 */
package com.syritix.stjohnexpereience;

import android.app.Application;
import android.graphics.Typeface;

import com.google.firebase.analytics.FirebaseAnalytics;

public class ApplicationBase extends Application {

    public static FirebaseAnalytics analytics;
    public static Typeface typeFaceRegular;
    public static Typeface typeFaceSemibold;

    @Override
    public void onCreate() {
        super.onCreate();
        analytics = FirebaseAnalytics.getInstance(this);
        typeFaceRegular = Typeface.DEFAULT;
        typeFaceSemibold = Typeface.DEFAULT_BOLD;
    }
}
