/*
 * ScanRoutes: the stand-in server's routes for scan to buy: order/QuickCreateOrder.
 * Part of StandInServer (see there): a stand-in for a server that can't be had.
 */
package com.alnovia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class ScanRoutes {
    private ScanRoutes() {}

    static void install(StandInServer s) {
        // A scanned machine's drink: an unpaid order of one cup, answered as the app's OrderBean.
        s.route("coffeeservice/order/QuickCreateOrder", s.signedIn((p, user) -> {
            JsonObject machine = s.machine(StandInServer.str(p, "machineId"));
            if (machine == null) return StandInServer.fail(StandInServer.FAILED, "咖啡机不存在");
            if (s.product(machine, StandInServer.str(p, "productId")) == null) {
                return StandInServer.fail(StandInServer.FAILED, "该咖啡机没有这款饮品");
            }
            JsonObject line = new JsonObject();
            line.addProperty("productId", StandInServer.str(p, "productId"));
            line.addProperty("count", 1);
            JsonArray wanted = new JsonArray();
            wanted.add(line);
            return StandInServer.ok("下单成功", s.newOrder(user, machine, wanted, null).deepCopy());
        }));
    }
}
