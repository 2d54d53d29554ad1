/*
 * Static logging facade. Every method first checks the shared initialized flag, then forwards the
 * message only when debugEnabled is true. It forwards to g.e(tag).b(), using one method letter per
 * level: info a, debug b, warn c, verbose d, error e, wtf f. Overloads without a tag use TAG.
 * LogSetup.init must run first: it sets debugEnabled, builds a config, collects an android printer
 * plus an optional file printer, registers them through g.a and only then sets initialized.
 */
package app.log;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import c.a.a.g;

import cn.com.cynoro.networkconfig.R;

import java.io.File;

public class Logger {
    /**
     * Used by every overload that takes no tag, and by the warning in checkInitialized.
     */
    private final static String TAG = "c";
    /**
     * Passed with MAX_FILE_SIZE into the file printer chain built in LogSetup.init.
     */
    private static final int MAX_FILE_COUNT = 20;//最大文件数量
    /**
     * 1 * 1024 * 1024 = 1,048,576 bytes.
     */
    private static final int MAX_FILE_SIZE = 1 * 1024 * 1024;  //最大日志文件大小

    /**
     * Becomes true only as the last step of LogSetup.init, after the printers are registered.
     * While false, each logging call writes one error line through android Log.
     */
    public static boolean initialized = false;
    /**
     * Public and static, so it gates every logging method at once. LogSetup.init overwrites it
     * with its isDebug argument.
     */
    public static boolean debugEnabled = false;

    public static void info(String tag, String message) {
        checkInitialized();
        if (debugEnabled) {
            g.e(tag).b().a(message);
        }
    }

    public static void debug(String tag, String message) {
        checkInitialized();
        if (debugEnabled) {
            g.e(tag).b().b(message);
        }
    }

    public static void warn(String tag, String message) {
        checkInitialized();
        if (debugEnabled) {
            g.e(tag).b().c(message);
        }
    }

    public static void error(String tag, String message) {
        checkInitialized();
        if (debugEnabled) {
            g.e(tag).b().e(message);
        }
    }

    public static void error(String message) {
        checkInitialized();
        if (debugEnabled) {
            g.e(TAG).b().e(message);
        }
    }

    public static void verbose(String tag, String message) {
        checkInitialized();
        if (debugEnabled) {
            g.e(tag).b().d(message);
        }
    }

    /**
     * Plain alias for info(String), so it uses TAG and the a level method.
     */
    public static void log(String message) {
        info(message);
    }

    public static void info(String message) {
        checkInitialized();
        if (debugEnabled) {
            g.e(TAG).b().a(message);
        }
    }

    public static void debug(String message) {
        checkInitialized();
        if (debugEnabled) {
            g.e(TAG).b().b(message);
        }
    }

    public static void warn(String message) {
        checkInitialized();
        if (debugEnabled) {
            g.e(TAG).b().c(message);
        }
    }

    public static void wtf(String tag, String message) {
        checkInitialized();
        if (debugEnabled) {
            g.e(tag).b().f(message);
        }
    }

    public static void wtf(String message) {
        checkInitialized();
        if (debugEnabled) {
            g.e(TAG).b().f(message);
        }
    }

    /**
     * Same path as info(String), but passes the throwable along with the message.
     */
    public static void info(String message, Throwable throwable) {
        checkInitialized();
        if (debugEnabled) {
            g.e(TAG).b().a(message, throwable);
        }
    }

    public static void debug(String message, Throwable throwable) {
        checkInitialized();
        if (debugEnabled) {
            g.e(TAG).b().b(message, throwable);
        }
    }

    /**
     * Only writes a warning; it neither throws nor returns anything. The caller goes on to test
     * debugEnabled either way, so nothing is logged before init unless the flag was set directly.
     */
    private static void checkInitialized() {
        if (!initialized) {
            Log.e(TAG, "未初始化Log配置...");
        }
    }

    public static class LogSetup {
        public LogSetup() {
        }

        /**
         * debugEnabled is assigned before anything else, and initialized only after g.a succeeds.
         * An exception part-way through therefore leaves initialized false.
         */
        public void init(final Context context, boolean isDebug, boolean toFile) {
            debugEnabled = isDebug;
            // 调试时输出全部级别，否则不输出
            c.a.a.b_2 config = new c.a.a.b_2.a_2()
                    .b(isDebug ? Integer.MIN_VALUE : Integer.MAX_VALUE)
                    .a(context.getString(R.string.global_tag))
                    .g()
                    .a(2)
                    .a(new com.elvishew.xlog.formatter.c.a.a_2())
                    .a(new c.a.a.i.b_2("blacklist1", "blacklist2", "blacklist3"))
                    .b();

            // The android printer is registered in both branches below; only the file printer is
            // optional.
            c.a.a.k.a_2 androidPrinter = new c.a.a.k.a_2();

            c.a.a.k.g.a_2 filePrinter = null;
            // getExternalCacheDir() returns null when external storage is unavailable, and
            // file logging is then skipped.
            File cacheDir = toFile ? context.getExternalCacheDir() : null;
            // The file printer exists only when toFile is true and the cache dir is available.
            // Files go under <external cache>/log.
            if (cacheDir != null) {
                filePrinter = new c.a.a.k.g.a_2.b_2(new File(cacheDir.getAbsolutePath(), "log").getPath())
                        .a(new DateFormatter())
                        .a(new c.a.a.k.g.b.d(MAX_FILE_SIZE, MAX_FILE_COUNT))
                        .a((c.a.a.h.c_2) new c.a.a.h.a_2())
                        .a(new c.a.a.k.g.e.a_2() {
                            // super.b(file) runs before the header is handed to a, so the base
                            // handling of the new file comes first.
                            @Override
                            public void b(File file) {
                                super.b(file);
                                a("\n>>>>>>>>>>>>>>>> File Header >>>>>>>>>>>>>>>>" +
                                        "\nDevice Manufacturer: " + Build.MANUFACTURER +
                                        "\nDevice Model       : " + Build.MODEL +
                                        "\nAndroid Version    : " + Build.VERSION.RELEASE +
                                        "\nAndroid SDK        : " + Build.VERSION.SDK_INT +
                                        "\nApp PackageName    : " + context.getPackageName() +
                                        "\nApp VersionName    : " + getAppVersionName(context) +
                                        "\nApp VersionCode    : " + getVersionCodeString(context) +

                                        "\n<<<<<<<<<<<<<<<< File Header <<<<<<<<<<<<<<<<\n\n"
                                );
                            }
                        }).a();
            }
            // Picks one of the two g.a overloads, depending on whether a file printer was built.
            if (filePrinter == null) {
                g.a(config, androidPrinter);
            } else
                g.a(config, androidPrinter, filePrinter);
            initialized = true;
        }

        /**
         * Returns versionName, or null when the package lookup fails. String concatenation then
         * puts "null" into the file header.
         */
        public String getAppVersionName(Context context) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), PackageManager.GET_ACTIVITIES);
                String vs = packageInfo.versionName;
                return vs;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Concatenation with "" turns the long into text; a failed lookup shows "0".
         */
        public String getVersionCodeString(Context context) {
            return getAppVersionCode(context) + "";
        }

        /**
         * Below API 28 (P) it reads the int versionCode field; from P on it uses
         * getLongVersionCode. Any exception is printed and the method falls through to return 0.
         */
        public static long getAppVersionCode(Context context) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                PackageManager pm = context.getPackageManager();
                try {
                    PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                            0);
                    return pi.versionCode;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                PackageManager pm = context.getPackageManager();
                try {
                    PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                            0);
                    return pi.getLongVersionCode();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return 0;
        }
    }

}
