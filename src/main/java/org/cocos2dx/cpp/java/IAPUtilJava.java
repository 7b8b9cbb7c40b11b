/*
 * Static lookup and device-query helpers for in-app payments. A (type, itemId) pair is mapped to a
 * billing code, display name, payment point or price through nested switch tables, where type
 * picks a product group and itemId picks the product within it. Unknown pairs fall through to "",
 * "0" or 0. The other methods read app and device facts (label, version, meta-data, SIM state,
 * IMSI, IMEI, MAC, connectivity) from the Context held by IAPJniJava, which MyApplication.onCreate
 * sets, so they must not run before that. Most of these queries swallow exceptions and return a
 * default instead of throwing.
 */
package org.cocos2dx.cpp.java;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

public class IAPUtilJava {
	/**
	 * 获取移动商户平台 在售对应的计费代码
	 * 
	 * @param payId
	 *            商品ID 数字
	 * @return 计费代码
	 */
	public static String getMobilePayCode(int type,int payId) {
		// Types 1 and 2 switch again on payId, while types 3 and 4 ignore it. The result is
		// IAPJniJava.APPID followed by a two-digit suffix; for example, type 1 with payId 5 gives
		// APPID + "15". The outer switch has no default, so any other type leaves "".
		String code = "";
		switch (type) {
		case 1:
            switch (payId) {
            case 1:
                code = IAPJniJava.APPID + "01";
                break;			
            case 2:
                code = IAPJniJava.APPID + "10";
                break;
            case 3:
                code = IAPJniJava.APPID + "11";
                break;
            case 4:
                code = IAPJniJava.APPID + "12";
                break;
             case 5:
                 code = IAPJniJava.APPID + "15";
                 break;
                 
            case 6:
                code = IAPJniJava.APPID + "13";
                break;
            case 7:
                code = IAPJniJava.APPID + "14";
                break;
            case 8:
                code = IAPJniJava.APPID + "16";
                break;
            case 9:
                code = IAPJniJava.APPID + "02";
                break;
            default:
                code = "";
            }
            break;
		case 2:
            switch (payId) {
            case 1:
                code = IAPJniJava.APPID + "03";
                break;
            case 2:
                code = IAPJniJava.APPID + "04";
                break;
            case 3:
                code = IAPJniJava.APPID + "05";
                break;
            case 6:
                code = IAPJniJava.APPID + "06";
                break;
            case 7:
                code = IAPJniJava.APPID + "07";
                break;
            default:
                code = "";
            }
        break;
            
		case 3:
			code = IAPJniJava.APPID + "08";
			break;
		case 4:
			code = IAPJniJava.APPID + "09";
			break;	
		}
		return code;
	}

	/**
	 * 获取联通平台 在售对应的计费代码
	 * 
	 * @param payId
	 *            商品ID 数字
	 * @return 计费代码
	 */
	public static String getTeleComPayCode(int type,int payId) {
		// Returns null for every argument, so callers must handle a null code.
		return null;
	}


	/**
	 * 获取应用的名称 通过包管理器提供的系统API去获取应用名称
	 * 
	 * @return
	 */
	public static String getApplicationName() {
		// Resolves this package's ApplicationInfo through the application context's PackageManager
		// and returns the label the PackageManager gives for it.
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = IAPJniJava.getContext()
					.getApplicationContext()
					.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(IAPJniJava.getContext()
					.getPackageName(), 0);
		} catch (final PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		return (String) packageManager
				.getApplicationLabel(applicationInfo);
	}

	/**
	* 获取商店名称
	* @param type 商店ID
	* @param itemId 商品ID
	* @return 对应的商品名称
	*/
	public static String getShopName(int type, int itemId) {
		// Uses the same (type, itemId) grid as getMobilePayCode, getPayCode and getShopPrice, so
		// one pair names the same product in all of them. Types 3 and 4 ignore itemId, and
		// unlisted pairs return "".
		String name = "";
		switch (type) {
		case 3:
            name = "立即复活";
			break;
        case 4:
            name = "一键20级";
            break;
		case 1:
            switch (itemId) {			
            case 1:
                name = "新手宝箱";
                break;
            case 2:
                name = "金刚成长礼包";
                break;
            case 3:
                name = "限时华贵宝箱";
                break;
            case 4:
                name = "金刚大礼包";
                break;
            case 5:
                name = "次元能量宝箱";
                break;
            case 6:
                name = "圣土之麒麟";
                break;
            case 7:
                name = "浴火之朱雀";
                break;
            case 8:
                name = "灵木之青龙";
                break;
            case 9:
                name = "新兵礼包";
                break;
            default:
                break;
            }
			break;
		case 2:
			switch (itemId) {
			case 1:
                name = "北斗币小宝箱";
				break;
			case 2:
                name = "北斗币中宝箱";
				break;
			case 3:
                name = "北斗币大宝箱";
				break;
			case 6:
                name = "钻石小宝箱";
				break;
			case 7:
                name = "钻石中宝箱";
				break;
			default:
				break;
			}
                break;
		default:
			break;
		}
		return name;
	}

	/**
	 * Uses a flat numbering 1 to 16 over the same product names, which differs from the grid. For
	 * example, flat id 2 is the product at type 1, item 9. Integer.parseInt throws
	 * NumberFormatException on null or non-numeric input, and ids outside 1 to 16 give "".
	 */
	public static String getShopName(String itemId) {
		String name = "";
		switch(Integer.parseInt(itemId)){
		case 1:
			name = "新手宝箱";
			break;
		case 2:
			name = "新兵礼包";
			break;
		case 3:
			name = "北斗币小宝箱";
			break;
		case 4:
			name = "北斗币中宝箱";
			break;
		case 5:
			name = "北斗币大宝箱";
			break;
		case 6:
			name = "钻石小宝箱";
			break;
		case 7:
			name = "钻石中宝箱";
			break;
		case 8:
			name = "立即复活";
			break;
        case 9:
            name = "一键20级";
            break;
		case 10:
			name = "金刚成长礼包";
			break;
		case 11:
			name = "限时华贵宝箱";
			break;
		case 12:
			name = "金刚大礼包";
			break;
		case 13:
			name = "圣土之麒麟";
			break;
		case 14:
			name = "浴火之朱雀";
			break;
		case 15:
			name = "次元能量宝箱";
			break;
		case 16:
			name = "灵木之青龙";
			break;
		}
		return name;
	}

	/**
	 * 获取在线计费对应的计费点
	 * @param type
	 * @param itemId 商品ID
	 * @return 计费点
	 */
	public static String getPayCode(int type, int itemId) {
		// Maps the grid to payment points TOOL1 to TOOL15. Type 1 items 1 and 9 both give "TOOL1",
		// and unlisted pairs return "".
		String payCode = "";
		switch (type) {
		case 3:
			payCode = "TOOL7";
			break;
		case 4:
			payCode = "TOOL8";
			break;
		case 1:
			switch (itemId) {
			case 1:
				payCode = "TOOL1";
				break;
			case 2:
				payCode = "TOOL9";
				break;
			case 3:
				payCode = "TOOL10";
				break;
			case 4:
				payCode = "TOOL11";
				break;
			case 5:
				payCode = "TOOL14";
				break;
			case 6:
				payCode = "TOOL12";
				break;
			case 7:
				payCode = "TOOL13";
				break;
			case 8:
				payCode = "TOOL15";
				break;
			case 9:
				payCode = "TOOL1";
				break;
			default:
				break;
			}
			break;
		case 2:
			switch (itemId) {
			case 1:
				payCode = "TOOL2";
				break;
			case 2:
				payCode = "TOOL3";
				break;
			case 3:
				payCode = "TOOL4";
				break;
			case 6:
				payCode = "TOOL5";
				break;
			case 7:
				payCode = "TOOL6";
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		return payCode;
	}

	/**
	 * 获取在线计费的商店价格
	 * @param type
	 * @param itemId 商品Id
	 * @return 人民币计费
	 */
	public static String getShopPrice(int type, int itemId) {
		// Returns the price as a decimal string following the same grid; for example, type 1 item
		// 1 gives "0.1". Unlisted pairs keep the initial "0".
		String price = "0";
		switch (type) {
        case 1:
            switch (itemId) {
            case 1:
                price = "0.1" ;
                break;
            case 2:
                price = "29";
                break;
            case 3:
                price = "20";
                break;
            case 4:
                price = "10";
                break;
            case 5:
                price = "20";
                break;
            case 6:
                price = "29";
                break;
            case 7:
                price = "10";
                break;
            case 8:
                price = "20";
                break;
            case 9:
                price = "0.01" ;
                break;
            default:
                break;
            }
            break;
        case 2:
            switch (itemId) {
            case 1:
                price = "6";
                break;
            case 2:
                price = "20";
                break;
            case 3:
                price = "29";
                break;
            case 6:
                price = "6";
                break;
            case 7:
                price = "20";
                break;
            default:
                break;
            }
            break;
            
            default:
            break;
		}
		return price;
	}

	/**
	 * 获取商店价格
	 * @param type
	 * @param itemId
	 * @return
	 */
	public static double getShopPrice2(int type, int itemId){
		// Follows its own item table, not the grid of getShopPrice; for example, type 1 item 2 is
		// 6 here but "29" there. Types 5 to 7 and unlisted pairs yield 0.
		double price = 0;
		switch (type) {
		case 1:
			switch (itemId) {
			case 1:
				price = 10;
				break;
			case 2:
				price = 6;
				break;
			case 3:
				price = 2;
				break;
			case 4:
				price = 2;
				break;
			case 5:
				price = 6;
				break;
			case 6:
				price = 4;
				break;
			default:
				break;
			}
			break;
		case 2:
			switch (itemId) {
			case 1:
				price = 10;
				break;
			case 2:
				price = 6;
				break;
			case 3:
				price = 2;
				break;
			case 4:
				price = 4;
				break;
			default:
				break;
			}
			break;
		case 3:
			switch (itemId) {
			case 2:
				price = 6;
				break;
			case 3:
				price = 10;
				break;
			case 4:
				price = 10;
				break;
			case 5:
				price = 30;
				break;
			default:
				break;
			}
			break;
		case 4:
			price = 2;
			break;
		case 5:
			price = 0;
			break;
		case 6:
			price = 0;
			break;
		case 7:
			price = 0;
			break;
		default:
			break;
		}
		// Every computed price, including 0, is logged at error level under the tag "price" before
		// it is returned.
		Log.e("price", String.valueOf(price));
		return price;
	}

	/**
	 * 判断sim卡是否可用
	 * @return
	 */
	public static boolean isCanUseSim() { 
        // Only SIM_STATE_READY counts as usable. Any exception, such as a null service being
        // dereferenced, is printed and reported as false.
        try { 
            TelephonyManager telephonyManager = (TelephonyManager) IAPJniJava
					.getContext()
            		.getSystemService(Context.TELEPHONY_SERVICE); 
            return TelephonyManager.SIM_STATE_READY == telephonyManager.getSimState(); 
        } catch (Exception e) { 
            e.printStackTrace(); 
        } 
        return false; 
    } 

	/**
	 * 获取IMSI
	 * @return
	 */
	public static String getIMSI() {
		String IMSI = "";
		// Skips the telephony query and returns "" unless the SIM is ready.
		if (!isCanUseSim()){
			return "";
		}
		// Any exception, such as a SecurityException when the phone-state permission is missing,
		// leaves IMSI as "". getSubscriberId itself may also return null.
		try{
			TelephonyManager telephonyManager = (TelephonyManager) IAPJniJava
					.getContext()
					.getSystemService(Context.TELEPHONY_SERVICE);
			IMSI = telephonyManager.getSubscriberId();
		} catch(Exception e){

		}
		return IMSI;
	}


	/**
	 * 获取IMEI 
	 * @return
	 */
    public static String getIMEI() {
		String IMEI = "";
		// Unlike getIMSI, this does not check SIM state first. Exceptions leave "", and
		// getDeviceId may still return null.
		try{
			TelephonyManager telephonyManager = (TelephonyManager) IAPJniJava
					.getContext()
					.getSystemService(Context.TELEPHONY_SERVICE);
			IMEI = telephonyManager.getDeviceId();
		} catch(Exception e){

		}
		return IMEI;
    }

	/**
	 * 获取运营商号
	 * @return
	 */
    public static int getProvidersID() {
		// Defaults to 1 when no IMSI is available or its operator code is not listed below.
		int providersID = 1;

		String imsi = getIMSI();
		if (imsi != null && imsi.length() > 0) {
			// The first five IMSI digits are the mobile country code plus a two-digit network
			// code; for example, an IMSI starting with 46001 yields 6. A non-empty IMSI shorter
			// than five characters throws here, and nothing in this method catches it.
			int operator = Integer.parseInt(imsi.substring(0, 5));
			switch (operator) {
			case 46000: // 中国移动
			case 46002: // 中国移动
			case 46007: // 中国移动
			case 46020:
				providersID = 5;
				break;
			case 46001: // 中国联通
			case 46006: // 中国联通
				providersID = 6;
				break;
			case 46003: // 中国电信
			case 46005: // 中国电信
				providersID = 7;
				break;
			default:
				break;
			}
		}

		return providersID;
    }


	/**
	 * 获取设备信息
	 * @param context
	 * @return
	 */
	public static String getDeviceInfo(Context context) {
        // Builds a JSON object with keys "mac" and "device_id" from the Context passed in rather
        // than IAPJniJava's. device_id falls back from IMEI to the Wi-Fi MAC to ANDROID_ID
        // whenever the earlier value is null or empty. Any exception makes the method return null.
        try{
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = tm.getDeviceId();
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            // JSONObject.put with a null value removes the key, so a null MAC leaves "mac" out of
            // the output.
            json.put("mac", mac);
            if( TextUtils.isEmpty(device_id) ){
                device_id = mac;
            }
            if( TextUtils.isEmpty(device_id) ){
                device_id = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);
            return json.toString();
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

	/**
	* 判断网络是否可用
	* @return
	*/
	public static boolean isNetworkAvailable() {
		// Becomes true as soon as any network reports CONNECTED. A missing service, a null array
		// or any exception leaves it false.
		boolean networkAvailable = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager)IAPJniJava.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			if(connectivity != null) {
				NetworkInfo[] networkInfos = connectivity.getAllNetworkInfo();
				if(networkInfos != null) {
					for (NetworkInfo networkInfo : networkInfos) {
						if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
							networkAvailable = true;
							break;
						}
					}
				}
			}
		} catch (Exception e) {

		}
		return networkAvailable;
	}


	/**
	 * [获取应用程序版本名称信息]
	 * @return 当前应用的版本名称
	 */
	public static String getVersion() {
		// Falls back to "unknow" only when the package lookup fails; versionName itself can still
		// be null.
		String curVersionName = "unknow";
		try {
			PackageInfo packageInfo = IAPJniJava
					.getContext()
					.getPackageManager()
					.getPackageInfo(
							IAPJniJava.getContext().getPackageName(),
							0);
			curVersionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return curVersionName;
	}

	/**
	 * [获取应用程序版本号信息]
	 * @return 当前应用的版本号
	 */
	public static int getVersionCode() {
		// Returns 0 if the package lookup fails.
		int version = 0;
		try {
			PackageInfo packageInfo = IAPJniJava
					.getContext()
					.getPackageManager()
					.getPackageInfo(
							IAPJniJava.getContext().getPackageName(),
							0);
			version = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * [获取本机Mac地址]
	 * @return Mac地址
	 */
	public static String getLocalMacAddress() {
		// Returns null when the Wi-Fi service or its connection info is unavailable, because the
		// exception is swallowed.
		String mac = null;
		try {
			WifiManager wifi = (WifiManager) IAPJniJava.getContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			mac = info.getMacAddress();
		} catch (Exception e) {
		}
		return mac;
	}
	
	/**
	 * Reads one string entry from the application's manifest meta-data. A missing key gives null
	 * from Bundle.getString. If the app has no meta-data Bundle, the resulting exception is caught
	 * and "" is returned.
	 */
	public static String getMetaValue(String key) {
		String val = "";
		try {
			// 获取applicationInfo
			ApplicationInfo applicationInfo = IAPJniJava.getContext().getPackageManager()
					.getApplicationInfo(IAPJniJava.getContext().getPackageName(),
							PackageManager.GET_META_DATA);
			val = applicationInfo.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
		} catch (Exception e) {
		}

		return val;
	}
}
