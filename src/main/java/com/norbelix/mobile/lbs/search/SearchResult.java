/*
 * Turns a search service's JSON response into a tree of typed result objects by reflection, and
 * offers getters over the outcome. parse records the status and raw JSON, stops on a missing body
 * or a "code" above 10000, then calls setAll. setAll walks each declared field of the target and
 * its superclasses and copies the JSON value stored under the field's name or FieldAnnot alias,
 * converted by the field's type. List and object fields are built by parseList and parseObj, which
 * pick the item class from the static typeMapping table by JSON key and call that item's parse,
 * which recurses into setAll. Several nested item classes override parse to derive extra values,
 * such as coordinate shapes, after the reflective pass, and toStr prints any of these objects by
 * reflecting over its fields.
 */
package com.norbelix.mobile.lbs.search;

import android.util.Log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SearchResult
{

    private static final String tag = "SearchResult";

	// JSON key -> item class used to parse the value stored under that key
	static private Map<String, Class> typeMapping;
	
	
	/**
	 * Status code; ignore keeps setAll from touching it, so only parse (the caller's errorCode or
	 * a JSON code above 10000) or make sets it.
	 */
	@FieldAnnot(ignore = true)
	private int error =0;
	
	@FieldAnnot(ignore = true)
	private int responseCode = 0;

	/**
	 * setAll reads the key "list" when the JSON has it and otherwise falls back to "poi";
	 * typeMapping maps both keys to PoiInfo.
	 */
	@FieldAnnot(alias = "list")
	private List<PoiInfo> poi;

	/**
	 * Not loaded from JSON; set only through make or setKeyword.
	 */
	@FieldAnnot(ignore = true)
	String keyword = "";
	/**
	 * Filled from a "busline" array, each entry parsed as a Busline through typeMapping.
	 */
	private List<Busline> busline;

    /**
     * Built by parseObj from the "content" object through typeMapping's Content entry.
     */
    public Content content;
    public Cond cond;
	
	@FieldAnnot(ignore = true)
	String pid = "";
	
	@FieldAnnot(ignore = true)
	public int searchType = 0;
	
	private int totalcount = 0;
	/**
	 * Filled from the "citysuggestion" array; returned by getCitySuggestion.
	 */
	private List<CitySuggestion> citysuggestion;
	
	/**
	 * Never loaded by setAll; make supplies it, or getRouteInfo builds it from the flat start and
	 * end fields below.
	 */
	@FieldAnnot(ignore = true)
	private RouteInfo routeInfo;
	
	public int pagesize = 0;
	public int page = 0;
	/**
	 * The start and end fields mirror RouteInfo's fields and are copied into it on the first
	 * getRouteInfo call that finds routeInfo null.
	 */
	private int startcount = 0;
	private String startkey="";
	private String starttype="";
	private List<PoiInfo> startpoi;
	private int endcount=0;
	private String endkey="";
	private String endtype="";
	private List<PoiInfo> endpoi;
	public String type = "";
	
	public String firstCity = "";
	/**
	 * Loaded from JSON when present; otherwise parse may derive it from
	 * content.query_parse.sortDefaultType.
	 */
	public String is_rich = "";
	
	public int fold = 0;
	private AddressAggregation address_aggregation;
	/**
	 * No typeMapping entry exists for "business", so whatever setAll assigns here is replaced by
	 * parse, which rebuilds it from the keys of the "business" object.
	 */
	private List<Business> business;
	
	/**
	 * Raw response kept by parse; objToStr skips any field named json when printing.
	 */
	public JSONObject json;
	private JSONTokener token;
	
	
    /**
     * Builds one item from the JSON object under name, using typeMapping to pick the class, which
     * needs a no-arg constructor and must extend SearchResultItem. Returns null when the value is
     * not an object or the name has no mapped class; these cases are logged only when the debug
     * flag is on. Reflection exceptions go up to setAll, which catches them per field.
     */
    private static SearchResultItem parseObj(JSONObject json, String name, int engType) throws IllegalAccessException, InstantiationException
    {
    	JSONObject sub = json.optJSONObject(name);
    	if (sub != null) {
    		Class cls = typeMapping.get(name);
    		if (cls != null) {
    			SearchResultItem item = (SearchResultItem) cls.newInstance();
    			item.parse(sub, engType);
    			return item;
    		}else{
    			if(ApiSigner.debugEnabled)
    			{
    			    Log.i(tag,"W: unknow obj: " + name + ", of ");
    			
    			}
    		}
    	}else{
    		if(ApiSigner.debugEnabled)
    		{
    		    Log.i(tag,"W: skip unknow: " + name + ", of " );
    		}
    	}
    	return null;
    }

    /**
     * Reads name as a list. A JSON array gives one element per entry: an instance of the mapped
     * class parsed from that entry, or the entry's string when the name is unmapped. A single JSON
     * object becomes a one-item list, or an empty list when it has no keys. Returns null when the
     * value is neither, and the caller then leaves the field unchanged.
     */
    private static ArrayList parseList(JSONObject json, String name, int engType) throws IllegalAccessException, InstantiationException
    {
    	JSONArray node = json.optJSONArray(name);
    	if (node != null) {
    		ArrayList list = new ArrayList();
    		for (int i = 0; i < node.length(); ++i) {
    			Class cls = typeMapping.get(name);
    			if (cls != null) {
    				Object obj = cls.newInstance();
    				if (obj instanceof SearchResultItem) {
						((SearchResultItem)obj).parse(node.optJSONObject( i), engType);
					}else{
						Log.e(tag, "W: unknow type: " + cls);
					}
    				list.add(obj);
    			}else {
					// Unmapped names yield strings; this is how List<String> fields such as
					// card_offers, category and prices are filled.
					list.add(node.optString(i));
				}
    		}
    		return list;
    	}else {
			JSONObject sub = json.optJSONObject(name);
			if (sub != null) {
				ArrayList list = new ArrayList();
				// An object with no keys gives an empty list rather than an item holding only
				// default values.
				if (sub.length() > 0) {
					// parseObj reads the same key from json again, so it parses the object sub
					// checked above.
					SearchResultItem item = parseObj(json, name, engType);
	        		if (item != null) {
	        			list.add(item);
					}
				}
        		return list;
			}else if (ApiSigner.debugEnabled) {
				// Logs only when the key holds a non-empty non-container value, and only in debug
				// mode.
				String content = json.optString(name);
				if (!"".equals(content)) {
		    		Log.i(tag,"W: miss match: " + name + ", of " );
				}
			}
		}
    	return null;
    }
    
    
    /**
     * Fills target's fields from json by reflection. Fields marked ignore are skipped, and an
     * alias replaces the field name only when json has that key. Keys that are absent or JSON null
     * leave the field's current value, so initial defaults such as "" or 0 survive. Each field has
     * its own try, so one failing field is printed and the rest still load.
     */
    @SuppressWarnings("unchecked")
	static void setAll(final Object target, JSONObject json, int engType) {
    	// Built once, on the first call and before the null checks, so even a call with a null
    	// target fills the table.
    	if (typeMapping == null) {
    		typeMapping = new HashMap<String, Class>();
    		typeMapping.put("poi", PoiInfo.class);
    		typeMapping.put("list", PoiInfo.class);

    		typeMapping.put("startpoi", PoiInfo.class);
    		typeMapping.put("endpoi", PoiInfo.class);

    		typeMapping.put("citysuggestion", CitySuggestion.class);
    		typeMapping.put("busline", Busline.class);
    		typeMapping.put("stations", BusStation.class);

    		typeMapping.put("typeChildren", TypeChild.class);
    		typeMapping.put("children", SubPoi.class);
    		typeMapping.put("child", SubPoi.class);

    		typeMapping.put("detail", Detail.class);
    		typeMapping.put("subwaylineNames", SubBusline.class);
    		typeMapping.put("times", SubLineTime.class);

    		typeMapping.put("cond", Cond.class);
    		typeMapping.put("ext", ExtInfo.class);


    		typeMapping.put("reviews", UserReview.class);
    		typeMapping.put("review_tags", UserReviewTags.class);
    		
    		typeMapping.put("esf", ESFInfo.class);
    		typeMapping.put("address_aggregation", AddressAggregation.class);
    		typeMapping.put("content", Content.class);
    		typeMapping.put("query_parse", QueryParse.class);
    	}
    	
    	if (target == null || json == null) {
			return;
		}
    	List<Field> list = new ArrayList<Field>();
        // Superclass fields are included up to Object, so a PoiInfo also receives SubPoi's pid,
        // name, x and y.
        getAllFeilds(target.getClass(), list);
        for(Field f:list){
            try {
                String alias = f.getName();
                if (f.isAnnotationPresent(FieldAnnot.class)) {
                    FieldAnnot annot = f.getAnnotation(FieldAnnot.class);
                    if (annot.ignore()) {
                        continue;
                    }
                    // Example: SubPoi.pid has alias "pguid"; if json has "pguid" that key is read,
                    // otherwise "pid" is tried.
                    if (annot.alias() != null && annot.alias().length() > 0 && json.has(annot.alias())) {
                        alias = annot.alias();
                    }
                }
                // Conversions use org.json's opt getters, so a string "12" becomes 12 in an int
                // field, and an unparseable value gives 0 for int or NaN for double.
                if (json.has(alias) && !json.isNull(alias)) {
                    if (f.getType() == String.class) {
                        f.set(target, json.optString(alias));
                    }else if (f.getType() == int.class) {
                        f.set(target, json.optInt(alias));
                    }else if(f.getType() == float.class){
                        // optDouble is narrowed to float, so 3.14159265 becomes about 3.1415927.
                        f.set(target, (float)json.optDouble(alias));
                    }else if(f.getType() == double.class){
                        f.set(target, json.optDouble(alias));
                    }else if(f.getType() == long.class){
                        f.set(target, json.optLong(alias));
                    } else if (f.getType() == List.class || f.getType() == ArrayList.class) {
                        ArrayList list2 = parseList(json, alias, engType);
                        // A null result, where the key holds neither an array nor an object,
                        // leaves the field unchanged.
                        if( list2!=null ){
                            f.set(target, list2);
                        }
                    } else {
                        // Any other field type is treated as a nested item and is set only when
                        // the key holds an object that has a typeMapping entry.
                        SearchResultItem item = parseObj(json, alias, engType);
                        if (item != null) {
                            f.set(target, item);
                        }
                    }
                }else if(ApiSigner.debugEnabled==true)
                {
                }
            }catch(Exception e){
              e.printStackTrace();
            }

        }
        
    }
    
    /**
     * Appends the declared fields of myClass and of each superclass below Object, subclass first,
     * including private and static fields.
     */
    private static void getAllFeilds(Class<?> myClass, List<Field> list) {
        Class superClass  =  myClass;
        while (superClass!=Object.class)
        {
            Field[] fields = superClass.getDeclaredFields();
            for (Field field : fields) {
               list.add(field);
            }
            superClass = superClass.getSuperclass();
        }
     }
    
    /**
     * Appends "name=value," for each non-static field declared directly in cls except json; nested
     * values are printed through their own toString.
     */
    private static void objToStr(Object obj, Class cls, StringBuilder sb) {
    	Field[] list = cls.getDeclaredFields();
        for (Field f : list) {
        	if ("json".equals(f.getName())) {
				continue;
			}
        	if (Modifier.isStatic(f.getModifiers())) {
				continue;
			}
            // Lets private fields be read.
            f.setAccessible(true);
            sb.append(f.getName());
            sb.append("=");
            try {
				sb.append(f.get(obj)+"");
				sb.append(",");
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }

    /**
     * Prints the simple class name and a colon, then the fields of the runtime class and each
     * superclass up to Object, giving a form such as "ClassName:field=value,field=value,". A null
     * object prints as "null".
     */
    static String toStr(Object obj) {
    	if (obj == null) {
			return "null";
		}
    	StringBuilder sb = new StringBuilder(obj.getClass().getSimpleName());
    	sb.append(":");
    	Class cls = obj.getClass();
    	for (; cls != Object.class; cls = cls.getSuperclass()) {
			objToStr(obj, cls, sb);
		}
    	return sb.toString();
	}

    /**
     * Builds a result directly from values with no JSON; fields not passed keep their defaults and
     * json stays null.
     */
    public static SearchResult make(int error, List<PoiInfo> poi, String keyword, List<Busline> busline, String pid, int responseCode, int searchType, List<CitySuggestion> citysuggestion, int totalcount, RouteInfo routeInfo){
    	SearchResult result = new SearchResult();
        result.error = error;
        result.poi = poi;
        result.keyword = keyword;
        result.busline = busline;
        result.pid = pid;
        result.responseCode = responseCode;
        result.searchType = searchType;
        result.citysuggestion = citysuggestion;
        result.totalcount = totalcount;
        result.routeInfo = routeInfo;
    	return result;
    }

    /**
     * Entry point for one response. errorCode becomes the status, and json and token are stored
     * even when parsing stops early. A null json stops here. A "code" above 10000 replaces the
     * status and skips all field loading, so code 10001 makes getStatus return 10001 with every
     * list still null. A missing code reads as 0, and parsing continues.
     */
    public void parse(JSONTokener token, int errorCode, JSONObject json, int engType) {
    	this.error = errorCode;
    	this.json = json;
    	this.token = token;
        if (json == null) {
        	return;
		}
        int code = json.optInt("code");
        if (code > 10000) {
        	this.error = code;
        	return;
		}
        setAll(this, json, engType);
        // The "business" object maps each name to an array; each key becomes one Business whose
        // list holds the array's entries as strings. Key order follows JSONObject.names().
        if (json.has("business")) {
			// Created whenever the key exists, so a non-object value still leaves an empty list.
			business = new ArrayList<SearchResult.Business>();
        	JSONObject subJson = json.optJSONObject("business");
        	if (subJson != null) {
				JSONArray keys = subJson.names();
				if (keys != null) {
					for (int i = 0; i < keys.length(); i++) {
						String key = keys.optString(i);
						Business item = new Business();
						item.name = key;
						item.list = new ArrayList<String>();
						business.add(item);
						
						// The item is added before its array is read, so a key whose value is not
						// an array keeps an empty list.
						try {
							JSONArray a = subJson.getJSONArray(key);
							for (int j = 0; j < a.length(); j++) {
								item.list.add(a.optString(j));
							}
						} catch (Exception e) {
						}
					}
				}
			}
		}

		// Applies only when the response did not set is_rich: a specific sortDefaultType value in
		// content.query_parse sets it to "spot". A missing content or query_parse throws, the
		// exception is swallowed, and is_rich stays as it was.
		if(json.has("content")){
			if(is_rich==null || is_rich.length()==0){
				try{
					JSONObject content=json.optJSONObject("content");
					JSONObject query_parse=content.optJSONObject("query_parse");
					String type=query_parse.optString("sortDefaultType");
					if ("景点".equals(type)) {
						is_rich="spot";
					}
				}catch(Exception e){}
			}
		}
    }
    
    /**
     * Returns null when there is neither a RouteInfo nor start or end candidates. Otherwise builds
     * the RouteInfo once from the flat fields and caches it, so later changes to those fields do
     * not reach it; the lists are assigned by reference, not copied.
     */
    public RouteInfo getRouteInfo() {
    	if (routeInfo == null && startpoi == null && endpoi == null) {
			return null;
		}
    	if (routeInfo == null) {
    		routeInfo = new RouteInfo();
    		routeInfo.pagesize = this.pagesize;
    		routeInfo.startcount = this.startcount;
    		routeInfo.startkey = this.startkey;
    		routeInfo.starttype = this.starttype;
    		routeInfo.startpoi = this.startpoi;

    		routeInfo.endcount = this.endcount;
    		routeInfo.endkey = this.endkey;
    		routeInfo.endtype = this.endtype;
    		routeInfo.endpoi = this.endpoi;
    		routeInfo.type = this.type;
		}
    	return routeInfo;
	}
    
    public List<CitySuggestion> getCitySuggestion() {
		return citysuggestion;
	}
    
    public AddressAggregation getAddrAggregation() {
    	return this.address_aggregation;
    }
    
    public void setAddrAggregation(AddressAggregation address_aggregation) 
    {
    	this.address_aggregation = address_aggregation;
    }
    
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public List<Busline> getBuslineList() {
		return busline;
	}
	public void setBuslineList(List<Busline> busline) {
		this.busline = busline;
	}

	
	@Override
	public String toString() {
		return toStr(this);
	}

	/**
	 * Either the caller's errorCode or the server's code above 10000.
	 */
	public int getStatus() {
		return error;
	}

	public int getTotalPoiCount() {
		return totalcount;
	}

	/**
	 * Same list that getPoi returns.
	 */
	public List<PoiInfo> getList() {
		return poi;
	}

	public void setList(List<PoiInfo> poi) {
		this.poi = poi;
	}

	public List<PoiInfo> getPoi() {
		return poi;
	}

	public List<Business> getBusiness() {
		return business;
	}

	public void setBusiness(List<Business> business) {
		this.business = business;
	}

	/**
	 * Read at runtime by setAll: alias names a JSON key to try before the field name, and ignore
	 * leaves the field out of JSON loading. An empty alias means none.
	 */
	@Retention(value = RetentionPolicy.RUNTIME)
	@Target(value = ElementType.FIELD)
	public @interface FieldAnnot {
		
		String alias() default "";
		
		boolean ignore() default false;
	}

	public static class AddressAggregation extends SearchResultItem {
		public String province = "";
		public String city = "";
		public String area = "";
		public String address = "";
		public double  x = 0;
		public double  y = 0;
		public int type = 0;
	}
    
    /**
     * Items of the "citysuggestion" array; the constructors build one without JSON.
     */
    public static class CitySuggestion extends SearchResultItem {
		public String citycode = "";
		public String name = "";
		public String ename = "";
		public int adcode = 0;
		public String province = "";
		public
		String resultnum = "";
		public int sortnum = 0;
		public CitySuggestion() {
		}
		
		public CitySuggestion(String citycode, String name, String ename, int adcode, String resultnum, int sortnum) {
			this.citycode = citycode;
			this.name= name;
			this.ename = ename;
			this.adcode = adcode;
			this.resultnum = resultnum;
			this.sortnum = sortnum;
		}
		
		
	}
    
    /**
     * Items of a Busline's "stations" array; subwaylineNames is filled through typeMapping as
     * SubBusline items.
     */
    public static class BusStation extends SearchResultItem {
    	public String station_no = "";
    	
        public String name = "";
        public double x = 0;
        public double y = 0;
        public int code = 0;
        public String pguid="";
        
        public List<SubBusline> subwaylineNames;
        
        public BusStation() {}
        
    	public BusStation(String station_no, String name, double x, double y,int code) {
    		this.station_no = station_no;
    		this.name = name;
			this.x = x;
			this.y = y;
			this.code = code;
		}
		
    }

    public static class Cond extends SearchResultItem
    {
    	public int widely         = 0;
    	
    	/**
    	 * The JSON key "class" is read into clazz through this alias.
    	 */
    	@FieldAnnot(alias = "class")
    	public String clazz = "";
    	public String rich_type = "";
    	public Cond()
    	{
    	}
    }
    
    public static class Content extends SearchResultItem {
    	public int fold = 0;
    	public int zoom = 0;
    	public String bounds = "";
    	public String region_id = "";
    	
    	public QueryParse query_parse;
    }
    
    /**
     * Built from a POI's "detail" object; list fields use typeMapping for reviews, review_tags and
     * esf, and plain strings for category and card_offers.
     */
    public static class Detail extends SearchResultItem {
    	
    	public String id="";
    	public List<String> category;
    	public String has_deal="";
    	public String photo_url="";
    	public String s_photo_url="";
    	public String review_count="";
    	public String has_nowait="";
    	public String level = "";
    	
    	public String guide_url = "";
    	public String book_list_url = "";
    	
    	public List<String> card_offers;
    	public ESFInfo esf;
    	public List<UserReviewTags> review_tags;
    	public List<UserReview> reviews;
    	
    	public String online_seat = "";
    	
    	/**
    	 * True only when the raw json holds a non-empty "bus_info" array; parse must have set json
    	 * first.
    	 */
    	public boolean hasBusInfo(){
    		JSONArray busArray=json.optJSONArray("bus_info");
    		if(busArray==null){
    			return false;
    		}else if(busArray.length()==0){
    			return false;
    		}else{
    			return true;
    		}
    	}
    	
    	/**
    	 * Returns online_seat of the first movie. A "movies" value held as a Map is walked through
    	 * values[0].nameValuePairs.online_seat, and a Double is truncated, so 12.7 gives 12; any
    	 * shape mismatch is swallowed and the array path is tried. That path returns 0 when the
    	 * "movies" array or its first object is missing or empty.
    	 */
    	public int movies_online_seat(){
    		Object movies=json.opt("movies");
    		if(movies!=null){
    			// "movies" may hold a deserialized JSONObject as nested maps
    			if(movies instanceof Map){
    				try{
    					Map movies2=(Map) movies;
    					List values=(List) movies2.get("values");
    					Map values2=(Map) values.get(0);
    					Map nameValuePairs=(Map)values2.get("nameValuePairs");
    					Object online_seat=nameValuePairs.get("online_seat");
    					if(online_seat instanceof Double){
    						Double _online_seat=(Double)online_seat;
    						return (int) _online_seat.doubleValue();
    					}else{
    						Integer _online_seat=(Integer)online_seat;
    						return _online_seat;
    					}
    				}catch(Exception e){}
    			}
    			
    		}
    		JSONArray moviesArray=json.optJSONArray("movies");
    		if(moviesArray==null){
    			return 0;
    		}else if(moviesArray.length()==0){
    			return 0;
    		}else{
    			JSONObject moviesObject=moviesArray.optJSONObject(0);
    			if(moviesObject==null){
    				return 0;
    			}else if(moviesObject.length()==0){
    				return 0;
    			}else{
    				return moviesObject.optInt("online_seat");
    			}
    		}
    	}
    	
    	public String hotel_star="";
    	public String rooms_can_book="";
    	public String hospital_register_url="";

    	@Override
    	public void parse(JSONObject json, int type) {
    		super.parse(json, type);
    		if (json == null) {
    			return;
    		}
    		
    		
    		
    	}
    	
    }
    
    /**
     * Basic point; pguid(), adcode() and tel() return the fields that were loaded from those
     * aliased keys.
     */
    public static class SubPoi extends SearchResultItem {
    	
    	public float rank = 0;
    	public String pguid() {
    		return this.pid;
    	}
    	public int adcode() {
    		return this.adminCode;
    	}
    	public String tel() {
    		return this.telephone;
    	}
    	
    	
        /**
         * Read from "pguid" when present, else "pid"; with engine type 1, parse falls back to
         * "md5" when it is still empty.
         */
        @FieldAnnot(alias = "pguid")
        public String pid = "";
        public String name = "";
        public double x = 0;
        public double y = 0;
        public String address = "";
        @FieldAnnot(alias = "adcode", ignore = false)
        public int adminCode = 0;
        @FieldAnnot(alias = "citycode", ignore = false)
        public int cityCode = 0;
        @FieldAnnot(alias = "tel", ignore = false)
        public String telephone = "";
        public String type = "";
        public String cat_new = "";
        public String cat_new_name = "";
    	/**
    	 * Builds a sub-point without JSON; cityCode, telephone and the category fields keep their
    	 * defaults.
    	 */
    	public static SubPoi make(String pid, String name, double x, double y,
    			int adminCode, float rank,String type, String address) {
    		SubPoi poi = new SubPoi();
    		poi.name = name;
    		poi.x = x;
    		poi.y = y;
    		poi.pid = pid;
    		poi.adminCode = adminCode;
    		poi.rank = rank;
    		poi.type = type;
    		poi.address = address;
    		return poi;
    	}
    	
    	
    	@Override
    	public void parse(JSONObject json, int type) {
    		super.parse(json, type);
    		// Engine type 1 adds rules on top of the reflective pass.
    		if (type == 1) {
    			if (this.pid == null || this.pid.length() == 0) {
    				pid = json.optString("md5");
				}
    			// posx/posy are micro-degrees shifted by +180/+90
    			if (json.has("posx")) {
    				double posx = json.optDouble("posx");
    				double posy = json.optDouble("posy");
    				// Example: posx 296400000 gives 296.4 - 180 = 116.4. posy is read whenever
    				// posx exists, and a missing posy gives NaN.
    				x = posx/1e6 - 180;
    				y = posy/1e6 - 90;
				}
    			if (json.has("main_cat_new")) {
    				cat_new = json.optString("main_cat_new");
				}
    			
    			if (json.has("type_name")) {
    				cat_new_name = json.optString("type_name");
				}
			}
    		
    	}
    	
    }
    
    /**
     * Full point that adds children, buslines, detail, region and rating data; its parse also
     * derives shape, the type-child lists and detail_id.
     */
    public static class PoiInfo extends SubPoi implements Cloneable{
    	
        /**
         * Read from "child" when present, else "children"; typeMapping maps both keys to SubPoi.
         */
        @FieldAnnot(alias = "child")
        public List<SubPoi> children;
        public List<Busline> busline;
        public Detail detail = null;
        @FieldAnnot(ignore = true)
        @Deprecated
        public String detail_id;
        
        /**
         * Never loaded from JSON; only makePoi sets the navigation point.
         */
        @FieldAnnot(ignore = true)
        public double naviPointX = 0;
        @FieldAnnot(ignore = true)
        public double naviPointY = 0;
        public String district = "";
        public double distance = 0;
        public String province = "";
        public String city = "";
        public String area = "";
        
        public String b_area_name = "";
        public String merger_icon = "";
        public String merger_icon_hover = "";
        /**
         * Stays -1 when the JSON has no suspend key.
         */
        public int	 suspend = -1;
        
        public String	cityid = "";
        public String avg_rating = "";
        public String avg_price = "";
        public ExtInfo ext;
        public String cat_new_path = "";
        public String category = "";
        
        @FieldAnnot(ignore = true)
        @Deprecated
        public List<SubPoi> parking;
        @FieldAnnot(ignore = true)
        @Deprecated
        public List<SubPoi> exiting;
        
        @FieldAnnot(ignore = true)
        @Deprecated
        public List<SubPoi> subwayEntrance;
        
        @FieldAnnot(ignore = true)
        @Deprecated
        public String partingtype;
    	/**
    	 * Flat x,y pairs, set by parse from "bounds" or passed to makePoi.
    	 */
    	@FieldAnnot(ignore = true)
    	public double[] shape;
        
    	public List<TypeChild> typeChildren;
    	
    	/**
    	 * Linear search that returns the children of the first TypeChild whose name equals name,
    	 * or null when there is none or typeChildren is null; name must not be null.
    	 */
    	public List<SubPoi> getTypeChildren(String name) {
    		if (typeChildren == null) {
				return null;
			}
    		for (TypeChild typeChild:typeChildren) {
    			if (name.equals(typeChild.name)) {
    				return typeChild.children;
    			}
    		}
    		
    		return null;
    	}
    	
    	
    	/**
    	 * Shallow copy through Object.clone, so lists, detail and shape are shared with the
    	 * original.
    	 */
    	@Override
    	public Object clone() {
    		Object clone = null;

    		try {
    			clone = (PoiInfo) super.clone();
    		} catch (CloneNotSupportedException e) {
    			e.printStackTrace();
    		}

    		return clone;
    	}
    	
    	
    	
    	public static PoiInfo makePoi(String pid, String name, double x, double y,
    			String address, int adminCode, int cityCode, String telephone,
    			String type,double []shape,
    			double naviPointX,double naviPointY,String province,String city,String area,
    			String partingtype,String detail_id) {
    		PoiInfo poi = new PoiInfo();
    		poi.name = name;
    		poi.x = x;
    		poi.y = y;
    		poi.pid = pid;
    		poi.address = address;
    		poi.adminCode = adminCode;
    		poi.cityCode = cityCode;
    		poi.telephone = telephone;
    		poi.type = type;
    		poi.shape=shape;
    		
    		poi.naviPointX=naviPointX;
    		poi.naviPointY=naviPointY;
    		poi.province=province;
    		poi.city=city;
    		poi.area=area;
    		poi.partingtype=partingtype;
    		poi.detail_id=detail_id;
    		return poi;
    	}
    	
    	@Override
    	public void parse(JSONObject json, int engType) {
    		super.parse(json, engType);
    		
    		// "bounds" is a list of "x,y" pairs separated by ';'
    		String boundsString = json.optString("bounds", null);
			if (boundsString != null && boundsString.length() > 0) {
				try {
					String boundsStrings[] = boundsString.split(";");
					// Two slots per pair, so "1,2;3,4" gives {1,2,3,4}.
					shape = new double[boundsStrings.length<<1];
					for (int i = 0; i < boundsStrings.length; i++) {
						String s2[] = boundsStrings[i].split(",");
						shape[i<<1] = Double.valueOf(s2[0]);
						shape[(i<<1)+1] = Double.valueOf(s2[1]);
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
				
			}
			
			// Taken from typeChildren by literal category name, so these match what getExiting and
			// getParking return right after parse.
			exiting = getTypeChildren("出入口");
			parking = getTypeChildren("停车场");
			subwayEntrance = getTypeChildren("");
			
			// Keeps detail_id in step with the parsed detail's id.
			if (detail != null) {
				this.detail_id=detail.id;
			}
    	}
    	
    	public List<SubPoi> getExiting() {
    		return getTypeChildren("出入口");
    	}
    	
    	public List<SubPoi> getParking() {
    		return getTypeChildren("停车场");
    	}
    	
    	public List<SubPoi> getSubEntrance() {
    		return getTypeChildren("");
    	}
    	
    	/**
    	 * The add methods create their list on first use and append in call order.
    	 */
    	public void addExiting(SubPoi subPoi) {
    		if (exiting == null) {
    			exiting = new ArrayList<SubPoi>();
    		}
    		
    		exiting.add(subPoi);
    	}
    	
    	public void addParking(SubPoi subPoi) {
    		if (parking == null) {
    			parking = new ArrayList<SubPoi>();
    		}
    		
    		parking.add(subPoi);
    	}
    	
    	public void addSubwayEntrance(SubPoi subPoi) {
    		if (subwayEntrance == null) {
    			subwayEntrance = new ArrayList<SubPoi>();
    		}
    		
    		subwayEntrance.add(subPoi);
    	}
    	
    	public void addChildren(SubPoi subPoi) {
    		if (children == null) {
    			children = new ArrayList<SubPoi>();
    		}
    		
    		children.add(subPoi);
    	}
    	
    	public void addBusline(Busline busline) {
    		if (this.busline == null) {
    			this.busline = new ArrayList<SearchResult.Busline>();
    		}
    		this.busline.add(busline);
    	}
    	
    	/**
    	 * Builds a name-only suggestion point; all other fields keep their defaults.
    	 */
    	public static PoiInfo makeName(String pid, String name, double x, double y,
    			 int adminCode, String district) {
    		PoiInfo poi = new PoiInfo();
    		poi.name = name;
    		poi.pid = pid;
    		poi.x = x;
    		poi.y = y;
    		poi.adminCode = adminCode;
    		poi.district = district;
    		return poi;
    	}
    	
    	// 0: no pid, 2: pid without coordinates, 1: pid with coordinates
    	int getSuggestType() {
    		if (pid == null || pid.length() <= 0) {
				return 0;
			}
			// Coordinates count as missing only when both are exactly 0.
			if (x == 0 && y == 0) {
				return 2;
			}
    		
    		return 1;
    	}
    }
    
    public static class ExtInfo extends SearchResultItem {
    	public int suspicious = -1;
    }
    
    public static class UserReview extends SearchResultItem {
    	public String content = "";
    	public int rate = -1;
    	public String user = "";
    	public String time = "";
    }
    
    public static class UserReviewTags extends SearchResultItem{
    	public String tag = "";
    	public int count = 0;
    }
    
    /**
     * Start and end candidate lists of a route query; SearchResult builds it through getRouteInfo
     * rather than loading it from JSON.
     */
    public static class RouteInfo extends SearchResultItem {
    	
    	public int pagesize = 0;
    	public int startcount = 0;
    	public String startkey = "";
    	public String starttype = "";
    	public List<PoiInfo> startpoi;
    	public int endcount = 0;
    	public String endkey = "";
    	public String endtype = "";
    	public List<PoiInfo> endpoi;
    	public String type = "";
    	
    	public RouteInfo() {
    		
    	}
    	
    	public RouteInfo(int pagesize, int startcount, String startkey,
    			String starttype, List<PoiInfo> startpoi, int endcount,
    			String endkey, String endtype, List<PoiInfo> endpoi) {
    		this.pagesize = pagesize;
    		this.startcount = startcount;
    		this.startkey = startkey;
    		this.starttype = starttype;
    		this.startpoi = startpoi;
    		this.endcount = endcount;
    		this.endkey = endkey;
    		this.endtype = endtype;
    		this.endpoi = endpoi;
    	}
    	
    }
    
    /**
     * Items of the "busline" array; parse also builds shape from the "xs" and "ys" arrays.
     */
    public static class Busline extends SearchResultItem {
        public String id = "";
        public String name = "";
        public String starttime = "";
    	public String endtime = "";
    	public String startname = "";
    	public String endname = "";
    	public String totalprice = "";
    	public String loop = "";
    	public String cityname = "";
    	@Deprecated
    	public String bounds ="";
    	/**
    	 * Read from "stations" when present; stations() returns the same list.
    	 */
    	@FieldAnnot(alias = "stations")
    	public List<BusStation> buslineStation;
    	@FieldAnnot(ignore = true)
    	public double[] shape;
    	
        public List<BusStation> stations(){
        	return this.buslineStation;
        }
    	
    	public Busline(){}
    	
    	public Busline(String id, String name, String starttime, String endtime,
				String startname, String endname, String totalprice,
				String loop, String cityname,
				List<BusStation> buslineStation, String bounds, double []shape) {
			this.id = id;
			this.name = name;
			this.starttime = starttime;
			this.endtime = endtime;
			this.startname = startname;
			this.endname = endname;
			this.totalprice = totalprice;
			this.loop = loop;
			this.cityname = cityname;
			this.buslineStation = buslineStation;
			this.bounds = bounds;
			this.shape = shape;
		}
    	
    	
    	@Override
    	public void parse(JSONObject json, int type) {
    		super.parse(json, type);
    		try {
				
    			// interleave the "xs" and "ys" arrays into x,y pairs
    			JSONArray xs = json.optJSONArray("xs");
    			JSONArray ys = json.optJSONArray("ys");
    			if (xs != null && ys != null) {
					// Sized by xs; an index past the end of ys reads as NaN. Example: xs [1,2] and
					// ys [3,4] give {1,3,2,4}.
					this.shape = new double[xs.length() << 1];
					for (int i = 0; i < xs.length(); i++) {
						double x = xs.optDouble(i);
						double y = ys.optDouble(i);
						this.shape[i<<1] = x;
						this.shape[(i<<1)+1] = y;
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
    	
    }
    public static class SubLineTime extends SearchResultItem{
    	public String to = "";
    	public String start = "";
    	public String end = "";
    	public SubLineTime(){}
    }
    
    public static class ESFInfo extends SearchResultItem {
    	
    	public List<String> prices;
    	public int rooms_count = 0;
    	/**
    	 * Parses the last entry of prices as a JSON array and returns its middle element only when
    	 * the array has exactly three items, so "[1,250,3]" gives 250. An empty or missing list,
    	 * any other length, or an unparseable entry gives 0.
    	 */
    	public int getLatestPrice() {
    		int price = 0;
    		if (prices != null && prices.size() > 0) {
    			String priceStr = prices.get(prices.size()-1);
    			try {
					JSONArray array = new JSONArray(priceStr);
					if (array.length() == 3) {
						price=array.getInt(1);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
    		}
    		return price;
    	}
    }
    
    /**
     * Named group of sub-points from a POI's "typeChildren" array; children load through the
     * "children" key.
     */
    public static class TypeChild extends SearchResultItem{
    	public String name = "";
		public List<SubPoi> children;
    }
    
    /**
     * Line name with its "times" entries parsed as SubLineTime.
     */
    public static class SubBusline extends SearchResultItem{
    	
    	public String lineName = "";
		public List<SubLineTime> times;

    }
    
    /**
     * Built only by SearchResult.parse from the "business" object; it is not a SearchResultItem,
     * so setAll never creates one.
     */
    public static class Business {
    	public String name = "";
    	public List<String> list;

    	public String toString() {
    		return toStr(this);
    	}
    }
    
    /**
     * Loaded from "query_parse" inside content; sortDefaultType also drives is_rich in
     * SearchResult.parse.
     */
    public static class QueryParse extends SearchResultItem {
    	public boolean single = false;
		public String engine_type_path = "";
		public int engine_type = 0;
		public int query_type = 0;
		public String brand = "";
		public String sortDefaultType = "";
		public String keyword = "";
		public int isNewCat = 0;
		public String movie_id = "";
		public int near = 0;
		public String type = "";
		public String mode = "";
    }
}
