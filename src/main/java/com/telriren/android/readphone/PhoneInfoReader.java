package com.telriren.android.readphone;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.List;

import app.telephony.SubscriptionHelper;
import app.telephony.DeviceInfoCollector;

/**
 * 读取phone info列表
 * 
 */
public class PhoneInfoReader {

	/**
	 * The status map is not passed on; the list comes from DeviceInfoCollector alone.
	 */
	private static List<String> n0(Context context,
			HashMap<String, Boolean> statusMap, TelephonyManager tm) {
		return DeviceInfoCollector.getPhoneList(context, tm);

	}

	private static String n1(Context context) {

		// Count is returned as a decimal string, "0" below API 22.
		return SubscriptionHelper.getActiveSubscriptionCount(context);

	}

	/**
	 * Empties the shared DeviceInfoCollector cache for every caller.
	 */
	private static void n100() {
		DeviceInfoCollector.cache.clear();
	}

}
