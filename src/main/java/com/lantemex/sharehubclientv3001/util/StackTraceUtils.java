/*
 * Renders a Throwable's printStackTrace output, including its cause chain, into a String.
 */
package com.lantemex.sharehubclientv3001.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StackTraceUtils {

    public static String stackTraceToString(Throwable e) {

        StringWriter writer = new StringWriter();

        PrintWriter printWriter = null;
        try {
            printWriter = new PrintWriter(writer);
            // Anything thrown while printing is swallowed and the text written so far is returned;
            // a null argument yields an empty string.
            e.printStackTrace(printWriter);
        } catch (Exception e1) {
        } catch (Throwable e1) {
        } finally {
            if (printWriter != null) {
                printWriter.close();
            }
        }
        String errorMsg = writer.toString();
        return errorMsg;
    }
}
