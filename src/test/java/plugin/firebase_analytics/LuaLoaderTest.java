/*
 * Tests the plugin's Lua functions by running Lua through Example.run and comparing the lines the
 * Firebase stub logs under tag FA with the expected list.
 */
package plugin.firebase_analytics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LuaLoaderTest {
    private static String sent(String calls) {
        Example.run("fa = require 'plugin.firebase_analytics' assert(fa.init()) " + calls);
        return ShadowLog.getLogsForTag("FA").stream().map(log -> log.msg).toList().toString();
    }

    @Test
    public void logEvent() {
        // Keys come out sorted, the boolean arrives as the string "true", a call with no table
        // gives {}, and a nested table must raise an error.
        assertEquals("[event e {\"b\":\"true\",\"n\":2.5,\"s\":\"x\"}, event e {}]", sent(
                "fa.logEvent('e', {n = 2.5, s = 'x', b = true}) fa.logEvent('e') assert(not pcall(fa.logEvent, 'e', {{}}))"));
    }

    @Test
    public void setUserProperty() {
        // Passing nil reaches Firebase as null.
        assertEquals("[user property f=x, user property f=null]", sent("fa.setUserProperty('f', 'x') fa.setUserProperty('f', nil)"));
    }

    @Test
    public void setUserId() {
        assertEquals("[user id u]", sent("fa.setUserId('u')"));
    }
}
