/*
 * Bridges Lua scripts to Firebase Analytics. When Lua loads the plugin, invoke registers four
 * functions under the plugin's module name. init must run first: it creates the FirebaseAnalytics
 * instance kept in the shared field. logEvent, setUserProperty and setUserId all call that field,
 * so using them before init throws NullPointerException. logEvent turns its optional Lua parameter
 * table into a Bundle through bundleFromTable.
 */
package plugin.firebase_analytics;

import android.os.Bundle;

import com.ansca.corona.CoronaEnvironment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.naef.jnlua.JavaFunction;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class LuaLoader implements JavaFunction {
    private FirebaseAnalytics analytics;

    // Numbers become doubles, strings stay strings, and booleans become the strings "true" or
    // "false". A nil or absent argument gives an empty Bundle. Each key is read with checkString.
    private Bundle bundleFromTable(LuaState L, int index) {
        Bundle bundle = new Bundle();
        if (!L.isNoneOrNil(index)) {
            // A nil key on the stack makes next start from the table's first entry.
            L.pushNil();
            while (L.next(index)) {
                switch (L.type(-1)) {
                    case NUMBER:
                        bundle.putDouble(L.checkString(-2), L.checkNumber(-1));
                        break;
                    case STRING:
                        bundle.putString(L.checkString(-2), L.checkString(-1));
                        break;
                    case BOOLEAN:
                        bundle.putString(L.checkString(-2), L.checkBoolean(-1) ? "true" : "false");
                        break;
                    default:
                        // Any other value type, such as a nested table, aborts the whole
                        // conversion rather than skipping the entry.
                        throw new UnsupportedOperationException("FirebaseAnalytics.bundleFromTable: Values must be boolean, string or number");
                }
                // Only the value is popped; next needs the key left on the stack to find the
                // following entry.
                L.pop(1);
            }
        }
        return bundle;
    }

    public int invoke(LuaState L) {
        // The module name comes from the first argument Lua passes to the loader.
        String plugin_name = L.toString(1);
        NamedJavaFunction[] luaFunctions = new NamedJavaFunction[]{
                new initFunction(),
                new logEventFunction(),
                new setUserPropertyFunction(),
                new setUserIdFunction()
        };
        L.register(plugin_name, luaFunctions);
        // Returns one value, the module table that register leaves on the stack.
        return 1;
    }

    private class initFunction implements NamedJavaFunction {
        @Override
        public String getName() {
            return "init";
        }

        @Override
        public int invoke(LuaState L) {
            // The outer field is set here and read by the other three functions.
            analytics = FirebaseAnalytics.getInstance(CoronaEnvironment.getCoronaActivity());
            L.pushBoolean(true);
            return 1;

        }
    }

    private class logEventFunction implements NamedJavaFunction {
        @Override
        public String getName() {
            return "logEvent";
        }

        @Override
        public int invoke(LuaState L) {
            String eventName = L.checkString(1);
            analytics.logEvent(eventName, bundleFromTable(L, 2));
            return 0;
        }
    }

    private class setUserPropertyFunction implements NamedJavaFunction {
        @Override
        public String getName() {
            return "setUserProperty";
        }

        @Override
        public int invoke(LuaState L) {
            String name = L.checkString(1);
            String value = null;
            // A nil or missing second argument is passed on as a null value.
            if (!L.isNil(2))
                value = L.checkString(2);
            analytics.setUserProperty(name, value);
            return 0;
        }
    }

    private class setUserIdFunction implements NamedJavaFunction {
        @Override
        public String getName() {
            return "setUserId";
        }

        @Override
        public int invoke(LuaState L) {
            // checkString raises a Lua error for a non-string argument, so unlike setUserProperty
            // this accepts no nil.
            String id = L.checkString(1);
            analytics.setUserId(id);
            return 0;
        }
    }

}
