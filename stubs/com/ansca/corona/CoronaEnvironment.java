// Stand-in for Corona: the host sets the activity that plugins get.
package com.ansca.corona;

import android.app.Activity;

public final class CoronaEnvironment {
    public static Activity coronaActivity;

    public static Activity getCoronaActivity() {
        return coronaActivity;
    }
}
