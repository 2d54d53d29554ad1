// Stand-in for LuaJava's LuaState (org.keplerproject:luajava, not served): the stack calls BleLuaManager makes,
// run on the served org.luaj:luaj-jse. Indexes as in Lua: negative from the top, positive from the bottom.
package org.keplerproject.luajava;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.jse.JsePlatform;

import java.util.ArrayList;
import java.util.List;

public class LuaState {
    private Globals globals = new Globals();
    private final List<LuaValue> stack = new ArrayList<>();

    /**
     * Replaces every global with a fresh standard set, whereas LuaJava opens the libraries into
     * the existing state and keeps globals already defined.
     */
    public synchronized void openLibs() {
        globals = JsePlatform.standardGlobals();
    }

    public synchronized int LdoFile(String fileName) {
        try {
            globals.loadfile(fileName).call();
            return 0;
        } catch (LuaError e) {
            stack.add(LuaValue.valueOf(String.valueOf(e.getMessage())));
            return 1;
        }
    }

    public synchronized void getGlobal(String name) {
        stack.add(globals.get(name));
    }

    public synchronized void pushString(String s) {
        stack.add(LuaValue.valueOf(s));
    }

    public synchronized void pushString(byte[] bytes) {
        stack.add(LuaValue.valueOf(bytes));
    }

    public synchronized void pushInteger(int i) {
        stack.add(LuaValue.valueOf(i));
    }

    /**
     * errFunc is ignored here, whereas in Lua a nonzero value gives the stack index of a message
     * handler.
     */
    public synchronized int pcall(int nArgs, int nResults, int errFunc) {
        LuaValue[] args = new LuaValue[nArgs];
        for (int i = nArgs - 1; i >= 0; i--) {
            args[i] = stack.remove(stack.size() - 1);
        }
        LuaValue function = stack.remove(stack.size() - 1);
        try {
            Varargs result = function.invoke(args);
            for (int i = 1; i <= nResults; i++) {
                stack.add(result.arg(i));
            }
            return 0;
        } catch (LuaError e) {
            stack.add(LuaValue.valueOf(String.valueOf(e.getMessage())));
            return 2;
        }
    }

    public synchronized String toString(int idx) {
        LuaValue v = stack.get(idx < 0 ? stack.size() + idx : idx - 1);
        return v.isstring() ? v.tojstring() : null;
    }

    public synchronized void pop(int n) {
        for (int i = 0; i < n && !stack.isEmpty(); i++) {
            stack.remove(stack.size() - 1);
        }
    }
}
