/*
 * V2Routes: the stand-in server's routes for the older version's v2/* host (result_code / result_msg replies).
 * Part of StandInServer (see there): a stand-in for a server that can't be had.
 */
package com.alnovia.standin;

final class V2Routes {
    private V2Routes() {}

    static void install(StandInServer s) {
    }
}
