/*
 * Static helpers for an Android app. They cover device identifiers, text and span formatting,
 * keyboard, notification, dialog and popup handling, null-tolerant collection checks, parsing of
 * "#...#" tag markers, and a few system intents. The identifier getters share lazily filled static
 * caches, so the first successful read fixes the value for the rest of the process. Many helpers
 * reach the application context through AppEnv.getAppContext() instead of taking a Context. All
 * tag methods share the one compiled tagPattern.
 */
package com.bralefen.infra.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Holds computeDeviceId's result; once it is non-null, even an empty string, it is returned
     * without recomputing.
     */
    private static String deviceId;
    private static String androidId;
    private static String boardPlatform;
    private static final Pattern tagPattern = Pattern.compile("#[^#]+#");

    /**
     * Returns the versionName from the app's own PackageInfo, or "" if the package lookup throws
     * NameNotFoundException.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取设备唯一标识符,由IMEI,设备信息码，系统ID等信息加密产生
     */
    public static String getUniqueId(){
        // Delegates to computeDeviceId, so it shares that method's cache.
        return computeDeviceId();
    }

    private static String imei;
    public static String getImei()
    {
        try {
            // A null or empty cached value triggers a fresh lookup on every call, so a failed read
            // is retried the next time.
            if(TextUtils.isEmpty(imei)) {
                TelephonyManager tm = (TelephonyManager) AppEnv.getAppContext().getSystemService(Context.TELEPHONY_SERVICE); // 取出IMEI
                imei = tm.getDeviceId();
                LivingLog.logVerbose("imei", "imei = " + imei);
            }
        } catch (Exception e) {
            LivingLog.logVerboseWithError("Utils", e.getLocalizedMessage(),e);
        } finally {
            // Returning from finally discards any exception from the try or catch block, so
            // callers get the current cache, possibly null, and never an exception.
            return imei;
        }
    }

    public static String imei2;
    @SuppressLint({"NewApi", "MissingPermission"})
    public static String getImei2()
    {
        try {
            // Uses the same retry rule as getImei: an empty or null cache is looked up again; a
            // null TelephonyManager leaves imei2 unchanged.
            if(TextUtils.isEmpty(imei2)) {
                TelephonyManager tm = (TelephonyManager) AppEnv.getAppContext().getSystemService(Context.TELEPHONY_SERVICE); // 取出IMEI
                if (tm != null) {
                    imei2 = tm.getImei();
                }
                LivingLog.logVerbose("imei2", "imei2 = " + imei2);
            }
        } catch (Exception e) {
            LivingLog.logVerboseWithError("Utils", e.getLocalizedMessage(),e);
        } finally {
            return imei2;
        }
    }


    public static void installApk(String fileName) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.fromFile(new File(fileName)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppEnv.getAppContext().startActivity(intent);
    }

    /**
     * Formats the string resource resId with args as format arguments and returns the text as a
     * SpannableStringBuilder with no spans; the offset loop works as described in
     * formatColoredText.
     */
    public static SpannableStringBuilder getHighlightedString(Context context,int resId,int inColor,int outColor,String... args) {
        String source = context.getString(resId,(Object[]) args);
        int[] outIndex = new int[args.length];
        String temp = "";
        for (int i=0;i<args.length;i++){
            if(i==0){
                outIndex[i] = source.indexOf(args[i]);
                temp = source.substring(outIndex[i] + 1, source.length());
            }else{
                int index = temp.indexOf(args[i]);
                outIndex[i] = outIndex[i-1] + index + 1;
                temp = temp.substring(index+1, temp.length());
            }
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(source);
        return spannable;
    }

    public static SpannableStringBuilder formatColoredText(Context context,String source,int inColor,int outColor,String... args) {
        String formedText = String.format(source, (Object[]) args);
        int[] outIndex = new int[args.length];
        String temp = "";
        // Finds each argument's start in the formatted text in order. The first is found with
        // indexOf over the whole text; each later one is searched in the remainder after the
        // previous match's first character, and the offset is added back. For "a 12 and 34" with
        // args "12","34": outIndex[0]=2, the remainder is "2 and 34", "34" sits at 6 in it, so
        // outIndex[1]=2+6+1=9.
        for (int i=0;i<args.length;i++){
            if(i==0){
                outIndex[i] = formedText.indexOf(args[i]);
                temp = formedText.substring(outIndex[i] + 1, formedText.length());
            }else{
                int index = temp.indexOf(args[i]);
                outIndex[i] = outIndex[i-1] + index + 1;
                temp = temp.substring(index+1, temp.length());
            }
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(formedText);
        for (int i=0;i<args.length;i++){
            // With outColor -1 every argument gets the fixed color; otherwise only the argument
            // whose index equals outColor does. EXCLUSIVE_INCLUSIVE lets text later inserted at a
            // span's end take the same color.
            if (outColor == -1 || outColor == i) {
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#b0b0b0")),
                        outIndex[i],
                        outIndex[i] + args[i].length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * Same formatting and offset search as formatColoredText, but the result is returned without
     * spans.
     */
    public static SpannableStringBuilder formatSpannableText(Context context,String source,int inColor,int outColor,String... args) {
        String formedText = String.format(source, (Object[]) args);
        int[] outIndex = new int[args.length];
        String temp = "";
        for (int i=0;i<args.length;i++){
            if(i==0){
                outIndex[i] = formedText.indexOf(args[i]);
                temp = formedText.substring(outIndex[i] + 1, formedText.length());
            }else{
                int index = temp.indexOf(args[i]);
                outIndex[i] = outIndex[i-1] + index + 1;
                temp = temp.substring(index+1, temp.length());
            }
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(formedText);
        return spannable;
    }

    public static SpannableStringBuilder concatColoredText(boolean needReset,String seperator,int[] colors,String... args){
        int length = args.length;
        StringBuffer text = new StringBuffer();
        text.delete(0, text.length());
        for (int i=0;i<length;i++) {
            // colors is indexed by the same i as args, so it needs at least args.length entries,
            // and each entry is a color resource id, not a color value.
            if (TextUtils.isEmpty(args[i])) {
                // An empty argument adds no text and gets no span.
                continue;
            }
            text.append(args[i]);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text.toString());
        // start counts only the characters appended, because skipped empty args add none. For args
        // "ab","","c", the spans are [0,2) with colors[0] and [2,3) with colors[2].
        int start = 0;
        for (int i=0;i<length;i++) {
            if (TextUtils.isEmpty(args[i])) {
                continue;
            }
            spannableStringBuilder.setSpan(new ForegroundColorSpan(AppEnv.getAppContext().getResources().getColor(colors[i])),start, start + args[i].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            start += args[i].length();
        }
        return spannableStringBuilder;
    }

    /**
     * Below 1000 the number is printed as is, including negatives. From 1000 it is divided by 1000
     * with suffix "k", and from 10000 by 10000 with suffix "w", one decimal each. For example,
     * 1234 gives "1.2k", 9999 gives "10.0k" and 15000 gives "1.5w".
     */
    public static String formatCount(long value) {
        String result = "";
        DecimalFormat df = new DecimalFormat("0.0");
        if (value < 1000) {
            result =  String.valueOf(value);
        }else if (value >= 1000 && value < 10000) {
            result =  df.format((float)value / 1000) + "k";
        }else if (value >= 10000){
            result =  df.format((float)value / 10000) + "w";
        }
        return result;
    }

    public static String getApkPackageName(String filePath) {
        PackageManager pm = AppEnv.getAppContext().getPackageManager();
        // If the file cannot be parsed as a package, getPackageArchiveInfo returns null and the
        // next line throws NullPointerException.
        PackageInfo info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        return info.packageName;
    }

    public static String formatFileSize(long size) {
        BigDecimal fileSize = new BigDecimal(size);
        // Sizes are divided to two decimals rounding away from zero. The MB form is used only when
        // the result exceeds 1, so exactly 1048576 bytes prints as "1024.0  KB ". For example,
        // 1572864 bytes prints "1.5  MB " and 1000 bytes prints "0.98  KB ".
        float num = fileSize.divide(new BigDecimal(1024 * 1024), 2, BigDecimal.ROUND_UP).floatValue();
        if (num > 1)
            return num + "  MB ";
        else {
            num = fileSize.divide(new BigDecimal(1024), 2, BigDecimal.ROUND_UP).floatValue();
            return num + "  KB ";
        }
    }

    public static String maskPhoneNumber(String phoneNumber) {
        // Only 11-character numbers without a leading '+' are masked; anything else, including
        // null, is returned unchanged.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.startsWith("+") || (phoneNumber.length() != 11)) {
            return phoneNumber;
        }
        // Keeps the first three and last four characters, e.g. "13812345678" becomes
        // "138****5678".
        return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, phoneNumber.length());
    }

    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static void showKeyboard(View v) {
        // Focus is requested first, and the keyboard is toggled only if the view actually took
        // focus; toggleSoftInput flips the current keyboard state rather than forcing it open.
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (v.isFocused()) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            v.invalidate();
        }
    }

    public static NotificationManager getNotificationManager(){
        return (NotificationManager) AppEnv.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Removes every notification this app has posted.
     */
    public static void cancelAllNotifications(){
        ((NotificationManager) AppEnv.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    public static void cancelNotification(int  id){
        ((NotificationManager) AppEnv.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }

    /**
     * Both tag and id must match the pair the notification was posted with.
     */
    public static void cancelNotificationByTag(String tag, int  id){
        ((NotificationManager) AppEnv.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(tag, id);
    }

    /**
     * 隐藏软键盘
     * @param activity
     */
    public static void hideKeyboardFromActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            // With no focused view there is no window token to hide the keyboard from, so nothing
            // happens.
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideKeyboardFromWindow(Activity activity,IBinder token) {
        if (activity == null) {
            return;
        }
        // The caller supplies the window token directly, so no focused view is needed; a null
        // activity makes this a no-op.
        InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(token,0);
    }

    public static boolean showSoftInput2(Context context, EditText et) {
        try {
            // Making the EditText focusable, also in touch mode, before requestFocus lets it
            // accept focus. The result is showSoftInput's own return value, or false if anything
            // throws.
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            et.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            return imm.showSoftInput(et, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A null list counts as empty; getListSize and isListNotEmpty build on this.
     */
    public static boolean isListEmpty(List<?> list) {
        return (null == list ) || list.size() <= 0;
    }

    public static boolean isQueueEmpty(Queue<?> queue) {
        return (null == queue ) || queue.size() <= 0;
    }

    public static boolean isQueueNotEmpty(Queue<?> queue) {
        return !isQueueEmpty(queue);
    }

    public static int getListSize(List<?> list) {
        return isListEmpty(list) ? 0 : list.size();
    }

    public static int getHashtableSize(Hashtable<?,?> hashtable) {
        return null == hashtable ? 0 : hashtable.size();
    }

    public static boolean isListNotEmpty(List<?> list) {
        return !isListEmpty(list);
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return (null == map ) || map.size() <= 0;
    }

    public static boolean isSparseArrayEmpty(SparseArray<?> sparseArray) {
        return (null == sparseArray ) || sparseArray.size() <= 0;
    }

    public static boolean isSparseArrayNotEmpty(SparseArray<?> sparseArray) {
        return !isSparseArrayEmpty(sparseArray);
    }

    public static int getSparseArraySize(SparseArray<?> sparseArray) {
        return null == sparseArray ? 0 : sparseArray.size();
    }

    public static boolean isMapNotEmpty(Map<?, ?> map) {
        return !isMapEmpty(map);
    }

    /**
     * Same test as isSparseArrayEmpty.
     */
    public static boolean isSparseEmpty(SparseArray<?> sparse) {
        return sparse == null || sparse.size() <= 0;
    }

    public static boolean isSparseNotEmpty(SparseArray<?> sparse) {
        return !isSparseEmpty(sparse);
    }

    /**
     * 获取当前Top的窗口的类名信息
     * @param context
     */
    public static String getTopActivityName(Context context) {
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Takes only the first running task; an empty result list would throw at get(0).
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        // This is the fully qualified class name, which isTopActivityOutsideApp compares against
        // the package name as a prefix.
        String shortClassName = runningTaskInfos.get(0).topActivity.getClassName();
        return shortClassName;
    }

    /**
     * 进程名
     * @param context
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans running processes for this process's pid and returns its name, or null when no
        // entry matches.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * 判断当前Top窗口是否不属于本应用
     * @param context
     */
    public static boolean isTopActivityOutsideApp(Context context) {
        String activityName = getTopActivityName(context);
        // A prefix test: any top activity whose class name does not start with the package name
        // counts as outside, even one running in this app but declared under another package.
        if (!activityName.startsWith(context.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * 计算DeviceId
     *
     * @return md5 of IMEI, android id and serial number
     */
    public static String computeDeviceId() {
        // Once cached, the value is returned directly, even when it was built from failed lookups.
        if (deviceId != null) {
            return deviceId;
        }
        String imei = "";
        String android_id = "";
        String serialno = "";
        try {
            TelephonyManager tm = (TelephonyManager) AppEnv.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            // If getDeviceId returns null, the concatenation below contributes the text "null" for
            // it; if it throws, imei stays "".
            imei = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The Android ID and the serial share one try block, so if the Settings read throws, the
        // serial is not read and stays "".
        try {
            android_id = Settings.System.getString(AppEnv.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            serialno = getSerialNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The cached value is the MD5 hex of the IMEI, Android ID and serial joined in that
            // order.
            deviceId = md5(imei + android_id + serialno);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    public static String getAndroidId() {
        // A null lookup result leaves the cache null, so the next call tries again.
        if (androidId != null) {
            return androidId;
        }
        try {
            androidId = Settings.System.getString(AppEnv.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    private static String getSerialNumber() {
        String serial = null;
        try {
            // Reads a system property through reflection on
            // android.os.SystemProperties.get(String); invoke ignores the receiver for a static
            // method, and any failure leaves serial null.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serial = (String) get.invoke(c, "ro.serialno");
        } catch (Exception e) {

        }
        return serial;
    }

    public static String getBoardPlatform() {
        // Cached only once non-empty; the same reflective property read as getSerialNumber is
        // repeated until it yields a value.
        if (!TextUtils.isEmpty(boardPlatform)) {
            return boardPlatform;
        }
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            boardPlatform = (String) get.invoke(c, "ro.board.platform");
        } catch (Exception e) {
        }
        return boardPlatform;
    }

    public static byte[] toUtf8Bytes(String string) {
        try {
            // UTF-8 is a charset every Java platform must support, so the default-charset fallback
            // below is not expected to run.
            return string.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return string.getBytes();
    }

    public static String md5(String string) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(toUtf8Bytes(string));
            byte[] results = digest.digest();
            StringBuffer buffer = new StringBuffer(64);
            for (int i = 0; i < results.length; i++) {
                // Masking with 255 turns the signed byte into 0..255, and values below 16 get a
                // leading zero so each byte gives exactly two lowercase hex digits. For example,
                // 0x0a becomes "0a", and the 16-byte digest yields 32 characters.
                int v = results[i] & 255;
                if (v < 16) {
                    buffer.append("0");
                }
                buffer.append(Integer.toHexString(v));
            }
            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * send by sms
     *
     */
    public static void sendSms(String number, String textContent) {
        // SENDTO with an smsto: Uri opens a messaging app with the number and body filled in; the
        // user still sends the message there.
        Intent smsIntent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:"+ number ));
        smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        smsIntent.putExtra("sms_body", textContent);
        AppEnv.getAppContext().startActivity(smsIntent);
    }

    /**
     * 判断应用是否安装
     *
     * @param packageName
     */
    public static boolean isAppInstalled(Context ctx, String packageName) {
        // A null context, a missing package, or any exception from the lookup all give false.
        boolean rc = false;
        if (ctx == null) {
            return false;
        }
        PackageManager pm = ctx.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            if (info != null) {
                rc = true;
            }
        } catch (Exception e) {
            rc = false;
        }
        return rc;
    }

    public static String removeTags(String input)
    {
        String lastTag = "";
        input = input.trim();
        // Repeats until a pass changes nothing, because removing one tag can join characters into
        // a new tag. For example, "##a#b#" first loses "#a#" and becomes "#b#", and the next pass
        // leaves "".
        while (!input.equals(lastTag))
        {
            Matcher m;
            lastTag = input;
            m = tagPattern.matcher(input);
            input = m.replaceAll("").trim();
        }
        return input;
    }

    public static String extractTagText(String input)
    {
        // Returns what lies between the first and last '#', e.g. "#cats#" gives "cats". Input with
        // no '#' or only one '#' makes substring throw StringIndexOutOfBoundsException.
        return input.substring(input.indexOf("#")+1, input.lastIndexOf("#"));
    }

    public static List<String> findTags(String input)
    {
        List<String> resultList = new ArrayList<String>();
        Matcher m;
        m = tagPattern.matcher(input);
        while (m.find())
        {
            String tag = input.substring(m.start(), m.end());
            resultList.add(tag);
            // Every occurrence of the found tag is removed and matching restarts on the shortened
            // text, so a repeated tag is reported once. For example, "#a# x #a# #b#" gives ["#a#",
            // "#b#"], in order of first appearance.
            input = input.replace(tag, "");
            m = tagPattern.matcher(input);
        }
        return resultList;
    }

    public static List<String> findTagContents(String input) {
        List<String> result = new ArrayList<String>();
        Matcher m = tagPattern.matcher(input);
        while (m.find()) {
            String tag = input.substring(m.start(), m.end());
            if (tag != null && tag.length() > 2) {
                // Stores the tag with its surrounding '#' characters stripped; the removal and
                // restart below work as in findTags.
                result.add(tag.substring(1, tag.length() - 1));
            }
            input = input.replace(tag, "");
            m = tagPattern.matcher(input);
        }
        return result;
    }

    /**
     * 扫描媒体文件
     *
     * @param context
     * @param path
     */
    public static void scanMediaFile(Context context, String path) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(path));
        scanIntent.setData(uri);
        context.sendBroadcast(scanIntent);
    }

    public static boolean isBlankAfterRemovingTags(String input)
    {
        Matcher m = tagPattern.matcher(input);
        while (m.find())
        {
            String tag = input.substring(m.start(), m.end());
            // Removes tags the same way as findTags and then checks whether only whitespace is
            // left, e.g. "#a# #b#" gives true.
            input = input.replace(tag, "");
            m = tagPattern.matcher(input);
        }
        return TextUtils.isEmpty(input.trim());
    }

    public static List<int[]> findTagRanges(String input)
    {
        List<int[]> resultList = new ArrayList<int[]>();
        Matcher m = tagPattern.matcher(input);
        // input is never changed here, so each new matcher resumes from the previous match's end.
        // The ranges are {start, end exclusive} and do not overlap. For example, "#a#b#c#" gives
        // [0,3] and [4,7], and the "b" between them is not part of a tag.
        for (int i = 0; m.find(i); m = tagPattern.matcher(input)) {
            int tagStart = m.start();
            i = m.end();
            int[] tagRange = { tagStart, i };
            resultList.add(tagRange);
        }
        return resultList;
    }

    public static List<int[]> findTagPositions(String input)
    {
        List<int[]> resultList = new ArrayList<int[]>();
        Matcher m = tagPattern.matcher(input);
        // Same scan and result as findTagRanges for the same input.
        for (int i = 0; m.find(i); m = tagPattern.matcher(input)) {
            int tagStart = m.start();
            i = m.end();
            int[] tagRange = { tagStart, i };
            resultList.add(tagRange);
        }
        return resultList;
    }

    public static void safeDismissPopup(PopupWindow popup) {
        // Only a showing popup is dismissed; any exception thrown by dismiss is swallowed.
        if (popup == null || !popup.isShowing()) {
            return;
        }
        try {
            popup.dismiss();
        } catch (Exception e) {

        }
    }

    public static boolean isPortrait(Activity activity) {
        // A null or finishing activity is reported as portrait, so isLandscape returns false for
        // it.
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        int roration = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (roration) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180: {
                return true;
            }
            case Surface.ROTATION_90:
            case Surface.ROTATION_270: {
                return false;
            }
        }
        return true;
    }

    public static boolean isLandscape(Activity activity) {
        return !isPortrait(activity);
    }

    public static boolean isDialogShowing(final Dialog dialog) {
        return dialog!=null && dialog.isShowing();
    }

    public static boolean isPopupShowing(PopupWindow popup) {
        return popup != null && popup.isShowing();
    }

    /**
     * Unlike safeDismissPopup, exceptions thrown by dismiss here reach the caller.
     */
    public static void dismissPopupIfShowing(PopupWindow popup) {
        if (popup == null) {
            return;
        }
        if (isPopupShowing(popup)) {
            popup.dismiss();
        }
    }

    /**
     *
     * <p>关闭Dialog</p>
     * @param dialog Dialog
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        if (isDialogShowing(dialog)) {
            dialog.dismiss();
        }
    }

    public static void setViewWidthToScreen(Activity activity, View mainView) {
        if (activity == null) {
            return;
        }
        // mainView must already have layout params; the width comes from the application's display
        // metrics, not the activity window.
        ViewGroup.LayoutParams lp = mainView.getLayoutParams();
        DisplayMetrics metrics = activity.getApplicationContext().getResources().getDisplayMetrics();
        lp.width = metrics.widthPixels;
        mainView.setLayoutParams(lp);
    }

    public static void setViewWidthToMinScreen(Activity activity, View mainView) {
        if (activity == null) {
            return;
        }
        ViewGroup.LayoutParams lp = mainView.getLayoutParams();
        DisplayMetrics metrics = activity.getApplicationContext().getResources().getDisplayMetrics();
        // Taking the smaller screen side gives the same width in both orientations, e.g. 1080 on a
        // 1080x2340 display.
        lp.width = Math.min(metrics.widthPixels, metrics.heightPixels);
        mainView.setLayoutParams(lp);
    }

    public static boolean isPackageInstalled(String packagename) {
        PackageInfo packageInfo = null;
        PackageManager pm = AppEnv.getAppContext().getPackageManager();
        try {
            // A missing package prints a stack trace and yields false.
            packageInfo = pm.getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo == null ? false : true;
    }

    /**
     * Both lists are sorted in place, so callers see their lists reordered and must pass mutable
     * lists. The test treats the lists as multisets: [3,1,2] and [2,3,1] are equal. Sizes are
     * compared before any sorting.
     */
    public static <T extends Comparable<T>> boolean areListsEqual(List<T> l1, List<T> l2) {
        if (l1.size() != l2.size()) {
            return false;
        }
        else {
            Collections.sort(l1);
            Collections.sort(l2);

            for (int idx = 0; idx < l1.size(); idx++) {
                if (!l1.get(idx).equals(l2.get(idx))) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Starts a new background thread on each call that posts runnable to the main looper about
     * every 618 ms for ten minutes, roughly 970 posts. The runnable therefore always runs on the
     * main thread, and the caller is given no handle to stop the posting early.
     */
    public static void postRepeatedly(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread("Utils-performPoll") {
            //10min时间
            private static final int TIMEOUT_VALUE = 600000;

            @Override
            public void run() {
                long timeMillis = System.currentTimeMillis();
                // The deadline is measured from when the thread starts running, and it is checked
                // before each sleep, so one last post can land just after ten minutes.
                while(!isTimeoutElapsed(timeMillis)) {
                    try {
                        //休眠618ms
                        Thread.sleep(618);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The post follows the sleep, so the first run comes about 618 ms after start;
                    // an interrupt only cuts that one sleep short.
                    handler.post(runnable);
                }
            }

            private boolean isTimeoutElapsed(long takenTimeMillis) {
                return System.currentTimeMillis() - takenTimeMillis >= TIMEOUT_VALUE;
            }
        }.start();
    }

    /**
     * 如果layout params为空的话，将默认设置为wrap_content
     * @param view
     */
    public static void ensureLayoutParams(View view) {
        if (view == null) {
            return;
        }
        if (view.getLayoutParams() == null) {
            // Only fills in missing params, using WRAP_CONTENT for both width and height; existing
            // params are kept.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public static boolean isActivityDestroyed(Activity activity) {
        if (activity == null) {
            return true;
        }
        if (activity.isFinishing()) {
            return true;
        }
        // isDestroyed exists only from API 17, hence the SDK check; on older versions only null
        // and finishing are detected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return true;
        }
        return false;
    }

    public static boolean isContextDestroyed(Context context) {
        if (context instanceof Activity) {
            return isActivityDestroyed((Activity)context);
        } else {
            // Contexts that are not Activities, such as the application context, are always
            // reported as not destroyed.
            return false;
        }
    }

    /**
     * 返回文件Uri，7.0及以上版本通过MediaStore查询或插入获取
     *
     * @param context
     * @param file
     */
    public static Uri getFileUri(Context context, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(file);
        } else {
            String filePath = file.getAbsolutePath();
            String[] projection = {MediaStore.Images.Media._ID};

            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        MediaStore.Images.Media.DATA + "=? ",
                        new String[]{filePath},
                        null); // order

                // When a row exists, its _ID is appended to the external images content Uri.
                // Otherwise a new row holding only the path is inserted, and the insert's result
                // is returned, which ContentResolver allows to be null.
                if (cursor != null && cursor.moveToFirst()) {
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                    return Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), "" + id);
                } else {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, filePath);
                    Uri mImageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    return mImageUri;
                }
            } finally {
                // Runs on both return paths inside the try, so the cursor is closed before either
                // Uri is handed back.
                if (cursor != null)
                    cursor.close();
            }
        }

        return uri;
    }

    public static void setTextIfChanged(TextView textView, CharSequence text) {
        if (textView == null) {
            return;
        }
        // TextUtils.equals compares characters only, so new text that differs only in its spans is
        // not applied.
        if (!TextUtils.equals(textView.getText(), text)) {
            textView.setText(text);
        }
    }

    public static boolean isZero(float f) {
        // Treats magnitudes up to 1e-6 as zero, e.g. 0.0000005f is zero but 0.00001f is not.
        return Math.abs(f) <= 1e-6f;
    }
}
