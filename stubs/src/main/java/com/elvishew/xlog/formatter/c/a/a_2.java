// Stand-in for a shrunk-name logging library class called by app/log/Logger.java (written from its callers; logs through android.util.Log).
package com.elvishew.xlog.formatter.c.a;

public class a_2 {
}
