/*
 * OrderRoutes: the stand-in server's routes for my orders, paying, cancelling, brewing and sharing.
 * Part of StandInServer (see there): a stand-in for a server that can't be had.
 */
package com.alnovia.standin;

final class OrderRoutes {
    private OrderRoutes() {}

    static void install(StandInServer s) {
    }
}
