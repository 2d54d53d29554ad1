// Stand-in for a shrunk-name logging library class called by app/log/Logger.java (written from its callers; logs through android.util.Log).
// Names the log file for a level and time.
package c.a.a.k.g.d;

public interface c_2 {
    String a(int logLevel, long timestamp);

    boolean a();
}
