/*
 * Checks IAPUtilJava's static lookups against the app Robolectric builds from the manifest. Pay
 * codes, shop names and prices come from fixed tables indexed by a pair of numbers, while app,
 * SIM, device and network facts are read through the context IAPJniJava holds. startApp fetches
 * the Application before each test and keeps its telephony shadow, so the helpers can change SIM
 * state for IAPUtilJava to read back. Out-of-range table lookups answer "" or 0, while the string
 * form of getShopName throws on non-numeric text.
 */
package org.cocos2dx.cpp.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWifiInfo;

/** Each job runs on the app that Robolectric starts from the manifest, as the native game calls it. */
@RunWith(RobolectricTestRunner.class)
public class IAPUtilJavaTest {
	private Application app;
	private ShadowTelephonyManager telephony;

	@Before
	public void startApp() {
		app = RuntimeEnvironment.getApplication();
		// The SIM tests rely on IAPUtilJava reading back whatever state is set through this
		// shadow.
		telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
	}

	/**
	 * Marks the SIM ready as well as setting the id, because an id under an absent SIM yields no
	 * IMSI (see the test that follows).
	 */
	private void insertSim(String imsi) {
		telephony.setSimState(TelephonyManager.SIM_STATE_READY);
		telephony.setSubscriberId(imsi);
	}

	/**
	 * Builds a fresh WifiInfo on each call and installs it as the connection info, so passing null
	 * leaves no MAC at all.
	 */
	private void setMac(String mac) {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress(mac);
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
	}

	@Test
	public void mobilePayCodeIsAppIdAndSuffix() {
		// (2,6) gives the app id plus "06", but (3,99) still gives "08", so in group 3 the second
		// number does not pick the suffix; (1,0), (2,4) and (0,1) fall outside the table and give
		// "".
		assertEquals(IAPJniJava.APPID + "06", IAPUtilJava.getMobilePayCode(2, 6));
		assertEquals(IAPJniJava.APPID + "08", IAPUtilJava.getMobilePayCode(3, 99));
		assertEquals("", IAPUtilJava.getMobilePayCode(1, 0));
		assertEquals("", IAPUtilJava.getMobilePayCode(2, 4));
		assertEquals("", IAPUtilJava.getMobilePayCode(0, 1));
	}

	@Test
	public void teleComPayCodeIsNull() {
		// Null, unlike the "" that the other lookups return on a miss.
		assertNull(IAPUtilJava.getTeleComPayCode(1, 1));
	}

	@Test
	public void payCodeIsBillingPoint() {
		// (4,0) is a hit, so index 0 is valid in some groups, while (2,4) and (0,1) miss and give
		// "".
		assertEquals("TOOL9", IAPUtilJava.getPayCode(1, 2));
		assertEquals("TOOL8", IAPUtilJava.getPayCode(4, 0));
		assertEquals("", IAPUtilJava.getPayCode(2, 4));
		assertEquals("", IAPUtilJava.getPayCode(0, 1));
	}

	@Test
	public void shopNamesByPairAndByFlatNumber() {
		// (3,0) has a name but (1,0) does not, so whether 0 is a valid index depends on the group.
		assertEquals("金刚成长礼包", IAPUtilJava.getShopName(1, 2));
		assertEquals("立即复活", IAPUtilJava.getShopName(3, 0));
		assertEquals("", IAPUtilJava.getShopName(1, 0));
		assertEquals("", IAPUtilJava.getShopName(0, 1));
		// The flat numbering runs in the order of the pay code suffixes, not the pairs.
		assertEquals("新兵礼包", IAPUtilJava.getShopName("2"));
		assertEquals("灵木之青龙", IAPUtilJava.getShopName("16"));
		assertEquals("", IAPUtilJava.getShopName("0"));
		// The string is parsed as an integer, so a pay-code-like text or an empty string throws
		// NumberFormatException instead of giving "".
		assertThrows(NumberFormatException.class, () -> IAPUtilJava.getShopName("TOOL1"));
		assertThrows(NumberFormatException.class, () -> IAPUtilJava.getShopName(""));
	}

	@Test
	public void shopPricesFromTwoTables() {
		// getShopPrice returns text and answers "0" outside its table, as for (1,10) and (3,1).
		assertEquals("0.1", IAPUtilJava.getShopPrice(1, 1));
		assertEquals("0", IAPUtilJava.getShopPrice(1, 10));
		assertEquals("0", IAPUtilJava.getShopPrice(3, 1));
		// getShopPrice2 returns a number that is compared with zero tolerance: (3,5) is exactly 30
		// and (4,9) is 2, while (1,7) and (8,1) miss and give 0.
		assertEquals(30, IAPUtilJava.getShopPrice2(3, 5), 0);
		assertEquals(2, IAPUtilJava.getShopPrice2(4, 9), 0);
		assertEquals(0, IAPUtilJava.getShopPrice2(1, 7), 0);
		assertEquals(0, IAPUtilJava.getShopPrice2(8, 1), 0);
	}

	@Test
	public void appFactsComeFromTheManifest() {
		// These values come from the manifest and resources Robolectric loads for the test app.
		assertEquals("Game", IAPUtilJava.getApplicationName());
		assertEquals("1.0", IAPUtilJava.getVersion());
		assertEquals(1, IAPUtilJava.getVersionCode());
	}

	@Test
	public void metaValueByKeyAndEmptyWithoutMetaData() {
		// With no metaData bundle the answer is "", but once a bundle exists a missing key gives
		// null.
		assertEquals("", IAPUtilJava.getMetaValue("CHANNEL"));
		Bundle metaData = new Bundle();
		metaData.putString("CHANNEL", "store1");
		// Replaces the metaData in the package info that Robolectric's package manager keeps, so
		// later lookups see the new bundle.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData = metaData;
		assertEquals("store1", IAPUtilJava.getMetaValue("CHANNEL"));
		assertNull(IAPUtilJava.getMetaValue("MISSING"));
	}

	@Test
	public void simFactsWithAReadySim() {
		insertSim("460011234567890");
		telephony.setDeviceId("860000000000001");
		assertTrue(IAPUtilJava.isCanUseSim());
		assertEquals("460011234567890", IAPUtilJava.getIMSI());
		assertEquals("860000000000001", IAPUtilJava.getIMEI());
		// An IMSI starting 46001 maps to provider 6.
		assertEquals(6, IAPUtilJava.getProvidersID());
	}

	@Test
	public void noSimGivesNoImsiAndTheDefaultProvider() {
		// The subscriber id is set but the SIM is absent, so it is ignored: no IMSI and the
		// default provider 1.
		telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		telephony.setSubscriberId("460001234567890");
		assertFalse(IAPUtilJava.isCanUseSim());
		assertEquals("", IAPUtilJava.getIMSI());
		assertEquals(1, IAPUtilJava.getProvidersID());
	}

	@Test
	public void providerByImsiPrefix() {
		// Each call replaces the id: prefix 46020 gives 5, 46005 gives 7, and an id outside 460
		// falls back to 1.
		insertSim("460201234567890");
		assertEquals(5, IAPUtilJava.getProvidersID());
		insertSim("460051234567890");
		assertEquals(7, IAPUtilJava.getProvidersID());
		insertSim("310261234567890");
		assertEquals(1, IAPUtilJava.getProvidersID());
	}

	@Test
	public void deviceIdFallsBackFromDeviceIdToMacToAndroidId() throws Exception {
		// device_id falls back in order: telephony device id, then MAC, then Android ID.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		telephony.setDeviceId("860000000000001");
		setMac("00:11:22:33:44:55");
		assertEquals("00:11:22:33:44:55", IAPUtilJava.getLocalMacAddress());
		JSONObject info = new JSONObject(IAPUtilJava.getDeviceInfo(IAPJniJava.getContext()));
		assertEquals("00:11:22:33:44:55", info.getString("mac"));
		assertEquals("860000000000001", info.getString("device_id"));

		// An empty device id counts as missing, so the MAC takes its place.
		telephony.setDeviceId("");
		info = new JSONObject(IAPUtilJava.getDeviceInfo(IAPJniJava.getContext()));
		assertEquals("00:11:22:33:44:55", info.getString("device_id"));

		// Without a MAC the "mac" key is left out entirely and device_id falls back to the Android
		// ID.
		setMac(null);
		info = new JSONObject(IAPUtilJava.getDeviceInfo(IAPJniJava.getContext()));
		assertFalse(info.has("mac"));
		assertEquals("a1b2c3", info.getString("device_id"));
	}

	@Test
	public void networkAvailableWhileAnyIsConnected() {
		ConnectivityManager connectivity =
				(ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		setNetwork(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
		// One connected network is enough, even while wifi is down.
		setNetwork(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED);
		assertTrue(IAPUtilJava.isNetworkAvailable());
		// Disconnects every network the manager reports, including any it starts with, so none is
		// left connected.
		for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
			setNetwork(network.getType(), NetworkInfo.State.DISCONNECTED);
		}
		assertFalse(IAPUtilJava.isNetworkAvailable());
	}

	private void setNetwork(int type, NetworkInfo.State state) {
		// Pairs the detailed state with the coarse one so the shadow's NetworkInfo reports a
		// consistent state; each network is marked available either way.
		NetworkInfo.DetailedState detail = state == NetworkInfo.State.CONNECTED
				? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setNetworkInfo(type, ShadowNetworkInfo.newInstance(detail, type, 0, true, state));
	}
}
