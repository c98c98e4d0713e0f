/*
 * Robolectric tests that run PhoneInfoReader's private static methods by reflection against two
 * faked SIMs. They check the active subscription count, that the SIM list stays empty until
 * READ_PHONE_STATE is granted, and that repeated calls return cached values until "n100" is
 * called. Each test starts from the two-SIM fixture and ends with "n100", so entries cached by one
 * test do not leak into the next.
 */
package com.telriren.android.readphone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import app.device.DeviceCompat;

@RunWith(RobolectricTestRunner.class)
public class PhoneInfoReaderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final TelephonyManager tm = app.getSystemService(TelephonyManager.class);

    @Before
    public void twoSims() {
        // Subscription ids are slot + 1 (1 and 2), matching setId below, so each id resolves to
        // its own fake; slot 0 gets subscriber id "460001234567890".
        for (int slot = 0; slot < 2; slot++) {
            TelephonyManager sim = Shadow.newInstanceOf(TelephonyManager.class);
            shadowOf(sim).setSubscriberId("46000123456789" + slot);
            shadowOf(sim).setSimSerialNumber("8986001234567890123" + slot);
            shadowOf(tm).setTelephonyManagerForSubscriptionId(slot + 1, sim);
        }
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).buildSubscriptionInfo());
    }

    @After
    public void emptyCache() throws Exception {
        call("n100");
    }

    // Calls PhoneInfoReader's private static methods by name, as the native caller does.
    private Object call(String name, Object... args) throws Exception {
        // Takes the first declared method with a matching name, so overloads cannot be told apart;
        // null is passed as the receiver because the methods are static.
        for (Method method : PhoneInfoReader.class.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    private String phoneList() throws Exception {
        // Concatenating with "" turns the returned list into its toString form, for example "[]"
        // when no SIM was read.
        return "" + call("n0", app, new HashMap<>(), tm);
    }

    private void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void countsActiveSubscriptions() throws Exception {
        assertEquals("2", call("n1", app));
    }

    @Test
    public void listsSimsOnceGranted() throws Exception {
        // The later call still lists both SIMs, so the refused call left nothing cached.
        assertEquals("[]", phoneList());
        grant();
        assertEquals("[0,460001234567890,89860012345678901230, 1,460001234567891,89860012345678901231]", phoneList());
    }

    @Test
    public void servesCacheUntilEmptied() throws Exception {
        grant();
        String before = phoneList();
        // Changes the fake behind subscription 1 after the first read; the unchanged second result
        // shows the values came from the cache, and the new id appears only after "n100".
        shadowOf(tm.createForSubscriptionId(1)).setSubscriberId("460009999999999");
        assertEquals(before, phoneList());
        call("n100");
        assertEquals(true, phoneList().startsWith("[0,460009999999999,"));
    }

    @Test
    public void decodesEmptyInputToEmptyString() {
        assertEquals("", DeviceCompat.decode("", 29));
    }

    // The example: plays the native caller.
    @Test
    public void example() throws Exception {
        grant();
        // Prints the results instead of asserting them.
        System.out.println("active SIMs: " + call("n1", app));
        System.out.println("phone list: " + phoneList());
        call("n100");
    }
}
