// Stand-in for the Firebase Analytics client: logs what it would send.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import java.util.TreeMap;
import org.json.JSONObject;

public final class FirebaseAnalytics {
    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        var sent = new TreeMap<String, Object>();
        for (String key : params.keySet())
            sent.put(key, params.get(key));
        // This only logs under tag FA, sorted by key, unlike Firebase, which sends the event.
        Log.i("FA", "event " + name + " " + new JSONObject(sent));
    }

    public void setUserProperty(String name, String value) {
        Log.i("FA", "user property " + name + "=" + value);
    }

    public void setUserId(String id) {
        Log.i("FA", "user id " + id);
    }
}
