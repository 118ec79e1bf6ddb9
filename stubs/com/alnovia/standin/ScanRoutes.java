/*
 * ScanRoutes: the stand-in server's routes for scan to buy: order/QuickCreateOrder.
 * Part of StandInServer (see there): a stand-in for a server that can't be had.
 */
package com.alnovia.standin;

final class ScanRoutes {
    private ScanRoutes() {}

    static void install(StandInServer s) {
    }
}
