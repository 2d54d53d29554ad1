package com.quavidex.commonlibrary.log;

import android.util.Log;

/**
 * 打印当前类，方法，行号
 */
public class LogPrint {
    /**
     * Private constructor; every member is static, so the class is never instantiated.
     */
    private LogPrint() { }
    public static boolean isDebuggable() {
        // Fixed false, so no stack trace is ever built and no log line is ever written until this
        // value changes.
        return false;
    }
    private static final String TAG = "wch";
    /**
     * Caller details passed from getMethodNames to createLog. They hold only the values from the
     * most recent logging call.
     */
    static String className;
    static String methodName;
    static int lineNumber;

    //拼接当前类，方法名，行号到要打印的Log中
    private static String createLog(String log) {
        // Gives "[ Class.method(line) ]" followed by three spaces and the message.
        StringBuilder buffer = new StringBuilder();
        buffer.append("[ ");
        buffer.append(className);
        buffer.append(".");
        buffer.append(methodName);
        buffer.append("(").append(lineNumber).append(")");
        buffer.append(" ]");
        buffer.append("   ");
        buffer.append(log);

        return buffer.toString();
    }


    //获取当前类，方法名和行号
    private static void getMethodNames(StackTraceElement[] sElements) {
        // Element 0 is the logging method that created the Throwable, so element 1 is the code
        // that called it.
        className = sElements[1].getClassName();
        // Keeps only the text after the last dot, so com.a.Foo becomes Foo. A name with no dot
        // gives -1 + 1 = 0 and stays whole.
        className = className.substring(className.lastIndexOf(".") + 1);
        methodName = sElements[1].getMethodName();
        lineNumber = sElements[1].getLineNumber();
    }

    public static void e(String message) {
        if (!isDebuggable())
            return;

        // Throwable instance must be created before any methods
        getMethodNames(new Throwable().getStackTrace());
        Log.e(TAG, createLog(message));
    }

    public static void i(String message) {
        if (!isDebuggable())
            return;

        getMethodNames(new Throwable().getStackTrace());
        Log.i(TAG, createLog(message));
    }

    public static void d(String message) {
        if (!isDebuggable())
            return;

        getMethodNames(new Throwable().getStackTrace());
        Log.d(TAG, createLog(message));
    }

    public static void v(String message) {
        if (!isDebuggable())
            return;

        getMethodNames(new Throwable().getStackTrace());
        Log.v(TAG, createLog(message));
    }
    public static void w(String message) {
        if (!isDebuggable())
            return;

        getMethodNames(new Throwable().getStackTrace());
        // Unlike the other levels, the tag carries the thread id, for example "wch :12".
        Log.w(TAG + " :" + Thread.currentThread().getId(), createLog(message));
    }

    public static void wtf(String message) {
        if (!isDebuggable())
            return;

        getMethodNames(new Throwable().getStackTrace());
        Log.wtf(TAG, createLog(message));
    }

}
