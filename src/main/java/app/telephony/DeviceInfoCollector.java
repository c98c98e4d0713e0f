/*
 * Builds one "slot,subscriberId,serialNumber" string per active SIM subscription, and returns an
 * empty list when the permission check fails on Marshmallow or later. Entries are read once into
 * the shared static cache and then served from it on later calls for as long as it stays
 * non-empty.
 */
package app.telephony;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import app.device.DeviceCompat;

public abstract class DeviceInfoCollector {

    /**
     * Shared by all callers and filled only while empty; nothing in this class clears it, so later
     * SIM changes are not seen until the list is emptied.
     */
    public static final List<SimInfo> cache = new ArrayList<>();

    public static List<String> getPhoneList(Context context, TelephonyManager tm) {
        List<String> list = new ArrayList<>();
        // Returns before the cache is touched, so a refused call never fills it and a later
        // permitted call still reads the SIMs.
        if (DeviceCompat.isAtLeastMarshmallow() && !DeviceCompat.hasPermission(context)) {
            return list;
        }
        // createForSubscriptionId needs API 24.
        if (cache.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<SubscriptionInfo> infos = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
            if (infos != null) {
                for (SubscriptionInfo info : infos) {
                    TelephonyManager sim = tm.createForSubscriptionId(info.getSubscriptionId());
                    cache.add(new SimInfo(info.getSimSlotIndex(), sim.getSubscriberId(), sim.getSimSerialNumber()));
                }
            }
        }
        // On older API levels with an empty cache this loop adds nothing, so the result is an
        // empty list.
        for (SimInfo sim : cache) {
            list.add(sim.slotIndex + "," + sim.imsi + "," + sim.iccId);
        }
        return list;
    }
}
