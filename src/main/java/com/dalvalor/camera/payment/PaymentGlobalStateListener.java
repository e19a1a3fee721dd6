/*
 * Keeps at most one payment-over callback in a static weak reference and passes notifyPaymentOver
 * on to it. Adding a callback replaces any earlier one. Removing clears the slot only when the
 * given callback is the one stored. Notifying does nothing once the callback has been removed or
 * collected.
 */
package com.dalvalor.camera.payment;

import java.lang.ref.WeakReference;

public class PaymentGlobalStateListener {
    private static WeakReference<PaymentGlobalStateListener$OnPaymentOver> paymentOverRef;
    public static void addListener(PaymentGlobalStateListener$OnPaymentOver callback){
        if(callback==null)
            return;
        // A weak reference does not keep the callback reachable, so the caller must hold it
        // elsewhere or it may be collected before notification.
        paymentOverRef=new WeakReference<>(callback);
    }
    public static void removeListener(PaymentGlobalStateListener$OnPaymentOver callback){
        if(callback==null||paymentOverRef==null)
            return;
        PaymentGlobalStateListener$OnPaymentOver cache=paymentOverRef.get();
        if(cache==null)
            return;
        if(cache!=callback)
            return;
        paymentOverRef.clear();
        paymentOverRef=null;
    }
    public static void notifyPaymentOver(){
        if(paymentOverRef==null)
            return;
        PaymentGlobalStateListener$OnPaymentOver cache=paymentOverRef.get();
        if(cache==null)
            return;
        cache.onPaymentOver();
    }
}
