/*
 * Builds map-service search requests from string parameter maps and routes each reply to one
 * method of a listener. Each search method first fills a parameter map from its arguments and from
 * instance settings (source tag, city name, user location, city limit), then asks getServerURL for
 * the base address. It creates a SearchRequest and executes it on the instance's Handler, with a
 * callback that stamps the keyword, page or id onto the SearchResult before forwarding it. Scheme
 * and test-server choice are static, so they are shared by every instance. Instance setters only
 * affect searches started after they are called, and the latest request of each kind is kept so a
 * cancel method can reach it.
 */
package com.norbelix.mobile.lbs.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Search {
	/**
	 * Static, so switching to the test host changes the URL built for every instance.
	 */
	private static boolean testServer = false;
	private static String defaultSrc = "map_app";
	private static String scheme = "http";
	private static String host = "api.map.example";
	private static String testHost = "testapiserver.map.example";
	private static String apiShowFields = "status,busline,citysuggestion,totalcount,pagesize,startcount,startkey,starttype,startpoi,endcount,endkey,endtype,endpoi,type,firstCity,is_rich,cond,fold,business,address_aggregation,content,poi.pguid,poi.name,poi.x,poi.y,poi.address,poi.adcode,poi.citycode,poi.tel,poi.type,poi.rank,poi.district,poi.distance,poi.province,poi.city,poi.area,poi.typeChildren,poi.child,poi.busline,poi.cityid,poi.avg_rating,poi.avg_price,poi.cat_new,poi.b_area_name,poi.cat_new_path,poi.category,poi.bounds,poi.cat_new_name,poi.ext,poi.suspend,poi.merger_icon,poi.merger_icon_hover,poi.detail.id,poi.detail.has_deal,poi.detail.photo_url,poi.detail.card_offers,poi.detail.review_count,poi.detail.reviews,poi.detail.review_tags,poi.detail.category,poi.detail.has_nowait,poi.detail.level,poi.detail.guide_url,poi.detail.book_list_url,poi.detail.online_seat,poi.detail.hotel_star,poi.detail.rooms_can_book,poi.detail.hospital_register_url,poi.detail.s_photo_url,poi.detail.bus_info,poi.detail.movies,poi.detail.esf";
	private static String routePath = "route";
	private static String offlinePath = "offline";
	/**
	 * Sent as the string "true" or "false" in the qii parameter; starts true and is flipped by
	 * cityLimited.
	 */
	private boolean qii = true;
	/**
	 * A pair of exactly zero is treated as no location by every search, so e_mp is then left out.
	 */
	private double longitude, latitude;
	private String cityName;
	private String src = defaultSrc;
	public Handler handler;
	/**
	 * Shared by search, searchNearby and searchRegin; each call replaces it, so a cancel reaches
	 * only the most recent of the three.
	 */
	private SearchRequest nearbyRequest;
	private SearchRequest suggestionRequest;
	/**
	 * Also reused by searchBus, so cancelSearchPoi and cancelSearchBus both cancel whichever of
	 * the two started last.
	 */
	private SearchRequest poiRequest;
	private SearchRequest mapPoiRequest;
	private SearchRequest mapDtiRequest;

	protected SearchListener mSearchListener;

	/**
	 * Each search method forwards its result to one of these, after setting keyword, page or pid
	 * on it as that method does.
	 */
	public interface SearchListener {
		void onSearchNearby(SearchResult result);//周边搜索
		void onSearchResult(SearchResult result);//通用搜索
		void onSearchSuggestion(SearchResult result);//智能提示
		void onSearchPoi(SearchResult result);//poi详情
		void onSearchBus(SearchResult result);//公交详情
		void onSearchMapPoi(SearchResult result);//地图poi集
		void onSearchMapDti(SearchResult result);//地图事件
	}

	public Search(Context context, SearchListener listener ) {
		// Uses the main looper, so the Handler passed to each request is bound to the main thread.
		this(context,listener,Looper.getMainLooper());
	}
	
	public Search(Context context, SearchListener listener,Looper looper) {
		// Runs the signer's init with only the context on every construction, even if a static
		// init already supplied credentials.
		ApiSigner.INSTANCE.init(context, null, null, null);
		this.mSearchListener = listener;
		handler = new Handler(looper);
	}
	
	
	public void setListener(SearchListener listener) {
		this.mSearchListener = listener;
	}
	
	public static boolean init(Context context) {
		return ApiSigner.INSTANCE.init(context, null, null, null);
	}
	
	public static boolean init(Context context, String airTag) {
		return ApiSigner.INSTANCE.init(context, airTag, null, null);
	}
	
	public static boolean init(Context context,String client_id,String client_key,String app_key){
		return ApiSigner.INSTANCE.init(context, client_id, client_key, app_key);
	}
	
	public void cityLimited(boolean limit) {
		// Inverted: cityLimited(true) makes later searches send qii=false.
		this.qii = !limit;
	}

	public static void setTestServer(boolean b) {
		testServer = b;
	}
	
	static String getServerURL(boolean routed) {
		String h = host;
		if (testServer) h = testHost;
		
		String path = routed ? routePath : offlinePath;
		
		Uri.Builder b = new Uri.Builder();
		b.scheme(scheme);
		b.authority(h);
		b.path(path);
		return b.build().toString();
	}
	
	@SuppressLint("DefaultLocale") 
	public  static void setURI_Scheme(String uriScheme) {
		try {
			if (uriScheme!=null) {
				// Accepts only http or https in any letter case and stores the string as given, so
				// "HTTPS" is kept upper case; null or any other value leaves the previous scheme.
				if (uriScheme.toLowerCase().equals("http") || uriScheme.toLowerCase().equals("https")) {
					scheme = uriScheme;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public static void setDebug(boolean enable) {
		ApiSigner.debugEnabled = enable;
		DebugLog.setEnabled(enable);
	}
	
	public void setSearchSrc(String paramVaule) {
		this.src = paramVaule;
	}
	
	public void setDefaultSrc() {
		this.src = defaultSrc;
	}
	
	public void setCityName(String name) {
		this.cityName = name;
	}
	
	public void setLocation(double lon, double lat) {
		this.latitude = lat;
		this.longitude = lon;
	}
	
	public void release() {
		
	}
	
	@Override
	protected void finalize() {
		this.release();
	}

	/**
	 * 关键字搜索，取第一批、每批30条
	 * @param keyword 关键字
	 */
	public void search(String keyword){
		// Starts from index 0 with 30 results and no extra parameters.
		search(keyword,0,30,null);
	}
	
	public void search(String keyword,int startIndex,int count ,Map<String, String> extras) {
		Map<String, String> params = new HashMap<String,String>();
		params.put("mobile", "1");
		params.put("address_aggregation", "1");
		params.put("encode", "UTF-8");
		params.put("sid", "1000");
		params.put("src", src);
		// The server batch is one-based: startIndex 0 sends batch "1", startIndex 2 sends "3".
		params.put("batch", "" + (startIndex + 1)); // 代表取返回的第几批数据
		params.put("number", "" + count); // 每次调用返回的poi个数
		params.put("keyword", keyword);
		if (this.cityName!=null) {
			params.put("cityname", this.cityName);
		}
		params.put("qii", "" + qii);
		if (apiShowFields != null) {
			params.put("api__show", apiShowFields);
		}
		
		// Sends the caller's own location only when setLocation gave a non-zero pair. Longitude
		// comes first, six decimals with a dot separator regardless of device locale, then Base64
		// without line breaks, e.g. 116.4, 39.9 becomes "116.400000,39.900000" before encoding.
		if ((this.latitude != 0 || this.longitude != 0)) {
			DecimalFormat df = new DecimalFormat("0.000000", new DecimalFormatSymbols(Locale.US));
			String mp = df.format(longitude) + "," + df.format(latitude);
			mp = Base64.encodeToString(mp.getBytes(), Base64.NO_WRAP);
			params.put("e_mp", mp);
		}
		
		// Added last, so an extras key such as "number" or "src" overrides the value built above.
		if (extras!=null) {
			params.putAll(extras);
		}
		
		nearbyRequest = new SearchRequest(getServerURL(true),"",params);
		// Unlike the other searches, the reply goes to a QHSDKHelper built from this instance, the
		// keyword and startIndex rather than an inline callback.
		nearbyRequest.execute(handler, new QHSDKHelper(this,keyword,startIndex));
	}
	
	public void searchNearby(String keyword,double lat, double lon,int radius) {
		this.searchNearby(keyword, lat, lon, radius, 0, 30, null);
	}
	
	/**
	 * Note the argument order lat then lon; lon becomes e_cenX and lat e_cenY, each formatted and
	 * Base64-encoded separately.
	 */
	public void searchNearby(String keyword,double lat, double lon,int radius,int startIndex,int count,Map<String, String> extras) {
		Map<String, String> params = new HashMap<String,String>();
		params.put("mobile", "1");
		params.put("address_aggregation", "1");
		params.put("sid", "1002");
		params.put("src", src);
		params.put("batch", "" + (startIndex + 1)); // 代表取返回的第几批数据
		params.put("number", "" + count); // 每次调用返回的poi个数
		params.put("keyword", keyword);
		if (this.cityName!=null) {
			params.put("cityname", this.cityName);
		}
		
		DecimalFormat df = new DecimalFormat("0.000000", new DecimalFormatSymbols(Locale.US));
		String cenX = Base64.encodeToString(df.format(lon).getBytes(), Base64.NO_WRAP);
		params.put("e_cenX", cenX);
		String cenY = Base64.encodeToString(df.format(lat).getBytes(), Base64.NO_WRAP);
		params.put("e_cenY", cenY);
		
		if ((this.latitude != 0 || this.longitude != 0)) {
			String mp = df.format(longitude) + "," + df.format(latitude);
			mp = Base64.encodeToString(mp.getBytes(), Base64.NO_WRAP);
			params.put("e_mp", mp);
		}
		
		// A negative radius leaves the range parameter out; zero is still sent.
		if (radius >= 0) {
			params.put("range", ""+radius);
		}

		if (apiShowFields != null) {
			params.put("api__show", apiShowFields);
		}
		
		if (extras!=null) {
			params.putAll(extras);
		}
		
		nearbyRequest = new SearchRequest(getServerURL(true),"",params);
		
		nearbyRequest.execute(handler, new SearchCallback() {
			private String keyword;
			private int startIndex;
			
			// Anonymous classes cannot take constructor arguments, so init stores the keyword and
			// index and returns this, letting it be chained inside the execute call.
			public SearchCallback init(String keyword,int startIndex) {
				this.keyword = keyword;
				this.startIndex = startIndex;
				return this;
			}
			@Override
			public final void onResult(SearchResult result) {
				// page carries the zero-based startIndex, not the one-based batch sent to the
				// server.
				result.keyword = this.keyword;
				result.page = this.startIndex;
				// mSearchListener is read when the reply arrives, so a listener set by setListener
				// after the call still receives it.
				mSearchListener.onSearchNearby(result);
			}
		}.init(keyword,startIndex));
	}
	
	public void searchRegin(String keyword, double mixX,double mixY,double maxX,double maxY) {
		this.searchRegin(keyword, mixX, mixY, maxX, maxY, 0, 30, null);
	}
	
	public void searchRegin(String keyword, double mixX,double mixY,double maxX,double maxY,int startIndex,int count,Map<String, String> extras) {
		Map<String, String> params = new HashMap<String,String>();
		params.put("mobile", "1");
		params.put("encode", "UTF-8");
		params.put("sid", "1000");
		params.put("src", src);
		params.put("batch", "" + (startIndex + 1)); // 代表取返回的第几批数据
		params.put("number", "" + count); // 每次调用返回的poi个数
		params.put("keyword", keyword);
		if (this.cityName!=null) {
			params.put("cityname", this.cityName);
		}
		
		DecimalFormat df = new DecimalFormat("0.000000", new DecimalFormatSymbols(Locale.US));
		// Writes each corner Y first, then X: mixX 116.1, mixY 39.8 gives "39.800000,116.100000"
		// for the first corner, then ";" and the max corner in the same order.
		String region = df.format(mixY) + "," + df.format(mixX);
		region += ";"+df.format(maxY) + "," + df.format(maxX);
		region = Base64.encodeToString(region.getBytes(), Base64.NO_WRAP);
		params.put("e_region", region);
		params.put("regionType", "rectangle"); //矩形区域（框选）
		
		if ((this.latitude != 0 || this.longitude != 0)) {
			String mp = df.format(longitude) + "," + df.format(latitude);
			mp = Base64.encodeToString(mp.getBytes(), Base64.NO_WRAP);
			params.put("e_mp", mp);
		}
		
		if (apiShowFields != null) {
			params.put("api__show", apiShowFields);
		}
		
		if (extras!=null) {
			params.putAll(extras);
		}
		
		nearbyRequest = new SearchRequest(getServerURL(true),"",params);
		
		nearbyRequest.execute(handler, new SearchCallback() {
			private String keyword;
			private int startIndex;
			
			public SearchCallback init(String keyword,int startIndex) {
				this.keyword = keyword;
				this.startIndex = startIndex;
				return this;
			}
			@Override
			public final void onResult(SearchResult result) {
				result.keyword = this.keyword;
				result.page = this.startIndex;
				// Region results go to onSearchResult, not onSearchNearby, although the request is
				// stored in nearbyRequest.
				mSearchListener.onSearchResult(result);
			}
		}.init(keyword,startIndex));
	}
	
	/**
	 * Returns false in every case, whether or not a request existed to cancel.
	 */
	public boolean cancelSearchNearby() {
		if (nearbyRequest!=null) {
			nearbyRequest.cancel();
		}
		return false;
	}

	/**
	 * Cancels the same field as cancelSearchNearby, so either one stops the latest keyword, nearby
	 * or region search.
	 */
	public boolean cancelSearch(){
		if (nearbyRequest!=null) {
			nearbyRequest.cancel();
		}
		return false;
	}
	
	//智能提示
	public void searchSuggestion(String keyword) {
		// Suggestions send no paging, field list or extras, only keyword, city, city limit and
		// location.
		Map<String, String> params = new HashMap<String,String>();
		params.put("mobile", "1");
		params.put("sid", "1014");
		params.put("src", src);
		params.put("keyword", keyword);
		
		if (this.cityName!=null) {
			params.put("cityname", this.cityName);
		}
		params.put("qii", "" + qii);
		
		if ((this.latitude != 0 || this.longitude != 0)) {
			DecimalFormat df = new DecimalFormat("0.000000", new DecimalFormatSymbols(Locale.US));
			String mp = df.format(longitude) + "," + df.format(latitude);
			mp = Base64.encodeToString(mp.getBytes(), Base64.NO_WRAP);
			params.put("e_mp", mp);
		}
		
		// Cancels the previous suggestion request first, so typing quickly leaves only the newest
		// keyword's request running.
		cancelSearchSuggestion();
		suggestionRequest = new SearchRequest(getServerURL(true),"",params);
		// Uses executeWithMode with mode 1 instead of execute; the result carries only the
		// keyword.
		suggestionRequest.executeWithMode(handler, new SearchCallback() {
			private String keyword;
			
			public SearchCallback init(String keyword) {
				this.keyword = keyword;
				return this;
			}
			
			@Override
			public final void onResult(SearchResult result) {
				result.keyword = this.keyword;
				mSearchListener.onSearchSuggestion(result);
			}
		}.init(keyword),1);
		
	}
	
	public boolean cancelSearchSuggestion(){
		if (suggestionRequest!=null) {
			suggestionRequest.cancel();
		}
		return false;
	}
	
	// 获取poi详细信息
	public void searchPoi(String pid) {
		Map<String, String> params = new HashMap<String,String>();
		params.put("mobile", "1");
		params.put("sid", "1006");
		params.put("src", src);
		
		params.put("pguid", pid);
		
		poiRequest = new SearchRequest(getServerURL(true),"",params);
		
		poiRequest.execute(handler, new SearchCallback() {
			private String pid;
			
			public SearchCallback init(String pid) {
				this.pid = pid;
				return this;
			}
			
			@Override
			public final void onResult(SearchResult result) {
				// pid on the result is the pguid that was asked for, so replies can be matched to
				// requests.
				result.pid = this.pid;
				mSearchListener.onSearchPoi(result);
			}
		}.init(pid));
	}
	
	public boolean cancelSearchPoi() {
		if (poiRequest!=null) {
			poiRequest.cancel();
		}
		return false;
	}
	
	// 获取公交线路详细信息
	public void searchBus(String lineId,int cityId) {
		Map<String, String> params = new HashMap<String,String>();
		params.put("mobile", "1");
		params.put("sid", "38100");
		params.put("src", src);
		params.put("lineid", lineId);
		// The numeric city id is sent as its decimal string.
		params.put("city_id", ""+cityId);
		
		poiRequest = new SearchRequest(getServerURL(true),"",params);
		
		poiRequest.execute(handler, new SearchCallback() {
			private String pid;
			
			public SearchCallback init(String pid) {
				this.pid = pid;
				return this;
			}
			
			@Override
			public final void onResult(SearchResult result) {
				// For bus lines the pid field holds the line id.
				result.pid = this.pid;
				mSearchListener.onSearchBus(result);
			}
		}.init(lineId));
	}
	
	public boolean cancelSearchBus() {
		if (poiRequest!=null) {
			poiRequest.cancel();
		}
		return false;
	}
	
	public void searchMapPoi(int zoom,int startIndex,int endIndex,int rank,int city){
		// Joins all five arguments with underscores as a reply key, e.g. zoom 12, start 0, end 50,
		// rank 3, city 1 gives "12_0_50_3_1".
		String pid = String.valueOf(zoom)+"_"+String.valueOf(startIndex)+"_"+String.valueOf(endIndex)+"_"+String.valueOf(rank)+"_"+String.valueOf(city);
		Map<String, String> params = new HashMap<String,String>();
		params.put("dsv", String.valueOf(zoom));
		params.put("dv", String.valueOf(startIndex));
		// Here the src key carries endIndex; the instance's source tag is not sent for this
		// request.
		params.put("src", String.valueOf(endIndex));
		params.put("tile", String.valueOf(rank));
		params.put("id", String.valueOf(city));
		// Uses the offline base URL with "/map/poi" as the second argument.
		mapPoiRequest = new SearchRequest(getServerURL(false),"/map/poi",params);
		
		mapPoiRequest.execute(handler, new SearchCallback(){
			private String pid;
			
			public SearchCallback init(String pid) {
				this.pid = pid;
				return this;
			}
			
			@Override
			public final void onResult(SearchResult result) {
				result.pid = this.pid;
				mSearchListener.onSearchMapPoi(result);
			}
		}.init(pid));
	}
	
	public boolean cancelSearchMapPoi(){
		if (mapPoiRequest!=null) {
			mapPoiRequest.cancel();
		}
		return false;
	}
	
	public void searchMapDti(int zoom,int rank,int city){
		// The key is zoom, rank and city joined by underscores, e.g. "12_3_1".
		String pid = String.valueOf(zoom)+"_"+String.valueOf(rank)+"_"+String.valueOf(city);
		Map<String, String> params = new HashMap<String,String>();
		// Only zoom is sent, under the id key; rank and city appear only in the reply key.
		params.put("id", String.valueOf(zoom));
		mapDtiRequest = new SearchRequest(getServerURL(false),"/map/dti/events",params);
		
		mapDtiRequest.execute(handler, new SearchCallback(){
			private String pid;
			
			public SearchCallback init(String pid) {
				this.pid = pid;
				return this;
			}
			
			@Override
			public final void onResult(SearchResult result) {
				result.pid = this.pid;
				mSearchListener.onSearchMapDti(result);
			}
		}.init(pid));
	}
	
	public boolean cancelSearchMapDti(){
		if (mapDtiRequest!=null) {
			mapDtiRequest.cancel();
		}
		return false;
	}
}
