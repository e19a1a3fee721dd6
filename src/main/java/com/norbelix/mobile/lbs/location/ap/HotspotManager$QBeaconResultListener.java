/*
 * Callback interface whose single method receives a result string.
 */
package com.norbelix.mobile.lbs.location.ap;

public abstract interface HotspotManager$QBeaconResultListener
{
  public abstract void onResult(String result);
}
