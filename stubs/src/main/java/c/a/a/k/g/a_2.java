// Stand-in for a shrunk-name logging library class called by app/log/Logger.java (written from its callers; logs through android.util.Log).
// Prints to files in a folder, named by the file-name rule; a new file gets the writer's header.
package c.a.a.k.g;

import java.io.File;

public class a_2 {
    private final b_2 builder;
    private File current;

    a_2(b_2 builder) {
        this.builder = builder;
    }

    public synchronized void a(int level, String tag, String message) {
        File file = new File(builder.dir, builder.fileName.a(level, System.currentTimeMillis()));
        if (!file.equals(current)) {
            file.getParentFile().mkdirs();
            current = file;
            builder.writer.b(file);
        }
        builder.writer.a(tag + ": " + message);
    }

    public static class b_2 {
        final String dir;
        c.a.a.k.g.d.c_2 fileName;
        c.a.a.k.g.e.a_2 writer = new c.a.a.k.g.e.a_2();

        public b_2(String dir) {
            this.dir = dir;
        }

        public b_2 a(c.a.a.k.g.d.c_2 fileName) {
            this.fileName = fileName;
            return this;
        }

        public b_2 a(c.a.a.k.g.b.d backup) {
            return this;
        }

        public b_2 a(c.a.a.h.c_2 flattener) {
            return this;
        }

        public b_2 a(c.a.a.k.g.e.a_2 writer) {
            this.writer = writer;
            return this;
        }

        public a_2 a() {
            return new a_2(this);
        }
    }
}
