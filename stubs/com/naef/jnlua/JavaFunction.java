// Stand-in for JNLua's JavaFunction: Java code that Lua calls.
package com.naef.jnlua;

public interface JavaFunction {
    int invoke(LuaState L);
}
