/*
 * ServiceRoutes: the stand-in server's routes for invite, help texts, feedback and the version check.
 * Part of StandInServer (see there): a stand-in for a server that can't be had.
 */
package com.alnovia.standin;

final class ServiceRoutes {
    private ServiceRoutes() {}

    static void install(StandInServer s) {
    }
}
