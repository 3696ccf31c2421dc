/*
 * Checks what RankArgument reads from the device under Robolectric: the phone number, the device
 * id, the Wi-Fi MAC with and without colons, and whether a network is connected. Before each test,
 * setUp grants the phone and network permissions, calls init with the application and sets the
 * telephony values. The getters are only read after these steps. The MAC cases change the Wi-Fi
 * connection info between reads. The network case changes the shadow of the mobile network.
 */
package com.bralezo.ironcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RankArgumentTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Permissions are granted before init and before any read.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.ACCESS_WIFI_STATE,
				Manifest.permission.ACCESS_NETWORK_STATE);
		RankArgument.getInstance().init(app);
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// The number and the device id set here are the values the first test expects back.
		shadowOf(tm).setLine1Number("+5511999990000");
		shadowOf(tm).setDeviceId("356938035643809");
	}

	/**
	 * Makes a connection info that carries the given MAC. A null MAC leaves the info without one.
	 */
	private void setWifiMac(String mac) {
		android.net.wifi.WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress(mac);
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
	}

	@Test
	public void readsPhoneNumberImeiAndMac() throws Exception {
		assertEquals("+5511999990000", RankArgument.getPhoneNumber());
		assertEquals("356938035643809", RankArgument.getIMEI());

		setWifiMac("12:34:56:78:9a:bc");
		assertEquals("12:34:56:78:9a:bc", RankArgument.getProtoMac());
		// The plain form drops the colons, so "12:34:56:78:9a:bc" becomes "123456789abc".
		assertEquals("123456789abc", RankArgument.getMac());

		// Without a Wi-Fi MAC: the machine's interface file, else the device id.
		setWifiMac(null);
		// The expected value repeats the fallback on the host machine. It uses wlan0's address
		// file if that file exists, else eth0's. A readable file gives its first line, trimmed;
		// otherwise the expected value is the device id.
		File wlan = new File("/sys/class/net/wlan0/address");
		File file = wlan.exists() ? wlan : new File("/sys/class/net/eth0/address");
		String expected = file.canRead() ? Files.readAllLines(file.toPath()).get(0).trim()
				: "356938035643809";
		assertEquals(expected, RankArgument.getProtoMac());
	}

	@Test
	public void networkIsAvailableOnlyWhenOneIsConnected() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// In the default test environment a network counts as connected.
		assertTrue(RankArgument.getInstance().isNetworkAvailable());

		// Marks the mobile network as disconnected, after which no network should count as
		// available.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
						ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(RankArgument.getInstance().isNetworkAvailable());
	}
}
