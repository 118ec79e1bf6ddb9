/*
 * CouponRoutes: the stand-in server's routes for coupons, the points shop and the points ledger.
 * Part of StandInServer (see there): a stand-in for a server that can't be had.
 */
package com.alnovia.standin;

final class CouponRoutes {
    private CouponRoutes() {}

    static void install(StandInServer s) {
    }
}
