package com.quavidex.fty.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public class FileUtils {

    /**
     * Writes the stream to dir/name (replacing any file there), closes the stream and returns the
     * file. An I/O failure is thrown unchecked.
     */
    public static File saveFile(InputStream in, String dir, String name) {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = input.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file;
    }
}
