/*
 * Sets a Robolectric activity as Corona's, then runs Lua text in fresh globals where a require of
 * the plugin name is served by its LuaLoader.
 */
package plugin.firebase_analytics;

import android.app.Activity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start: does Corona's part and runs example/main.lua.
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Each call makes new Lua globals, so nothing in Lua carries over between runs.
     */
    static void run(String chunk) {
        CoronaEnvironment.coronaActivity = Robolectric.setupActivity(Activity.class);
        LuaState.run("plugin.firebase_analytics", new LuaLoader(), chunk);
    }

    @Test
    public void main() {
        run("dofile('example/main.lua')");
    }
}
