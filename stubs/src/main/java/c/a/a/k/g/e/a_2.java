// Stand-in for a shrunk-name logging library class called by app/log/Logger.java (written from its callers; logs through android.util.Log).
// Writes lines to a log file; b(file) is called when a file is opened.
package c.a.a.k.g.e;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class a_2 {
    private File file;

    public void b(File file) {
        this.file = file;
    }

    public void a(String text) {
        try (FileWriter w = new FileWriter(file, true)) {
            w.write(text);
            w.write('\n');
        } catch (IOException ignored) {
        }
    }
}
