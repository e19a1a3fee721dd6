/*
 * Static helpers that read display size, density and orientation from the application context's
 * resources, convert between px, dp and sp, and adjust window flags, window width and
 * display-cutout handling. Some values are cached in static fields on their first non-zero read
 * and are not refreshed after that. The cached-width and cached-height helpers, and the methods
 * built on them, therefore report the size seen at first use. getScreenWidth, getScreenHeight,
 * getShortSide and getLongSide read the current metrics on every call instead. Hidden platform
 * fields and methods are reached by reflection, and each such lookup falls back to 0 or a plainer
 * value when it throws.
 */
package com.bralefen.infra.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class DisplayUtils {
	/**
	 * Multiplier applied by getGoldenRatioSize.
	 */
	public static final float goldenRatio = 0.618f;//黄金比例
	public static boolean smartBarFlag = false;
	public static int cachedScreenWidth = 0;// 缓存的LCD（屏）宽
	public static int cachedScreenHeight = 0;// 缓存的LCD（屏）高
	static private float cachedRotation = 0;
	public static int cachedRealScreenHeight = 0;
	static private String logTag = "DisplayUtils";

	public static int getCachedScreenWidth() {
		// Zero means not yet read. After the first read the width is kept even if the orientation
		// or window size changes later, so it can differ from getScreenWidth.
		if(cachedScreenWidth == 0){
			cachedScreenWidth = AppEnv.getAppContext().getResources().getDisplayMetrics().widthPixels;
		}
		return cachedScreenWidth;
	}

	@Deprecated //请使用getScreenHeight()
	public static int getCachedScreenHeight() {
		if(cachedScreenHeight == 0){
			cachedScreenHeight = AppEnv.getAppContext().getResources().getDisplayMetrics().heightPixels;
		}
		return cachedScreenHeight;
	}

	public static int getScreenHeight() {
		return AppEnv.getAppContext().getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 手机宽度像素值
	 */
	public static int getScreenWidth() {
		return AppEnv.getAppContext().getResources().getDisplayMetrics().widthPixels;
	}
	public static int getShortSide(){
		return Math.min(AppEnv.getAppContext().getResources().getDisplayMetrics().widthPixels,
				AppEnv.getAppContext().getResources().getDisplayMetrics().heightPixels);
	}

	public static int getLongSide(){
		return Math.max(AppEnv.getAppContext().getResources().getDisplayMetrics().widthPixels,
				AppEnv.getAppContext().getResources().getDisplayMetrics().heightPixels);
	}

	/**
	 * Uses the cached pair, so the answer is fixed at first use; getShortSide reads the current
	 * metrics instead.
	 */
	public static int getMinScreenSide() {
		int width = getCachedScreenWidth();
		int height = getCachedScreenHeight();
		return width > height ? height : width;
	}

	public static int getMaxScreenSide() {
		int width = getCachedScreenWidth();
		int height = getCachedScreenHeight();
		return width > height ? width : height;
	}

	public static int getStatusBarHeight(Context context){
		int statusHeight = 0;
		try{
			// The platform's internal dimension class is loaded by name, and the value of its
			// status_bar_height field is used as a resource id. Any failure, such as a missing
			// class or field, is printed and 0 is returned.
			Class clazz =	Class.forName("com.android.internal.R$dimen");
			Object object = clazz.newInstance();
			int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());

			statusHeight = context.getResources().getDimensionPixelSize(height);
		}catch (Exception  e){
			e.printStackTrace();
		}
		return statusHeight;
	}
	/**
	 * 获取手机屏幕真实高度
	 */
	public static int getRealScreenHeight() {

		if (cachedRealScreenHeight == 0) {// 只在最开始进行及时计算，因为这个函数不一定获取到的就是唯一的屏高，部分手机可能变化。
			Display dis = ((WindowManager) (AppEnv.getAppContext())
					.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

			DisplayMetrics dm = new DisplayMetrics();
			dis.getMetrics(dm);
			cachedRealScreenHeight = dm.heightPixels;
			// On API 14 to 16 the hidden getRawHeight is called by reflection, and on 17 and later
			// getRealSize fills a Point. Both can count system bar area that
			// DisplayMetrics.heightPixels leaves out. When the reflective call throws, the metrics
			// height read above is kept.
			if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 17) {
				try {
					cachedRealScreenHeight = (Integer) Display.class.getMethod("getRawHeight").invoke(dis);
				} catch (Exception ignored) {}
			} else if (Build.VERSION.SDK_INT >= 17) {
				try {
					Point realSize = new Point();
					Display.class.getMethod("getRealSize", Point.class).invoke(dis, realSize);
					cachedRealScreenHeight = realSize.y;
				} catch (Exception ignored) {}
			}

			// A zero or negative result falls back to the cached metrics height.
			if(cachedRealScreenHeight <= 0) {
				cachedRealScreenHeight = getCachedScreenHeight();
			}
		}

		return cachedRealScreenHeight;
	}

	public static int pxToDp(float px) {
		// Adding 0.5 before the int cast rounds to nearest for non-negative input. For example, 45
		// px at density 2.0 gives 22.5 + 0.5 = 23.
		return (int) (px / AppEnv.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
	}
	public static int dpToPx(float dp) {
		return dpToPx(AppEnv.getAppContext(), dp);
	}

	public static int dpToPx(Context context, float dp) {
		// Example: 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to 28 px.
		return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static float getDensity() {
		return AppEnv.getAppContext().getResources().getDisplayMetrics().density;
	}

	public static boolean hasSmartBar(){
		try{
			// getMethod throws when Build has no hasSmartBar method, so the result is true only
			// when that method exists. The method itself is never invoked.
			Method method = Build.class.getMethod("hasSmartBar");
			return method  != null ;
		}catch (Exception  e){
			return false;
		}
	}

	public static int getSmartBarHeight(Context context){
		if(!hasSmartBar()){
			return 0;
		}
		int height = 0;
		try{
			Class clazz =	Class.forName("com.android.internal.R$dimen");
			Object object = clazz.newInstance();
			// Uses the same reflection as getStatusBarHeight with a different field name; any
			// failure leaves the height at 0.
			int tempHeight = Integer.parseInt(clazz.getField("mz_action_button_min_height").get(object).toString());

			height = context.getResources().getDimensionPixelSize(tempHeight);
		}catch (Exception  ignored){
		}
		return height;
	}
	/**
	 * 魅族手机状态栏深色图标设置
	 */
	public static int setMeizuStatusBarDarkIcon(Window win, boolean dark) {

		// Returns 0 when the vendor method is absent, 2 when the flag fields can't be read or
		// written, and 1 otherwise. A null window also returns 1, with nothing changed.
		if(!hasSmartBar()){
			return 0;
		}
		if(win != null){
			try {
				WindowManager.LayoutParams lp = win.getAttributes();
				Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
				Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
				darkFlag.setAccessible(true);
				meizuFlags.setAccessible(true);
				// The static bit mask is set or cleared in the window's flag word. setAttributes
				// is needed so the window picks up the edited params.
				int bit = darkFlag.getInt(null);
				int value = meizuFlags.getInt(lp);
				if (dark) {
					value |= bit;
				} else {
					value &= ~bit;
				}
				meizuFlags.setInt(lp, value);
				win.setAttributes(lp);
			} catch (Exception e) {
				e.printStackTrace();
				return 2;
			}
		}

		return 1;
	}

	public static boolean isLandscape(Context context) { // 是否为横屏
		Configuration configuration = context.getResources().getConfiguration();

		return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public static float getRotation2(Context context) {
		// Zero doubles as "not yet read", so a display at rotation 0 is queried again on every
		// call. Any other rotation is cached and never updated after that.
		if (cachedRotation == 0) {
			cachedRotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getRotation();
		}
		return cachedRotation;
	}

	/**
	 * px转sp
	 */
	public static int pxToSp(Context context, float pxValue) {
		// scaledDensity includes the user's font scale, so sp conversions follow the system text
		// size setting.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}

	public static int spToPx(Context context, float spValue){
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	public static void setWindowLayout(final Window window, int gravity) {
		if(window == null){
			return;
		}

		Context context = AppEnv.getAppContext();

		WindowManager.LayoutParams lp = window.getAttributes();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		// In landscape the width is 80% of the longer side, so 2400x1080 gives 1920 px, and the
		// gravity is applied. In portrait the window spans the full width and the gravity argument
		// is not used.
		if (isLandscape(context)) {
			lp.width = (int)(Math.max(dm.widthPixels, dm.heightPixels) * 0.8f);
			lp.gravity = gravity;
		} else {
			lp.width = dm.widthPixels;
		}
		window.setAttributes(lp);
	}

	public static boolean isLandscapeNow() {

		Configuration configuration = AppEnv.getAppContext().getResources().getConfiguration();
		// Undefined or square orientations fall through to false, the same as portrait.
		if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			return true;
		} else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
			return false;
		}
		return false;
	}

	public static int getColor2(int colorId) {
		return AppEnv.getAppContext().getResources().getColor(colorId);
	}

	/**
	 * 设置全屏还是非全屏
	 * @param fullScreen
	 */
	public static void setFullScreen(Activity activity, boolean fullScreen) {
		WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
		// FLAG_FULLSCREEN is set through the attributes object, while FLAG_LAYOUT_NO_LIMITS uses
		// addFlags and clearFlags. The two flags are toggled together, so a full-screen window can
		// also lay out beyond the screen bounds.
		if (fullScreen) {
			attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			activity.getWindow().setAttributes(attr);
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

		} else {
			attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			activity.getWindow().setAttributes(attr);
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}

	public static boolean isFullScreen(Activity activity) {
		int flags = activity.getWindow().getAttributes().flags;
		// FLAG_FULLSCREEN has the value 1024, so the masked result equals 1024 only when that flag
		// is set.
		return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 1024;
	}

	public static int getDimensionPixelSize2(Context context, int dimensionId) {
		return context.getResources().getDimensionPixelSize(dimensionId);
	}

	public static Bitmap getScaledBitmap(String filePath){
		// decodeFile returns null for a missing or undecodable file, and the method then returns
		// null.
		Bitmap originalBitmap = BitmapFactory.decodeFile(filePath);
		if(originalBitmap==null){
			return null;
		}
		int originalWidth = originalBitmap.getWidth();
		int originalHeight = originalBitmap.getHeight();
		float scaledWidth = (float)getScreenWidth() / originalWidth;
		float scaledHeight = (float)getScreenHeight()/ originalHeight;
		// The smaller of the two ratios fits the whole image inside the current screen. A
		// 2160x1080 image on a 1080x2340 screen gives 0.5 and about 2.17, so the scale is 0.5 and
		// the result is 1080x540. Images smaller than the screen are scaled up.
		float scale = scaledWidth<scaledHeight ? scaledWidth : scaledHeight;
		Matrix matrix = new Matrix();
		matrix.postScale(scale,scale);

		Bitmap scaledBitmap = Bitmap.createBitmap(originalBitmap,0,0,originalWidth,originalHeight,matrix,true);
		Log.d(logTag, "**getScaledBitmap**originalBitmap filePath="+filePath
				+",originalWidth="+originalWidth
				+",originalHeight="+originalHeight
				+",scale="+scale+",ScreenWidth="+getScreenWidth()+",getCurScrHeight="+getScreenHeight());
		return scaledBitmap;
	}

	/**
	 * 判断全面屏
	 */
	public static boolean isLongScreen() {
		// Ratio of the longer cached side to the shorter one. For example, 2340x1080 gives about
		// 2.17, which is above 16/9 (about 1.78), so the result is true.
		float scale = Math.max(getCachedScreenHeight(), getCachedScreenWidth()) * 1.0f / Math.min(getCachedScreenHeight(), getCachedScreenWidth());
		if (scale > 16.0f / 9) {
			return true;
		} else {
			return false;
		}
	}


	public static float getDimension2(int resId) {
		return AppEnv.getAppContext().getResources().getDimension(resId);

	}


	public static void adaptNotchScreen(Activity activity, View view, int color) {
		// Returns early only for a null activity, since any non-null argument is already an
		// Activity.
		if (!(activity instanceof Activity)) {
			return;
		}
		//Android version must be from P
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			//android pie official API
			WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
			// SHORT_EDGES lets the window draw into the cutout area on the short edges. The view
			// and color arguments are not used on this branch.
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			activity.getWindow().setAttributes(lp);
			Log.d(logTag, "Android9.0及以上使用Google官方API适配刘海屏");
		} else {
			Log.d(logTag, "PRODUCT="+DeviceUtils.product+",MODEL="+DeviceUtils.model+",MANUFACTURER="+Build.MANUFACTURER.toLowerCase()+",BRAND="+Build.BRAND.toLowerCase());

			if(DeviceUtils.isOppoHeteromorphism()) {
				//oppo refer to the heteromorphic screen access document
				if(activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
					// The property is split on commas and colons into integers, and entries 1 and
					// 3 are taken as the top and bottom Y. For example, "10,0:90,80" gives 0 and
					// 80, so an 80 px strip. A non-numeric entry or fewer than four entries
					// throws.
					String heteromorphismSystemProperty = DeviceUtils.getSystemProperty("ro.oppo.screen.heteromorphism");
					final String splitTag = ",|:";
					String splitStrs[] = heteromorphismSystemProperty.split(splitTag);
					ArrayList<Integer> rectSpitData = new ArrayList<>();
					for(String splitStr : splitStrs){
						rectSpitData.add(Integer.parseInt(splitStr));
					}
					int startY = rectSpitData.get(1);
					int endY = rectSpitData.get(3);
					int statusHeight = endY - startY;
					applyNotchMargin(activity, view, statusHeight, color);
					Log.d(logTag, "API<28，oppo手机适配刘海屏");
				}
			}
		}
	}

	private static void applyNotchMargin(Activity activity, View view, int topMargin, int color) {

		// The content FrameLayout gets a coloured strip of height topMargin at index 0, so it is
		// drawn beneath later children. The target view is pushed down by the same margin so it
		// starts below the strip. The view's layout params must be MarginLayoutParams or the cast
		// throws, and color is a colour resource id resolved through getColor2.
		FrameLayout decorView = activity.getWindow().getDecorView().findViewById(android.R.id.content);

		View blackview = new View(activity);
		blackview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topMargin));
		blackview.setBackgroundColor(getColor2(color));
		decorView.addView(blackview, 0);

		ViewGroup.MarginLayoutParams lp =(ViewGroup.MarginLayoutParams) view.getLayoutParams();

		lp.topMargin = topMargin;
		view.requestLayout();

	}

	/**
	 * 返回黄金比例尺寸
	 * @param size 尺寸
	 */
	public static int getGoldenRatioSize(float size) {
		// Rounds to nearest: a size of 100 gives 61.8 + 0.5, which truncates to 62.
		return (int) (size *goldenRatio + 0.5f);
	}
}
