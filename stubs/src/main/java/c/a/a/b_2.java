// Stand-in for a shrunk-name logging library class called by app/log/Logger.java (written from its callers; logs through android.util.Log).
// The configuration: the lowest level logged and the tag filter.
package c.a.a;

public class b_2 {
    int level;
    c.a.a.i.b_2 filter;

    public static class a_2 {
        private final b_2 config = new b_2();

        public a_2 b(int level) {
            config.level = level;
            return this;
        }

        public a_2 a(String tag) {
            return this;
        }

        public a_2 g() {
            return this;
        }

        public a_2 a(int value) {
            return this;
        }

        public a_2 a(com.elvishew.xlog.formatter.c.a.a_2 formatter) {
            return this;
        }

        public a_2 a(c.a.a.i.b_2 filter) {
            config.filter = filter;
            return this;
        }

        public b_2 b() {
            return config;
        }
    }
}
