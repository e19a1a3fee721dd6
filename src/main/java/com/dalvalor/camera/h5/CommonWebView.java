/*
 * A WebView subclass that exposes Java objects to page script. On API 17 and later it hands them
 * to the platform's addJavascriptInterface. Below that it keeps them in a name-to-object map and
 * loads a generated javascript: URL that defines a stub object on window for each name. Each stub
 * packs its call into a prefixed JSON message passed to prompt(), which handleJsPrompt parses;
 * invokeJsMethod then calls the matching public method by reflection and confirms the prompt with
 * the result. The generated script is cached in cachedScript until the map changes, and onResult
 * sends data back by loading a javascript: URL that calls a named page function.
 */
package com.dalvalor.camera.h5;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.bralefen.infra.utils.StringUtilsLite;
import com.dalvalor.camera.h5.bridge.IJSCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 封装了WebView以兼容3.x 与 4.x的JS调用
 *
 */
public class CommonWebView extends WebView implements IJSCallback {

    private static final boolean DEBUG = false;

    /**
     * Stub parameters are named with this prefix plus their index, so a two-argument method gets
     * arg0 and arg1.
     */
    private static final String ARG_PREFIX = "arg";
    /**
     * The keys of the JSON object each stub builds; handleJsPrompt reads the same keys back, so
     * the stub and the parser must use identical names.
     */
    private static final String OBJ_KEY = "obj";
    private static final String FUNC_KEY = "func";
    private static final String ARGS_KEY = "args";
    /**
     * Marks a prompt message as a bridge call; handleJsPrompt returns false for any message
     * without it, leaving that prompt to the caller.
     */
    public static final String PROMPT_PREFIX = "MyApp:";

    /**
     * getMethods also returns the public methods inherited from Object, so these names are skipped
     * when generating stubs.
     */
    private static final String[] RESERVED_METHODS = {
            "getClass", "hashCode", "notify", "notifyAll",
            "equals", "toString", "wait"
    };

    public CommonWebView(Context context) {
        super(context);

        initialize(context);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize(context);
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initialize(context);
    }

    /**
     * 重要: 这个在任何时候都必须赋值,因为如果该interfaces为null,
     * 会在injectInterfaces()中触发异常,js window对象就不会增加属性,造成js无法更新
     */
    private final HashMap<String, Object> interfaces = new HashMap<String, Object>();
    /**
     * The built injection script. Null or empty means injectInterfaces rebuilds it, and both
     * addJavascriptInterface and removeInterface reset it after changing the map.
     */
    private String cachedScript = null;


    /**
     * Every constructor calls this after the base WebView constructor has run.
     */
    private void initialize(Context context) {
        removeUnsafeInterfaces();
    }

    /**
     * 去除潜在的安全威胁
     */
    private void removeUnsafeInterfaces() {
        // Each removal has its own try, so a failure on one name does not skip the others.
        try {
            callWebViewMethod("removeJavascriptInterface", "searchBoxJavaBridge_");
        } catch (Exception e) {
        }
        try {
            callWebViewMethod("removeJavascriptInterface", "accessibility");
        } catch (Exception e) {
        }
        try {
            callWebViewMethod("removeJavascriptInterface", "accessibilityTraversal");
        } catch (Exception e) {
        }
    }

    /**
     * Looks up a single-String method declared on WebView, makes it accessible and invokes it on
     * this view. The four listed reflection exceptions are printed and not rethrown.
     */
    private void callWebViewMethod(String methodName, String param) {
        try {
            Method method = WebView.class.getDeclaredMethod(methodName, new Class[]{String.class});
            method.setAccessible(true);
            method.invoke(this, param);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }


    /**
     * 删除一个JavascriptInterface实例
     *
     * @param jsInterface : JavaScript代码用来调用Native代码的命名空间
     */
    public void removeInterface(String jsInterface) {
        // On API 17 and later the platform removes the interface. Older versions drop the name
        // from the map, clear the cache and inject a script rebuilt from the remaining entries.
        if (isJellyBeanMr1OrLater()) {
            callWebViewMethod("removeJavascriptInterface", jsInterface);
        } else {
            interfaces.remove(jsInterface);
            cachedScript = null;
            injectInterfaces();
        }
    }

    /**
     * 添加一个JavascriptInterface实例
     */
    @Override
    public void addJavascriptInterface(Object object, String name) {
        // A null or empty name is ignored.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (isJellyBeanMr1OrLater()) {
            super.addJavascriptInterface(object, name);
            return;
        }
        interfaces.put(name, object);
        cachedScript = null;
        injectInterfaces();
    }

    public boolean isHoneycombOrLater() {
        //Honeycomb -> API 11
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public boolean isJellyBeanMr1OrLater() {
        //JellyBeanMR1 -> API 17
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * 解析并代理JS调用
     *
     * @param view
     * @param url
     * @param message
     * @param defaultValue
     * @param result
     * @return true if this prompt is handled by {@link #PROMPT_PREFIX}
     */
    public boolean handleJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
        // check for marker string
        if (!message.startsWith(PROMPT_PREFIX)) {
            // A non-bridge prompt returns without touching result.
            return false;
        }

        // determine message content
        String content = message.substring(PROMPT_PREFIX.length());
        // The expected content is {obj, func, args}. getString and getJSONArray throw when a key
        // is missing, which leads to the catch block and the cancel below.
        try {
            final JSONObject json = new JSONObject(content);
            final String obj = json.getString(OBJ_KEY);
            final String func = json.getString(FUNC_KEY);
            final JSONArray jsonArgs = json.getJSONArray(ARGS_KEY);

            // An empty args array leaves args null, so invokeJsMethod looks up a method with no
            // parameters.
            Object[] args = null;
            if (jsonArgs != null) {
                int length = jsonArgs.length();
                if (length > 0) {
                    args = new Object[length];
                    for (int i = 0; i < length; i++) {
                        args[i] = jsonArgs.get(i);
                    }
                }
            }

            // A false result falls through to the cancel and false return below.
            if (invokeJsMethod(result, obj, func, args)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // defualt fall back
        result.cancel();
        return false;
    }

    /**
     * Finds the registered object by name and builds a parameter-type list from the JSON arguments
     * with getParamType. It then asks for the public method with exactly those types. For example,
     * args [3, "x"] look up func(int, String).
     */
    private boolean invokeJsMethod(JsPromptResult result, String obj, String func,
                                   Object[] args) {
        Object instance = interfaces.get(obj);
        boolean success = false;
        if (null == instance) {
            result.cancel();
            return false;
        }
        final int length = args != null ? args.length : 0;
        Class[] classes = null;
        if (length > 0) {

            classes = new Class[length];
            for (int i = 0; i < length; i++) {
                Class<?> paramType = getParamType(args[i]);
                classes[i] = paramType;
            }
        }

        try {
            Method m = instance.getClass().getMethod(func, classes);
            Object returnValue = m.invoke(instance, args);

            // Methods returning void give null from invoke, so they confirm with an empty string;
            // any other value is confirmed with its toString().
            boolean resultIsNull = (returnValue == null) || (returnValue.getClass() == void.class);
            result.confirm(resultIsNull ? "" : returnValue.toString());
            success = true;

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any lookup or invocation exception leaves success false, and the prompt is cancelled.
        if (!success) {
            result.cancel();
        }

        return success;
    }

    /**
     * Integer becomes int, Boolean becomes boolean, and every other class becomes String. For
     * example, a JSON 1.5 arrives as a Double and is looked up as a String parameter.
     */
    private Class<?> getParamType(Object param) {
        Class<?> paramType = param.getClass();

        // NOTE: 反射时会用到,所有基本类型参数都会被认为 Integer或者Boolean
        if (paramType == Integer.class) {
            paramType = int.class;
        } else if (paramType == Boolean.class) {
            paramType = boolean.class;
        } else {
            paramType = String.class;
        }

        return paramType;
    }

    /**
     * 防止injectInterface对象不存在,导致js脚本失效
     */
    public void reinjectInterfaces(WebView view) {
        // Reuses the cached script when there is one, so the stubs can be defined again after the
        // page's window object has been replaced.
        injectInterfaces();
    }

    public void injectInterfaces() {
        // A non-empty cache is loaded as it is; otherwise the script is built and stored first.
        if (!TextUtils.isEmpty(cachedScript)) {
            loadCachedScript();
            return;
        }

        // This is null when the map is empty, and loadCachedScript then loads nothing.
        cachedScript = buildInjectionScript();

        loadCachedScript();
    }

    /**
     * Exceptions from loadUrl are swallowed.
     */
    private void loadCachedScript() {
        try {
            if (!TextUtils.isEmpty(cachedScript)) {
                loadUrl(cachedScript);
            }
        } catch (Exception exception) {
        }
    }

    private String buildInjectionScript() {
        final int size = interfaces.size();
        // An empty map yields no script, which keeps the cache empty.
        if (size == 0) {
            cachedScript = null;
            return null;
        }

        Iterator itor = interfaces.entrySet().iterator();
        StringBuilder scriptBuilder = new StringBuilder();
        // Wraps all stub definitions in one function expression that is invoked right away.
        // Interfaces are added in HashMap iteration order.
        scriptBuilder.append("javascript:(")
                .append("function JsAddJavascriptInterface_(){");


        // An exception while adding an entry stops further entries, but the closing text is still
        // appended after the catch.
        try {
            while (itor.hasNext()) {
                Map.Entry entry = (Map.Entry) itor.next();
                String interfaceName = (String) entry.getKey();
                Object obj = entry.getValue();

                appendInterfaceScript(interfaceName, obj, scriptBuilder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // function end;
        scriptBuilder.append("})()");

        return scriptBuilder.toString();
    }

    /**
     * For one name, defines window.<name> only when it is undefined, as an object holding one
     * function per public method that is not reserved. For example, String get(int, String) on
     * "Bridge" gives get:function(arg0,arg1){ return
     * prompt(prefix+JSON.stringify({obj:'Bridge',func:'get',args:[arg0,arg1]})); }.
     */
    private void appendInterfaceScript(String interfaceName, Object instance,
                                       StringBuilder scriptBuilder) {
        if (TextUtils.isEmpty(interfaceName) || instance == null || scriptBuilder == null) {
            return;
        }
        Class<? extends Object> clazz = instance.getClass();
        Method[] methods = clazz.getMethods();

        scriptBuilder.append("if(typeof(window.")
                .append(interfaceName)
                .append(")!='undefined'){")
                .append("}else {")
                .append("    window.")
                .append(interfaceName)
                .append("={");

        for (Method method : methods) {
            final String name = method.getName();
            if (isReservedMethod(name)) {
                continue;
            }

            scriptBuilder.append("        ")
                    .append(name)
                    .append(":function(");

            // Writes arg0 through arg(n-1) separated by commas with no trailing comma. The same
            // list is written again below as the args array.
            int length = method.getParameterTypes().length;
            if (length > 0) {
                for (int i = 0; i < length - 1; i++) {
                    scriptBuilder.append(ARG_PREFIX).append(i).append(",");
                }
                scriptBuilder.append(ARG_PREFIX).append(length - 1);
            }

            scriptBuilder.append(") {");

            // function body
            if (method.getReturnType() != void.class) {
                scriptBuilder.append("            return ");
                scriptBuilder.append("prompt('");
                scriptBuilder.append(PROMPT_PREFIX);
                scriptBuilder.append("'+");
            } else {
                scriptBuilder.append("            prompt('");
                scriptBuilder.append(PROMPT_PREFIX);
                scriptBuilder.append("'+");
            }

            scriptBuilder.append("JSON.stringify(")
                    .append("{").append(OBJ_KEY).append(":'")
                    .append(interfaceName)
                    .append("',")
                    .append(FUNC_KEY).append(":'")
                    .append(name)
                    .append("',")
                    .append(ARGS_KEY).append(":[");

            if (length > 0) {
                for (int i = 0; i < length - 1; i++) {
                    scriptBuilder.append(ARG_PREFIX).append(i).append(",");
                }

                scriptBuilder.append(ARG_PREFIX).append(length - 1);
            }
            scriptBuilder.append("]})");
            scriptBuilder.append(");");
            scriptBuilder.append("        }, ");
        }

        scriptBuilder.append("    };")
                .append("}");
    }

    /**
     * A linear scan of RESERVED_METHODS that compares names exactly.
     */
    private boolean isReservedMethod(String name) {
        for (String reserved : RESERVED_METHODS) {
            if (reserved.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calls the page function named by the first argument. A JSON object is passed as one
     * single-quoted string after StringUtilsLite.escapeQuotes; a null object gives a call with no
     * arguments. An empty function name does nothing.
     */
    @Override
    public void onResult(String function, JSONObject json) {
        if (TextUtils.isEmpty(function)) {
            return;
        }

        if (json != null) {
            loadUrl("javascript:" + function + "('" + StringUtilsLite.escapeQuotes(json.toString()) + "')");
        } else {
            loadUrl("javascript:" + function + "()");
        }
    }

    /**
     * Any Throwable from the base call is printed and swallowed.
     */
    @Override
    public void setOverScrollMode(int overscrollmode) {
        try {
            super.setOverScrollMode(overscrollmode);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is empty, so calling this has no effect.
     */
    public void release() {
    }
}
