// Stand-in for a shrunk-name logging library class called by app/log/Logger.java (written from its callers; logs through android.util.Log).
// Prints to android.util.Log.
package c.a.a.k;

import android.util.Log;

public class a_2 {
    public void a(int level, String tag, String message) {
        Log.println(level, tag, message);
    }
}
