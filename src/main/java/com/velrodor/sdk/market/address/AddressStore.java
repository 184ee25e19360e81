/*
 * Keeps per-l2Type debug and manually set server addresses in process-wide SparseArray caches
 * backed by LocalStorage strings, along with lazily loaded servant names and the debug WUP
 * address. Setters parse or serialize the "ip:port@sn" form, with an optional "@state" for manual
 * addresses, then update the cache and persist. Getters fill the cache from storage on first
 * access. An empty ServerConfig is cached as a marker for "nothing set", so later reads skip
 * storage and return null. Changes to the manual address are announced through a local broadcast.
 */
package com.velrodor.sdk.market.address;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrodor.sdk.market.data.ServerConfig;
import com.velrodor.sdk.market.internal.AddressLookup;
import com.velrodor.sdk.market.internal.UPMarketDataCache;
import com.velrodor.sdk.market.internal.code.DebugConfig;
import com.velrodor.sdk.market.internal.code.LocalStorage;
import com.velrodor.sdk.market.internal.convert.MarketLog;

/** 地址存储器. 用于保存对地址服务进行设置和调试的参数 */
public final class AddressStore {
	/**
	 * Cache keyed by l2Type. An entry with an empty ip means no debug address, and a missing entry
	 * means storage has not been read yet. The array itself is the lock for debug reads and
	 * writes.
	 */
	private static final SparseArray<ServerConfig> debugAddresses = new SparseArray<>();
	/**
	 * Same scheme for manual addresses, guarded by its own lock.
	 */
	private static final SparseArray<ServerConfig> settingAddresses = new SparseArray<>();
	/**
	 * This field and debugWupAddress use null for "not loaded yet". A value absent from storage
	 * becomes "", so storage is read at most once per process.
	 */
	private static String basicHqServantName = null;
	private static String debugWupAddress = null;
	private static String servantName = null;
	private static boolean debugEnabled = false;

	/** 设置调试地址 */
	public static boolean setDebugAddress(Context context, String address, int l2Type) {
		synchronized (debugAddresses) {
			// Clearing caches an empty marker instead of deleting the entry, so getDebugAddress
			// returns null without reading storage again.
			if (TextUtils.isEmpty(address)) {
				LocalStorage.getInstance(context).remove("debug_address" + l2Type);
				debugAddresses.append(l2Type, new ServerConfig());
				return true;
			}
			try {
				String[] items = address.split("@");
				int portIndex = items[0].lastIndexOf(":");
				String ip = items[0].substring(0, portIndex);
				String portStr = items[0].substring(portIndex + 1);
				debugAddresses.append(l2Type, new ServerConfig(ip, Integer.parseInt(portStr), items[1], 0, l2Type, 0));
				// The result reports only whether the string was persisted; the cache has already
				// been updated either way.
				return LocalStorage.getInstance(context).putString("debug_address" + l2Type, address);
			} catch (Exception e) {
				// Ignore
			}
		}
		return false;
	}

	/** 获取调试地址 */
	public static ServerConfig getDebugAddress(Context context, int l2Type) {
		synchronized (debugAddresses) {
			// First access for this type loads and parses the persisted string.
			if (debugAddresses.get(l2Type) == null) {
				String addr = LocalStorage.getInstance(context).getString("debug_address" + l2Type);
				if (!TextUtils.isEmpty(addr)) {
					String[] items = addr.split("@");
					int portIndex = items[0].lastIndexOf(":");
					String ip = items[0].substring(0, portIndex);
					String portStr = items[0].substring(portIndex + 1);
					// If the port does not parse, nothing is cached, so the next call reads
					// storage again.
					try {
						debugAddresses.append(l2Type, new ServerConfig(ip, Integer.parseInt(portStr), items[1], 0, l2Type, 0));
					} catch (Exception e) {
						// Ignore
					}
				} else {
					debugAddresses.append(l2Type, new ServerConfig());
				}
			}
			ServerConfig sc = debugAddresses.get(l2Type);
			// Only a config with a non-empty ip whose activeTime equals l2Type counts as an active
			// debug address.
			if (sc != null && !TextUtils.isEmpty(sc.ip) && sc.activeTime == l2Type) {
				return sc;
			}
			return null;
		}
	}

	/**
	 * 获取地址字符串, 格式为 ip:port@sn
	 */
	public static String getDebugAddressString(Context context, int l2Type) {
		// Builds the string from AddressLookup rather than from the debug cache.
		ServerConfig sc = AddressLookup.findFirst(context, l2Type);
		return sc != null ? sc.ip + ":" + sc.port + "@" + sc.sn : null;
	}

	/** 获取手动设置的地址 */
	public static ServerConfig getSettingAddress(Context context, int l2Type) {
		synchronized (settingAddresses) {
			if (settingAddresses.get(l2Type) == null) {
				String addr = LocalStorage.getInstance(context).getString("setting_address_" + l2Type);
				if (!TextUtils.isEmpty(addr)) {
					String[] items = addr.split("@");
					int portIndex = items[0].lastIndexOf(":");
					String ip = items[0].substring(0, portIndex);
					String portStr = items[0].substring(portIndex + 1);
					try {
						int state = items.length == 3 ? Integer.parseInt(items[2]) : l2Type;
						settingAddresses.append(l2Type, new ServerConfig(ip, Integer.parseInt(portStr), items[1], l2Type, 0, state));
					} catch (Exception e) {
						// Ignore
					}
				} else {
					settingAddresses.append(l2Type, new ServerConfig());
				}
			}
			ServerConfig sc = settingAddresses.get(l2Type);
			if (sc != null && !TextUtils.isEmpty(sc.ip)) {
				return sc;
			}
			return null;
		}
	}

	/** 获取调试的WUP服务地址 */
	public static String getDebugWupAddress(Context context) {
		if (debugWupAddress == null) {
			debugWupAddress = LocalStorage.getInstance(context).getString("debug_wup_address");
			if (debugWupAddress == null) {
				debugWupAddress = "";
			}
		}
		return debugWupAddress;
	}

	/** 清除设置的地址, 同时刷新地址服务 */
	public static void clearSettingAddress(Context context, int l2Type) {
		clearSettingAddress(context, l2Type, true);
	}

	/** 清除设置的地址 */
	public static void clearSettingAddress(Context context, int l2Type, boolean updateAddress) {
		synchronized (settingAddresses) {
			LocalStorage.getInstance(context).remove("setting_address_" + l2Type);
			// Caching an empty marker makes getSettingAddress return null without touching
			// storage.
			settingAddresses.append(l2Type, new ServerConfig());
			if (updateAddress) {
				sendAddressUpdate(context, true);
			}
		}
	}

	/** 设置要连接的地址 */
	public static boolean setSettingAddress(Context context, ServerConfig sc) {
		if (sc == null) {
			return false;
		}
		MarketLog.logInfo(context, "[Address]", "setSettingAddress:" + sc);
		synchronized (settingAddresses) {
			// The state is serialized too, so getSettingAddress restores all four parts.
			String addr = sc.ip + ":" + sc.port + "@" + sc.sn + "@" + sc.state;
			// The cache keeps the caller's object and is updated before the write, even when
			// persisting fails.
			settingAddresses.append(sc.l2Type, sc);
			boolean result = LocalStorage.getInstance(context).putString("setting_address_" + sc.l2Type, addr);
			// The reconnecting broadcast is sent only after the address was stored.
			if (result) {
				sendAddressUpdate(context, true);
			}
			return result;
		}
	}

	/** 将要设置的地址是否跟现有的地址一样 */
	public static boolean isSameSettingAddress(Context context, ServerConfig sc) {
		if (sc == null) {
			return false;
		}
		ServerConfig current = getSettingAddress(context, sc.l2Type);
		// Relies on ServerConfig.equals; a missing current address never matches.
		return current != null && current.equals(sc);
	}

	/** 地址是否可用 */
	public static boolean isAddressUsable(Context context) {
		DebugConfig config = DebugConfig.getInstance(context);
		return config.isAddressUsable(context);
	}

	/** 设置业务对应的服务段名称 */
	public static void setServantName(String servantName) {
		AddressStore.servantName = servantName;
	}

	/** 获取调试的基础行情服务端名称 */
	public static String getBasicHqServantName(Context context) {
		if (basicHqServantName == null) {
			basicHqServantName = LocalStorage.getInstance(context).getString("debug_basichq_servant_name");
			if (basicHqServantName == null) {
				basicHqServantName = "";
			}
		}
		return basicHqServantName;
	}

	/** 获取服务段名称 */
	public static String getServantName() {
		return servantName == null ? "" : servantName;
	}

	/** L2 登录后保存的令牌 (l2Type 1), 未登录时为 null */
	public static String getToken(Context context) {
		// The token is the name of cached category 1.
		UPMarketDataCache.SymbolInfo category = UPMarketDataCache.getCategory(1);
		return category != null ? category.name : null;
	}

	 /**
     * 发送地址更新事件
     * @param context 上下文
     */
	public static void sendAddressUpdate(Context context, boolean reconnect) {
		Intent intent = new Intent("ACTION_ADDRESS_UPDATE");
		// LocalBroadcastManager delivers only within this process, and the "reconnect" extra
		// carries the caller's flag to receivers.
		intent.setPackage(context.getPackageName());
		intent.putExtra("reconnect", reconnect);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	/** 是否开启调试 */
	public static boolean isDebugEnabled() {
		return debugEnabled;
	}
}
