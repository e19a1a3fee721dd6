package com.norbelix.alliance.network;

public interface ServiceParamsRequest$OnRecivedDataListener {
    void onReceived(Object paramObject);
}
