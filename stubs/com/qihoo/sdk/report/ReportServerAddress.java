package com.qihoo.sdk.report;

/**
 * Stand-in for the analytics SDK's report-server pair (the vendor SDK can't be had): the two
 * server addresses the app gives it.
 */
public class ReportServerAddress {

    final String first;
    final String second;

    public ReportServerAddress(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return first + " " + second;
    }
}
