/*
 * BuyRoutes: the stand-in server's routes for the Buy flow: a machine and its menu, the cart, the order's totals and its creation.
 * Part of StandInServer (see there): a stand-in for a server that can't be had.
 */
package com.alnovia.standin;

final class BuyRoutes {
    private BuyRoutes() {}

    static void install(StandInServer s) {
    }
}
