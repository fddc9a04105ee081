// Stand-in for JNLua's LuaState: a stack of LuaJ values, 1 its bottom, -1 its top.
package com.naef.jnlua;

import java.util.ArrayList;
import org.luaj.vm2.*;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.jse.JsePlatform;

public class LuaState {
    private final ArrayList<LuaValue> stack = new ArrayList<>();

    public static void run(String name, JavaFunction loader, String chunk) {
        Globals globals = JsePlatform.standardGlobals();
        globals.get("package").get("preload").set(name, function(loader));
        globals.load(chunk).call();
    }

    private static LuaValue function(JavaFunction function) {
        return new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                LuaState L = new LuaState();
                for (int i = 1; i <= args.narg(); i++)
                    L.stack.add(args.arg(i));
                int results = function.invoke(L);
                return varargsOf(L.stack.subList(L.stack.size() - results, L.stack.size()).toArray(new LuaValue[0]));
            }
        };
    }

    private LuaValue get(int index) {
        int i = index < 0 ? stack.size() + index : index - 1;
        return i >= 0 && i < stack.size() ? stack.get(i) : LuaValue.NONE;
    }

    /**
     * Nil and booleans become text here, unlike JNLua, which gives null for anything but strings
     * and numbers.
     */
    public String toString(int index) {
        return get(index).tojstring();
    }

    public boolean isNil(int index) {
        return get(index) == LuaValue.NIL;
    }

    public boolean isNoneOrNil(int index) {
        return get(index).isnil();
    }

    public LuaType type(int index) {
        return LuaType.values()[get(index).type()];
    }

    public String checkString(int index) {
        return get(index).checkjstring();
    }

    public double checkNumber(int index) {
        return get(index).checkdouble();
    }

    public boolean checkBoolean(int index) {
        return get(index).checkboolean();
    }

    public void pushNil() {
        stack.add(LuaValue.NIL);
    }

    public void pushBoolean(boolean b) {
        stack.add(LuaValue.valueOf(b));
    }

    public void pop(int n) {
        stack.subList(stack.size() - n, stack.size()).clear();
    }

    public boolean next(int index) {
        Varargs entry = get(index).next(stack.remove(stack.size() - 1));
        if (entry.arg1().isnil())
            return false;
        stack.add(entry.arg1());
        stack.add(entry.arg(2));
        return true;
    }

    /**
     * The moduleName is ignored and the table is only pushed, unlike JNLua, which also stores it
     * in package.loaded.
     */
    public void register(String moduleName, NamedJavaFunction[] functions) {
        LuaTable module = new LuaTable();
        for (NamedJavaFunction f : functions)
            module.set(f.getName(), function(f));
        stack.add(module);
    }
}
