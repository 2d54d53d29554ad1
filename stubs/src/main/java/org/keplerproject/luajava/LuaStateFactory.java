// Stand-in for LuaJava (org.keplerproject:luajava, not served; a JNI library): hands on to the served org.luaj:luaj-jse.
package org.keplerproject.luajava;

public class LuaStateFactory {
    public static LuaState newLuaState() {
        return new LuaState();
    }
}
