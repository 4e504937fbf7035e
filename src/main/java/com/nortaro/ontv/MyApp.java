package com.nortaro.ontv;

import android.app.Application;
import android.content.Context;

/**
 * Application of the app. Keeps the application context for code that has no context of its
 * own, such as LoginRepository and RetrofitFactory.
 */
public class MyApp extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }
}
