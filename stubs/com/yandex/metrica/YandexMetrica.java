/*
 * Stand-in for com.yandex.metrica.YandexMetrica (Yandex AppMetrica analytics). The real library
 * refuses the placeholder API key that the app gives and its server can't be reached here, so
 * this class only logs the events and errors it is given (tag "YandexMetrica"). It has only the
 * members that the app calls.
 */
package com.yandex.metrica;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class YandexMetrica {
    private static final String TAG = "YandexMetrica";

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        Log.i(TAG, "activate " + config);
    }

    public static void reportEvent(String eventName) {
        Log.i(TAG, "event " + eventName);
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        Log.i(TAG, "event " + eventName + " " + attributes);
    }

    public static void reportError(String message, Throwable error) {
        Log.e(TAG, "error " + message, error);
    }
}
