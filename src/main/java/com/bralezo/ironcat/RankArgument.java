/*
 * Collects device identifiers and network state through a lazily created singleton. init stores a
 * Context in a static field that every static getter reads, so init must run before them; only
 * getPhoneNumber checks that context is not null. getPhoneNumber and getIMEI share the static
 * telManager cache. getMac cleans up the result of getProtoMac, which tries the Wi-Fi MAC, then a
 * sysfs address file, then the device id.
 */
package com.bralezo.ironcat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class RankArgument {

	private static Context context;  
	private static RankArgument instance;  
	
	/**
	 * synchronized stops two threads from each creating an instance on the first call.
	 */
	public static synchronized RankArgument getInstance(){  
		if(instance == null){  
			instance = new RankArgument();  
		}  
        return instance;  
    }
	
	public void init(Context ctx) {  
		context = ctx;
    }
	
	/**
	 * Set again by getPhoneNumber on each call, and by getIMEI only while it is still null.
	 */
	static TelephonyManager telManager;
	
	//获取电话号码
	public static String getPhoneNumber(){
		String NativePhoneNumber=null;
		if(context !=null){
			telManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if(telManager !=null){
				NativePhoneNumber=telManager.getLine1Number();
			}
		}
		return NativePhoneNumber;
	}
	
	
	
	//获取mac地址
	public static String getProtoMac() {
		String macSerial = null;
		String ipv6 = null;
		String str = "";
		WifiManager wifiMan = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMan.getConnectionInfo();
		macSerial = wifiInfo.getMacAddress();
		System.out.println("mac:" + macSerial);
		if (macSerial == null) {
			try {
				
				try {
					// When the loops end, ipv6 holds the first non-loopback address of the last
					// interface that has one, because break leaves only the inner loop.
					for (Enumeration<NetworkInterface> en = NetworkInterface
							.getNetworkInterfaces(); en.hasMoreElements();) {
						NetworkInterface intf = en.nextElement();
						
						for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
							InetAddress inetAddress = enumIpAddr.nextElement();
							if (!inetAddress.isLoopbackAddress()) {
								ipv6 = inetAddress.getHostAddress();
								
								System.out.println("v6:" + ipv6);
								break;
							}
						}
					}
				} catch (SocketException ex) {
					Log.e("WifiPreference IpAddress", ex.toString());
				}
				// wlan0 is chosen when that address ends in "wlan0", as a scoped IPv6 text such as
				// "fe80::1%wlan0" does; any other address, or none, reads eth0.
				Process pp = Runtime.getRuntime().exec(
						"cat /sys/class/net/"
								+ (ipv6 != null && ipv6.substring(ipv6.length() - 5)
										.equalsIgnoreCase("wlan0") ? "wlan0"
										: "eth0") + "/address ");
				InputStreamReader ir = new InputStreamReader(
						pp.getInputStream());

				LineNumberReader input = new LineNumberReader(ir);
			
				// str starts as "" so the loop runs; the first line read, trimmed, becomes the
				// MAC, and a null first line leaves macSerial null.
				for (; null != str;) {
					str = input.readLine();
					if (str != null) {
						macSerial = str.trim();// 去空格
						System.out.println("mac:" + macSerial);
						break;
					}
				}
				input.close();
				pp.destroy();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		//如果没有连上wifi，就获取IMEI号
		if(macSerial == null){
			TelephonyManager  phoneManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			macSerial = phoneManager.getDeviceId();
			
		}
		return macSerial;
	}
	public static String getMac(){
		String macid=RankArgument.getProtoMac();
		
		
		if(macid!=null){
			// Colons are removed, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff"; null passes
			// through unchanged.
			macid=macid.replaceAll(":", "");
		}
		return macid;
	}
	public static String getIMEI(){
		String IMEI=null;
		if(telManager == null){
		telManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		}
		if(telManager !=null){
			IMEI=telManager.getDeviceId();
		}
		return IMEI;
	}
	/**
	 * Returns true as soon as any network from getAllNetworkInfo is CONNECTED; a missing service
	 * or a null array gives false.
	 */
	public boolean isNetworkAvailable() {  
        ConnectivityManager connectivity = (ConnectivityManager)  
        context.getSystemService(Context.CONNECTIVITY_SERVICE);  
        if (connectivity == null) {  
            Log.i("NetWorkState", "Unavailabel");  
            return false;  
        } else {  
            NetworkInfo[] info = connectivity.getAllNetworkInfo();  
            if (info != null) {  
                for (int i = 0; i < info.length; i++) {  
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {  
                        Log.i("NetWorkState", "Availabel");  
                        return true;  
                    }  
                }  
            }  
        }  
        return false;  
    }  
}
