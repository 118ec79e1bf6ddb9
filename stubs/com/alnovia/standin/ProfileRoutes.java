/*
 * ProfileRoutes: the stand-in server's routes for the profile: user/upateUserInfo and user/UploadAvatar.
 * Part of StandInServer (see there): a stand-in for a server that can't be had.
 */
package com.alnovia.standin;

final class ProfileRoutes {
    private ProfileRoutes() {}

    static void install(StandInServer s) {
    }
}
