// Stand-in for a shrunk-name logging library class called by app/log/Logger.java (written from its callers; logs through android.util.Log).
package c.a.a.h;

public class a_2 implements c_2 {
}
