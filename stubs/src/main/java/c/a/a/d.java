// Stand-in for a shrunk-name logging library class called by app/log/Logger.java (written from its callers; logs through android.util.Log).
// A logger for one tag: a info, b debug, c warn, d verbose, e error, f assert.
package c.a.a;

import android.util.Log;

public class d {
    private final String tag;

    d(String tag) {
        this.tag = tag;
    }

    public d b() {
        return this;
    }

    private void print(int level, String message) {
        if (level < g.config.level || g.config.filter != null && g.config.filter.tags.contains(tag)) {
            return;
        }
        g.androidPrinter.a(level, tag, message);
        if (g.filePrinter != null) {
            g.filePrinter.a(level, tag, message);
        }
    }

    public void a(String message) {
        print(Log.INFO, message);
    }

    public void a(String message, Throwable t) {
        print(Log.INFO, message + "\n" + Log.getStackTraceString(t));
    }

    public void b(String message) {
        print(Log.DEBUG, message);
    }

    public void b(String message, Throwable t) {
        print(Log.DEBUG, message + "\n" + Log.getStackTraceString(t));
    }

    public void c(String message) {
        print(Log.WARN, message);
    }

    public void d(String message) {
        print(Log.VERBOSE, message);
    }

    public void e(String message) {
        print(Log.ERROR, message);
    }

    public void f(String message) {
        print(Log.ASSERT, message);
    }
}
