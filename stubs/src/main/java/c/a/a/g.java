// Stand-in for a shrunk-name logging library class called by app/log/Logger.java (written from its callers; logs through android.util.Log).
package c.a.a;

import c.a.a.k.a_2;

public class g {
    static b_2 config = new b_2.a_2().b();
    static a_2 androidPrinter = new a_2();
    static c.a.a.k.g.a_2 filePrinter;

    public static void a(b_2 config, a_2 androidPrinter) {
        a(config, androidPrinter, null);
    }

    public static void a(b_2 config, a_2 androidPrinter, c.a.a.k.g.a_2 filePrinter) {
        g.config = config;
        g.androidPrinter = androidPrinter;
        g.filePrinter = filePrinter;
    }

    public static d e(String tag) {
        return new d(tag);
    }
}
