/*
 * Runs one round of network-based positioning on the location manager's work handler. In periodic
 * mode it then reschedules itself after a delay that depends on how fresh the last GPS fix is and
 * how long the device has stayed in place. Each run scans wifi and cells, plus beacons when
 * enabled, and reuses the manager's cached location if the new scan is similar enough; otherwise
 * it resolves through the offline store, a network request or CDMA cell coordinates. Results go
 * through handleLocation, which filters by minimum distance, saves fixes offline, updates the
 * stationary counter and calls notifyLocation. GPS fixes arrive through onGpsLocation and take the
 * same handleLocation path, while stop() sets the flag that run, scheduleNext and notifyLocation
 * check.
 */
package com.norbelix.mobile.lbs.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.norbelix.mobile.lbs.location.ap.Hotspot;
import com.norbelix.mobile.lbs.location.ap.HotspotManager;
import com.norbelix.mobile.lbs.location.ap.LocationParam;
import com.norbelix.mobile.lbs.location.ap.Util;
import com.norbelix.mobile.lbs.location.beacon.QBeacon;
import com.norbelix.mobile.lbs.location.beacon.QBeaconManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class LocationTask implements Runnable {

    /**
     * Shared with the caller; applyOption and onOptionChanged change this object in place rather
     * than replacing it.
     */
    QHLocationClientOption option;

    IQHLocationListener listener;

    private QHLocationManager locationManager;

    private GpsMonitor gpsMonitor;

    /**
     * SystemClock.elapsedRealtime of the last GPS fix accepted in onGpsLocation; isGpsFixRecent
     * compares it against the network timeout.
     */
    private long lastFixTime;

    Context context;

    /**
     * Only stop() assigns this, and only to true, so a stopped task cannot resume: a later run
     * returns at once.
     */
    private boolean canceled = false;

    /**
     * Last scan accepted for resolving. While it is null the next scan is forced; handleLocation
     * also takes its hotspot lists when saving offline fixes.
     */
    private LocationParam lastParam;

    /**
     * Last location actually delivered after the minimum-distance filter; distances for that
     * filter are measured from it.
     */
    private QHLocation lastLocation;

    /**
     * Window in milliseconds (180 s) passed to hasRecentGps; offline lookups are skipped while a
     * GPS fix is that recent.
     */
    private int cacheTimeout = 180 * 1000;

    /**
     * Up to five of the latest handled locations, oldest first, used to count how long the device
     * has stayed within 30 m.
     */
    private LinkedList<QHLocation> recentLocations = new LinkedList<QHLocation>();

    /**
     * Code reported through onLocationError. It is written by run, resolveLocation and
     * handleLocation and read by scheduleNext; it keeps its value until something overwrites it.
     */
    int errorCode;

    private Handler handler;

    /**
     * Defaults to one-shot. It must be cleared before start() for periodic runs, because start()
     * decides from it whether to create a GpsMonitor.
     */
    boolean onceLocationMode = true;

    private Looper looper;

    /**
     * Number of consecutive handled locations within 30 m of the oldest entry in recentLocations;
     * it resets to 0 on the first location farther away.
     */
    private int staticCount = 0;

    /**
     * Delay before the beacon scan is stopped: 5 s for periodic runs with a valid interval,
     * otherwise 8 s.
     */
    private int stopScanDelay = 8000;
    /**
     * Without a looper argument the client handler's looper is used. If that is also null, no
     * handler exists and notifyLocation calls the listener directly on the work thread.
     */
    LocationTask(IQHLocationListener listener,
    		QHLocationClientOption option, QHLocationManager locationManager,
    		Looper looper) {
        this.listener = listener;
        this.option = option;
        this.locationManager = locationManager;

        this.context = locationManager.getContext();
        // 默认使用创建LocationClient的线程
        if (looper == null) {
        	looper = locationManager.clientHandler.getLooper();
        }
        if (looper != null) {
        	this.handler = new Handler(looper);
        }
        this.looper = looper;
        if (Util.isDebug()) {
        	Util.log("" + option);
        }
        
    }

    /**
     * Every mode except Hight_Accuracy counts as low power, which lowers the stationary threshold
     * and lengthens the reschedule delay.
     */
    private boolean isLowPowerMode() {
    	return option.getLocationMode() != QHLocationClientOption.LocationMode.Hight_Accuracy;
    }
    
    /**
     * 开始定位
     */
    public final void start() {
        // A GpsMonitor exists only in periodic mode with GPS enabled, so in one-shot mode
        // isGpsFixRecent is always false.
        if (!onceLocationMode && option.isUseGps()) {
            gpsMonitor = new GpsMonitor(this, this.looper, locationManager);
        }
        try {
            // The first run executes on the work handler, not on the calling thread.
            locationManager.getWorkHandler().post(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (Util.isDebug()) {
            Util.log("LocationTask start, onceLocationMode=" + onceLocationMode);
        }
    }

    /**
     * apply new options to old options(for partial properties)
     * @param option new options
     */
    public final void applyOption(final QHLocationClientOption option) {
        // 根据新option设置当前option
    	this.option
            .setAddressCached(option.isAddressCached()); // addressCached
    }

    /**
     * 输入新的设置参数
     * @param option 新的设置参数
     */
    public final void onOptionChanged(final QHLocationClientOption option) {
        // Only the GPS interval is taken from the new option; without a GpsMonitor the new option
        // is ignored completely.
        if (gpsMonitor == null) {
            return;
        }

        this.option.setGpsInterval(option.getGpsInterval());
        // startGps is called after the interval is updated, so the monitor runs with the changed
        // value of the shared option.
        gpsMonitor.startGps(true);
    }

    /**
     * 定位停止
     */
    public final void stop() {
        // Set first so that a run already queued returns early and any pending notifyLocation call
        // is dropped.
        canceled = true;

        if (gpsMonitor != null) {
            gpsMonitor.stopGps();
            gpsMonitor = null;
        }
        Util.log("LocationTask close");
    }

    /**
     * 判断设备状态是否是静止的
     */
    private boolean isStationary() {
    	// Stationary means more than 10 consecutive close fixes in low-power mode, or more than 35
    	// otherwise.
    	if (isLowPowerMode()) {
    		 return staticCount > 10;
    	}
        return staticCount > 35;
    }

    /**
     * 每次定位后进行调度设置
     */
    private void scheduleNext() {
        if (onceLocationMode) return;
        if (canceled) {
            Util.log("locaiton task canceled");
            return;
        }

        // For example, an interval of 5000 gives a base of 2000. A recent GPS fix while moving in
        // high accuracy then gives 12000, and being stationary gives 22000.
        long baseInterval = option.getLocationInterval() - 3000;
        if (baseInterval < 0) {
            baseInterval = 0;
        }
        long scheduleInterval;

        if (isGpsFixRecent()) {
            // 有最近gps定位
            if (isStationary()) {
                // 静止
                scheduleInterval = baseInterval + 20000;
            } else {
            	if (isLowPowerMode()) {
            		scheduleInterval = baseInterval + 20000;
            	} else {
            		scheduleInterval = baseInterval + 10000;
            	}
            }
        } else {
            // 没有最近gps定位
            if (isStationary()) {
                // 静止
                scheduleInterval = baseInterval + 20000;
            } else {
                // Without a recent GPS fix and while moving, the configured interval is used, but
                // never less than 3 s.
                scheduleInterval = option.getLocationInterval();
                if (scheduleInterval < 3000) {
                    scheduleInterval = 3000;
                }
                // After a 30008 failure the delay backs off to base + 20 s. With an interval of
                // 1000 that is 0 + 20000 = 20000 instead of 3000.
                if (errorCode == 30008) {
                	 scheduleInterval = baseInterval + 20000;
                }
            }
        }

        // Final floor: no branch may reschedule sooner than the configured interval.
        if (scheduleInterval < option.getLocationInterval()) {
            scheduleInterval = option.getLocationInterval();
        }
        if (Util.isDebug()) {
            Util.log("schedule interval:" + scheduleInterval);
        }
        
        try {
            // The same Runnable is reposted, so only one chain of runs exists per task.
            locationManager.getWorkHandler().postDelayed(this, scheduleInterval);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void run() {
    	try {
    	    // This return happens outside the inner try, so a canceled task neither calls stop()
    	    // again nor reschedules.
    	    if (canceled) {
    		Util.log("locaiton task canceled");
    		return;
    	    }
    	    Util.log("run locaiton task");
    	    try {
    	    	// State is refreshed before scanning so that the hotspot checks below see current
    	    	// radio status.
    	    	locationManager.refreshState();
    	    	// gps定位 
    	    	if (!onceLocationMode && option.isUseGps()) {
    	    		final long GPS_TIME_OUT = 60 * 1000;
    	    		long gpsInterval = option.getGpsInterval();
    	    		// GPS is restarted when no fix arrived within the GPS interval plus 60 s; for
    	    		// example, an interval of 2000 means a restart after 62000 ms without a fix.
    	    		final long gpsAge = gpsInterval + GPS_TIME_OUT;
    	        	
    	    		// 根据输入当前定位gps
    	        	if (gpsMonitor != null
    	        			&& !gpsMonitor.isFixWithin(gpsAge)) {
    	        		Util.log("gps reset");
    	        		gpsMonitor.startGps(true);
    	        	}
    	        }
    	    } catch (Throwable e) {
    	    	e.printStackTrace();
    	    }
    	    
    	    QHLocation l = null;
    	    try {
    	        if (Util.isDebug()) {
    	                Util.log("ibeacon ---- sdk startTime_test ==== " + System.currentTimeMillis());
    	        }
    	    	LocationParam p = new LocationParam();
    	    	// The scan is forced only until the first scan has been accepted into lastParam.
    	    	boolean forcePerform = lastParam == null;
    	    	ConcurrentHashMap<String,Map<Long, QBeacon>> latestBeacons;
    	        
		// The beacon snapshot is taken before the hotspot scan and later compared with the current
		// beacons.
		latestBeacons = getLatestBeacons();
    	    	
    	    	locationManager.hotspotManager.scanAll(p, forcePerform,
    	    			option.getLocationInterval(), option.isAddressCached());
    	    	// Each later check overrides the earlier ones, so errorCode ends up with the last
    	    	// matching condition. If none matches, the value from an earlier run remains.
    	    	if (p.hasFewWifi()) {
    	    		errorCode = 30007;
    	    	} 
    	    	if (p.hasFewCells()) {
    	    		errorCode = 30006;
    	    	} 
    	    	if (p.hasNoHotspots()) {
    	    		errorCode = 30005;
    	    	} 
    	    	if (!p.hasHotspots()) {
    	    		errorCode = 30003; 
    	    	} else	if (errorCode == 30008
    	    			  && lastParam != null
    	    			  && p.isSimilar(this.lastParam, 0.99F, 0.99F)) {
    	    		// do nothing
    	    	} else {
    	    		// Reached unless there are no hotspots, or the last error was 30008 and this
    	    		// scan is at least 0.99 similar to lastParam. That skip leaves l null, so the
    	    		// stored error is reported again without a network request.
    	    		lastParam = p;
    	    		ConcurrentHashMap<String, Map<Long, QBeacon>> currentBeacons = getCurrentBeacons();
    	    		if (Util.isDebug()) {
    	    		    Log.d("ibeacon"," ---- beaconsLike currentBeacons size  =====  " + currentBeacons.size());
    	    		}
    	    		if ("WGS84".equals(option.getCoorType())) {
    	    			p.ctFlag = true;
    	    		} else {
    	    			p.ctFlag = false;
    	    		}
    	    		p.language=option.getAppKey();
    	    		
    	    		// Starts true, so without beacons the cache check below is not blocked.
    	    		boolean beaconsLike = true;
    	    		if (!canceled) {
    	    		 if (isBeaconReady() && !isBeaconUnavailable()) {
    	    		    if (!onceLocationMode && option.isIntervalValid()) {
    	    			stopScanDelay = 1000 * 5;
    	    		    } else {
    	    		        stopScanDelay = 1000 * 8;
    	                    }
    	    		    if (Util.isDebug()) {
    	                        Util.log("ibeacon ---- stop_scan_delay ===== " + stopScanDelay);
    	    		    }
    	                    // 停止扫描新的beacon
    	                    locationManager.getWorkHandler().postDelayed(new Runnable() {
    	        				@Override
    	                        public void run() {
    	                    	    // After the delay, the beacon scan stops. If no latest beacons
    	                    	    // were recorded but current ones exist, the location is
    	                    	    // resolved again with the beacon parameter and notified
    	                    	    // directly, bypassing handleLocation's distance filter,
    	                    	    // caching and stationary count.
    	                    	    QBeaconManager.getInstance(context).stopScan();
    	                            if(getLatestBeacons().isEmpty()){
    	                                if(!getCurrentBeacons().isEmpty()){
    	                                    p.beacon = QBeaconManager.getInstance(context).toBeaconParam(getCurrentBeacons());
    	                                    QHLocation l = resolveLocation(p);
    	                                    if (Util.isDebug()) {
    	                                           Util.log("ibeacon ---- first param.beacon ===== " + p.beacon );
    	                                    }
    	                                    notifyLocation(l);
    	                                }
    	                            }
    	    		    }
    	    		}, stopScanDelay);
    	    		 }
    	    		 if (isBeaconReady() && !isBeaconUnavailable()) {
                         double factor;
                         // The weight comes from cell accuracy in low-power mode and from base
                         // stations otherwise.
                         factor = isLowPowerMode()
                        		 ? option.getCellAccuracyWeight()
                        		 : option.getBaseStationWeight();
                         beaconsLike = p.beaconsSimilar(latestBeacons, currentBeacons, factor);
                         if (Util.isDebug()) {
                                 Util.log("ibeacon ----  beaconsLike  ======= " + beaconsLike);
                         }
                     }
    	    		 
    	    		// With address caching on and beacons changed, the cache is bypassed and a
    	    		// fresh lookup is made.
    	    		if (option.isAddressCached() && !beaconsLike) {
    	    		    l = null;
    	    		} else {
    	    			LocationParam latestParam = locationManager.getLatestParam();
    	    			// The manager's cached parameter and location are the ones stored by
    	    			// cacheLocation after a previous successful resolve.
    	    			l = locationManager.getLatestLocation();
    	    			if (latestParam != null && l != null) {
    	    				float factor;
	    	    				  // The saving factor applies only in low-power mode once
	    	    				  // something has been delivered; otherwise the wifi weight is
	    	    				  // used.
	    	    				  if (lastLocation != null && isLowPowerMode()) {
	    	    					  factor = option.getSavingFactor();
	    	    				  } else {
	    	    				      factor = option.getWifiAccuracyWeight();
	    	    				  }
    	    				
    	    				boolean nochanged = p.isSimilar(latestParam, factor, factor);
    	    				long outdated = 60 * 1000;
    	    				// Cached types 6 and 7 expire after 60 s (locateByCdma sets type 7);
    	    				// all other types expire after 24 h.
    	    				if( l.getType() != 6
    	    						&& l.getType() != 7) {
    	    					outdated = 24 * 60 * 60 * 1000;
    	    				} 
    	    				if (nochanged && HotspotManager.getLocationAge(l) < outdated) {
    	    					if (Util.isDebug()) {
    	    						Util.log("wifi no changed");
    	    					}
    	    					// The cache is reused only if the scan is unchanged and the
    	    					// location is young enough; resetTime stamps it as current. For
    	    					// example, a type 7 location cached 90 s ago is dropped even if
    	    					// the scan is unchanged.
    	    					l.resetTime();
    	    				} else {
    	    					if (Util.isDebug()) {
    	    						Util.log(nochanged ?
                                        ("cache outdate:" + outdated):
                                        ("nochangedFactor:" + factor));
    	    					}
	    				        l = null;
    	    				}
	    		    } else {
	    		        l = null;
                        }
                        if (Util.isDebug() && l != null) {
                                if (l.getIndoorLocInfo() != null) {
                                    Util.log("ibeacon ----  beaconsLike is true  Cache Beacon Location ---- " + l.getIndoorLocInfo().toString());
                                }
                        }
	    		    }
    	    		
    	    		// When more than one beacon is seen now or recently, a cached location without
    	    		// indoor info is discarded so that a fresh lookup can include beacons.
    	    		if ((currentBeacons.size() > 1
    	    		      || latestBeacons.size() > 1)
    	    		    && l != null
    	    		    && l.getIndoorLocInfo() == null) {
    	    		    l = null;
                    }
    	    		
    	    		if (l != null) {
    	    			if (Util.isDebug()) {
                            Util.log("ibeacon ---- sdk endTime_test 1 ==== " + System.currentTimeMillis());
                        }
    	    		} else if(!canceled) {
    	    			l = resolveLocation(p);
    	    			if (l != null) {
    	    				// The location is stored with this scan so that the next run can
    	    				// compare against it.
    	    				locationManager.cacheLocation(l, p);
    	    				if (l.hasAddress()) {
    	    					//还是需要缓存好的地址
    	    					QHLocationManager.lastAddressLocation = l;
    	    				}
    	    			}
    	    		} else {
    	    			l = null;
    	    			Util.log("locaiton task canceled");
    	    		}
    	    		} else {
    	    			l = null;
    	    			Util.log("locaiton task canceled");
    	    		}
    	    	}
    	    	
    	        // While a GPS fix is recent, network results are not delivered (GPS results come
    	        // through onGpsLocation), although a resolved location has already been cached.
    	        if (!isGpsFixRecent()) {
    	            handleLocation(l);
    	        }
    	    } catch (Exception e) {
    	            e.printStackTrace();
    	        // Any failure during the round is reported as an error with the current errorCode.
    	        handleLocation((QHLocation) null);
    	    } finally {
    	        // This finally belongs to the inner try, so one-shot tasks stop and periodic ones
    	        // reschedule even after an exception.
    	        if (onceLocationMode) {
    	            // just run once
    	            stop();
    	        } else {
                    scheduleNext();
                }
    	    }
    		if (Util.isDebug()) {
    		    try {
    			// 状态信息
    			LocationManager locationServier = locationManager.systemLocationManager;
    			// Logs the system provider status in debug builds only.
    			Util.log("LocationManager status gps="
    					+ locationServier.isProviderEnabled(LocationManager.GPS_PROVIDER)
    					+ ",network="
    					+ locationServier.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    			Util.log("LocationManager status isNetAvailable="
        				+ locationManager.hotspotManager.isNetworkAvailable()
    					+ ",isWifiEnable="
        				+ locationManager.hotspotManager.hasCells());
    		    } catch (Throwable e) {
    			e.printStackTrace();
    		    }
    		}
    	} catch (Throwable e) {
			e.printStackTrace();
			// A throwable escaping the round stops the task for good, with no rescheduling.
			stop();
		} 
    }

    /**
     * This is false without a GpsMonitor. For example, with a network timeout of 10000 and the
     * last fix 4 s ago it returns true.
     */
    private boolean isGpsFixRecent() {
    	if (gpsMonitor == null) {
    		return false;
    	}
        final long now = SystemClock.elapsedRealtime();
        return option.isUseGps()
            && now - lastFixTime < option.getNetworkTimeout();
    }

    /**
     * Tries the sources in order: offline for wifi-only scans, then network, then offline for
     * other scans, then CDMA cell coordinates. Each failure leaves errorCode set for the caller.
     */
    private QHLocation resolveLocation(LocationParam param) {
    	// 获取全部wifi和cell信息
    	locationManager.hotspotManager.fillParam(param, true);
    	
    	// 检查离线定位
    	if (option.isOfflineLocationEnable()
    		&& param.hasWifiOnly()) {
    		QHLocation l = getOfflineLocation(param);
    		if (l != null) {
    			Util.log("offlineLocation cell");
    			return l;
    		}
    	}
    	// 检查是否网络可用
    	if (locationManager.hotspotManager.isNetworkAvailable()) {
	    	// 联网请求	
	    	NetworkRequest.timeoutMillis = option.getTimeout();
	    	// The static timeout set just above applies to every NetworkRequest, not only to this
	    	// one.
	    	NetworkLocator locator = new NetworkLocator();
	    	QHLocation l = locator.requestLocation(param,
	    			option.isNeedAddress(), option.isAddressFirst(),
	    			locationManager.hotspotManager.hasCells());
                if (Util.isDebug()) {
                   Util.log("ibeacon ---- sdk endTime_test 2 ==== " + System.currentTimeMillis());
                }
	    	if (l != null) {
	    		return l;
	    	}
	    	// The locator's error is copied only when the network lookup returned nothing.
	    	errorCode = NetworkLocator.errorCode;
    	} else {
            // 20001 is set when no network is available, and it stays as the reported code unless
            // a fallback below succeeds.
            errorCode = 20001;
        }
    	// 网络请求失败, 尝试离线定位
    	if (option.isOfflineLocationEnable()
    			&& !param.hasWifiOnly()
    			&& errorCode != 30008) {
    		// After a 30008 network failure the offline store is not consulted for mixed scans.
    		QHLocation l = getOfflineLocation(param);
    		if (l != null) {
    			Util.log("offlineLocation wifi");
    			errorCode = 0;
    			return l;
    		}
    	}
    	
    	if (param.strongestCell != null
    	    && param.strongestCell.isCdma()) {
    	    // The CDMA fallback is tried only when the strongest cell is CDMA.
    	    QHLocation l = locateByCdma(param);
    	    if (l != null) {
    	    	Util.log("cdma location");
    	        errorCode = 0;
    	        return l;
    	    }
    	}
    	
        return null;
    }

    /**
     * Builds a type 7 network location from the strongest cell's CDMA coordinates. It returns null
     * on missing data or an exception.
     */
    private static QHLocation locateByCdma(LocationParam param) {
        if (param.strongestCell != null) {
            try {
                double[] latlng = param.strongestCell.getCdmaLatLng();
                if (latlng != null
                 && latlng.length > 1) {
                    double lat = latlng[0];
                    double lng = latlng[1];
                    // A zero latitude or longitude is treated as missing coordinates.
                    if (lat != 0 && lng != 0) {
                        QHLocation l
                            = new QHLocation(LocationManager.NETWORK_PROVIDER);
                        l.setLatitude(lat);
                        l.setLongitude(lng);
                        l.setType(7);
                        l.resetTime();
                        return l;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    /**
     * to check beaconManager is ready for optional service
     * @return true means should use beacon
     */
    private boolean isBeaconReady() {
        // Beacons are used only if address caching is enabled and the manager reports scanning
        // enabled and ready.
        QBeaconManager beaconManager = QBeaconManager.getInstance(context);
        if (beaconManager == null) {
            return false;
        }
        return (option.isAddressCached() && beaconManager.isScanEnabled() && beaconManager.isReady());
    }

    private boolean isBeaconUnavailable() {
        QBeaconManager beaconManager = QBeaconManager.getInstance(context);
        return (beaconManager == null);
    }

    /**
     * Returns a new map filled from the manager, so callers get a snapshot; it is empty unless
     * beacons are ready.
     */
    final ConcurrentHashMap< String, Map<Long, QBeacon>> getLatestBeacons() {
        ConcurrentHashMap< String, Map<Long, QBeacon>> latestBeacons = new ConcurrentHashMap<String, Map<Long, QBeacon>>();
        if (isBeaconReady()) {
            if (!latestBeacons.isEmpty()) {
                latestBeacons.clear();
            }
            if (!isBeaconUnavailable()) {
                latestBeacons.putAll(QBeaconManager.getInstance(context).getLatestBeacons());
            }
            if (Util.isDebug()) {
                    Log.d("ibeacon"," ---- beaconsLike mLatestBeacons size =====  " + latestBeacons.size());
            }
        }
        return latestBeacons;
    }

    final ConcurrentHashMap<String, Map<Long, QBeacon>> getCurrentBeacons() {
        ConcurrentHashMap<String, Map<Long, QBeacon>> currentBeacons = new ConcurrentHashMap<String, Map<Long,QBeacon>>();
        if (!isBeaconUnavailable()) {
            // The manager's own map replaces the empty one, so callers see whatever object the
            // manager returns.
            currentBeacons = QBeaconManager.getInstance(context).getCurrentBeacons();
        }
        return currentBeacons;
    }

    
    /**
     * Builds storage keys as hotspot key + "@" + coordinate type, so one hotspot is stored
     * separately per type, for example "K@WGS84".
     */
    private static List<String> buildHotspotKeys(List<Hotspot> list, String coorType) {
    	List<String> l = new ArrayList<String>();
    	for (Hotspot h : list) {
    		// 将wifi的BSSID或者cell的Lac_Cid转换为KeyValue需要的持久化key
    		l.add(h.getKey() + "@" + coorType);
    	}
    	return l;
    }

    /**
     * Returns nothing while a GPS fix is less than cacheTimeout old. With a configured coordinate
     * type only that type is queried; otherwise GCJ02 is tried first, then WGS84.
     */
    private QHLocation getOfflineLocation(LocationParam param) {
        if (Util.isDebug()) {
            Util.log("getOfflineLocation:" + param);
        }
        // 如果最近的gps可用，不获取离线信息
        boolean loc =
        		locationManager.hotspotManager.hasRecentGps(cacheTimeout);
        if (loc) {
        	if (Util.isDebug()) {
                    Util.log("getOfflineLocation loc :" + loc);
        	}
        	return null;
        }
        
        String coorType = option.getCoorType();
        if (coorType != null) {
        	return getOfflineLocationByCoor(param, coorType);
        }
        // 先尝试查询gcj02的离线定位
        QHLocation l = getOfflineLocationByCoor(param,
        		"GCJ02");
        if (l != null) {
            if (Util.isDebug()) {
                Util.log("getOfflineLocation coorTypeGcj02 l = " + l);
            }
            return l;
        }
        // 尝试查询wgs84的离线定位
        l = getOfflineLocationByCoor(param, "WGS84");
        if (Util.isDebug()) {
            Util.log("getOfflineLocation coorTypeWgs84 l = " + l);
        }
        return l;
    }

	/**
	 * The store fills loc in place and reports whether a match existed.
	 */
	private QHLocation getOfflineLocationByCoor(
			LocationParam param, String coorType) {
		List<String> wifiList =
			buildHotspotKeys(param.wifiList, coorType);
		List<String> cellList =
			buildHotspotKeys(param.cellList, coorType);
		QHLocation loc = new QHLocation(LocationManager.NETWORK_PROVIDER);
		boolean exist =
		locationManager.offlineStore.queryLocation(wifiList, cellList, loc,
				option.isNeedAddress());
		// The do/while(false) serves as a block that break can leave early.
		do {
			if (!exist) {
				break;
			}
			if (option.getMinSatellites() > 0) {
				// When getMinSatellites() is positive, a stored accuracy larger than it rejects
				// the hit.
				if (loc.getAccuracy() > option.getMinSatellites()) {
					return null;
				}
			}
			loc.resetTime();
			// 填写coortype
			if (loc.getCoorType() == null
			    || loc.getCoorType().length() <= 0) {
			    // Entries stored without a coordinate type take the type that was queried.
			    loc.setCoorType(coorType);
			}
		} while(false);
		return exist ? loc : null;
	}
    
    
    

    /**
     * Validates the fix, filters it by distance, saves it offline, updates the stationary counter
     * and notifies. Exceptions are swallowed, so the periodic schedule continues.
     */
    private void handleLocation(QHLocation l) {
           try {
            if (l == null) {
                notifyLocation(null);
                return;
            }

            if (Double.isNaN(l.getLatitude())
             || Double.isNaN(l.getLongitude())) {
                // Coordinates that are not numbers are reported as error 100 instead of being
                // delivered.
                errorCode = 100;
                notifyLocation(null);
                return;
            }
            // An address is borrowed from the last addressed fix if it lies less than 500 m away.
            if (option.isNeedAddress()
                && !l.hasAddress()
                && QHLocationManager.lastAddressLocation != null
                && QHLocationManager.lastAddressLocation.distanceTo(l) < 500) {
                l.setAddress(QHLocationManager.lastAddressLocation.getAddress());
            }
            // Recording happens before the distance filter, so discarded fixes are still recorded.
            locationManager.recordLocation(l);
            // calc distance
            double distance = Integer.MAX_VALUE;
            // With no earlier delivery the distance stays at Integer.MAX_VALUE, so the first fix
            // always passes the filter and qualifies for the offline save.
            if (lastLocation != null) {
                // 同一对象时距离为0
                if (l == lastLocation) {
                    distance = 0;
                } else {
                    distance = l.distanceTo(lastLocation);
                }
                if (Util.isDebug()) {
                    Util.log("distance to last location:" + distance);
                }
            }
            // GPS fixes are delivered regardless of the minimum distance.
            if (l.isGps() || distance >= option.getMinDistance()) {
                // filter by min distance
                lastLocation = l;
                notifyLocation(l);
            } else {
                if (Util.isDebug()) {
                    Util.log("discard notify location: distance=" + distance
                           + ", minDistance=" + option.getMinDistance());
                }
            }
            // update offlineLocation
            if (distance > 30
                && l.getType() != 6
                && l.getType() != 7) {
                // Saved offline only after moving more than 30 m, never for types 6 or 7, and only
                // if lastParam was scanned within 7 s, so that its hotspots match this fix. A scan
                // 5 s old is saved; one 8 s old is not.
                if (option.isOfflineLocationEnable()
                    && lastParam != null) {
                    long now = SystemClock.elapsedRealtime();
                    long locTime = lastParam.scanTime;
                    if (now - locTime <= 7000) {
                        String 	coorType = l.getCoorType();
                        // Keys use the fix's own coordinate type, matching what
                        // getOfflineLocationByCoor builds when querying.
                        List<String> wifiList =
                            buildHotspotKeys(lastParam.wifiList, coorType);
                        List<String> cellList =
                            buildHotspotKeys(lastParam.cellList, coorType);
                        if (Util.isDebug()) {
                            Util.log("update offlineLocaiton");
                        }
                        locationManager.offlineStore.saveLocation(wifiList, cellList, l);
                            
                    }
                }
            }
            // This local value shadows the field: it is 1 when the fix lies within 30 m of the
            // oldest of the recent locations.
            int staticCount = 0;
            if (!recentLocations.isEmpty()) {
                QHLocation last = recentLocations.getFirst();
                distance = l == last ? 0 : l.distanceTo(last);
                if (distance <= 30) {
                    staticCount = 1;
                }
            }
            // Keeps the window at five by dropping the oldest before adding.
            if (recentLocations.size() >= 5) {
                recentLocations.removeFirst();
            }
            recentLocations.addLast(l);
            
            // For example, 12 consecutive close fixes in low-power mode give staticCount 12, which
            // is greater than 10, so isStationary turns true; one distant fix resets it.
            if (staticCount != 0) {
                this.staticCount += staticCount;
                if (Util.isDebug()) {
                    Util.log("staticCount=" + this.staticCount);
                }
            } else {
            	this.staticCount = 0;
            }
        } catch(Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * A null location means failure. errorCode is read only when the posted Runnable runs, so it
     * reflects the value at delivery time.
     */
    final void notifyLocation(final QHLocation l) {
        try {
            if (canceled) {
                return;
            }
            if (Util.isDebug()) {
                Util.log("beacon notifyReceivedLocation: " + l + ",errorCode:" + errorCode);
            }
            // With a handler, the listener is called on that handler's thread; listener exceptions
            // are caught there.
            if (handler != null) {
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            if (l == null) {
                                listener.onLocationError(errorCode);
                            } else {
                                listener.onLocationReceived(l);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                if (l == null) {
                    listener.onLocationError(errorCode);
                } else {
                    listener.onLocationReceived(l);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps a GPS fix as WGS84 and converts it to GCJ02 when the option asks for it. With no type
     * set, it converts when the network mcc is 460, or when there is no mcc and the point lies
     * inside the fixed bounding box.
     */
    final void onGpsLocation(Location location, int satelites) {
        // gps提供的是wgs84坐标系的数据
        QHLocation l = new QHLocation(location.getProvider());
        l.set(location);
        l.setCoorType("WGS84");
        boolean needConvert = false;
        String coorType = option.getCoorType();
        if ("GCJ02".equals(coorType)) {
            needConvert = true;
        } else if (coorType == null) {
            // coortype is null
            // The mcc is the first three digits of the network operator.
            String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
            // For example, an operator of "46001" gives an mcc of 460. An operator string that is
            // null or shorter than three characters gives 0, which falls back to the coordinate
            // box.
            int mcc = operator != null && operator.length() >= 3 ? Integer.parseInt(operator.substring(0, 3)) : 0;
            
            if (mcc != 0) {
                // 中国网络mcc为460
                needConvert = mcc == 460;
            } else {
                double lat = location.getLatitude();
                double lng = location.getLongitude();
                // 国内自动转换
                needConvert =
                    !(lng < 72.004
                    || lng > 137.8347
                    || lat < 0.8293
                    || lat > 55.8271);
            }
        }
        
        if (needConvert) {
            // A failed conversion drops the fix entirely, and lastFixTime is not updated.
            if (!InnLooperThread.convertWgs84ToGcj02(l)) {
                l = null;
            }
        }
        
        if (l == null) {
        	return;
        }
        // Only delivered fixes refresh lastFixTime, which makes isGpsFixRecent suppress network
        // results.
        lastFixTime = SystemClock.elapsedRealtime();
        l.setSatellites(satelites);
        // Type 1 marks the GPS source.
        l.setType(1);
        handleLocation(l);
    }
}
