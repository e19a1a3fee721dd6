/*
 * Single-method callback that PaymentGlobalStateListener.notifyPaymentOver invokes on whichever
 * listener is currently registered.
 */
package com.dalvalor.camera.payment;

public interface PaymentGlobalStateListener$OnPaymentOver{
        public void onPaymentOver();}
