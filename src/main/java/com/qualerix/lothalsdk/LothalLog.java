/*
 * Writes info and warning lines under one tag, each ending with the simple class name, method and
 * source line of the code that called the logger; null or empty messages are dropped.
 */
package com.qualerix.lothalsdk;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public final class LothalLog {

    public static void logInfo(String logInfo) {
        if (TextUtils.isEmpty(logInfo)) {
            return;
        }
        String info = logInfo+" "+getCallerInfo();
        Log.i("LothalSDK",info);
    }

    public static void logWarn(String logWarn) {
        if (TextUtils.isEmpty(logWarn)) {
            return;
        }

        String info = logWarn+" "+getCallerInfo();
        Log.w("LothalSDK",info);
    }


    private static String getCallerInfo(){
        // Index 4 is taken as the logger's caller, counting the stack-walk frames plus this method
        // and logInfo or logWarn; another wrapper layer would shift it. Only the text after the
        // last dot is kept, so com.qualerix.lothalsdk.AIFE becomes AIFE.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        String callStr = caller.getClassName();
        callStr=callStr.substring(callStr.lastIndexOf(".")+1);
        String typeName=callStr;
        String methodName=caller.getMethodName();
        int line= caller.getLineNumber();
        String info = String.format(Locale.getDefault(),"(%1$s.%2$s %3$dL)",typeName,methodName,line);
        return info;
    }
}
