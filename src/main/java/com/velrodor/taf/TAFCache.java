/*
 * Caches login and routing values for the process and loads each one on first request, holding a
 * lock on TAFCache.class while it reads from TAFDataManager. Every public getter starts by running
 * initialize, either directly or through the getter it delegates to. initialize builds the single
 * TAFDataManager, reads env and registers stateReceiver. When a guid, token or address broadcast
 * arrives, the receiver nulls the matching cache, so the next getter reloads it from the files.
 * selectAddress first prefers an address the user has set for the type, and otherwise scores the
 * stored and configured address list. String getters return "" instead of null, and byte getters
 * return copies.
 */
package com.velrodor.taf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.velrodor.taf.login.Address;
import com.velrodor.taf.login.EnvConfig;
import com.velrodor.taf.util.AppUtils;
import com.velrodor.taf.util.StringUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class TAFCache {

    /**
     * Application context resolved once in initialize; both TAFDataManager and the receiver
     * registration are bound to it.
     */
    private static Context appContext;
    /**
     * Volatile so that the unlocked check in initialize sees the true written inside the lock,
     * along with the fields assigned before that write.
     */
    private static volatile boolean initialized;

    /**
     * Plain login info built by TAFDataManager; no broadcast clears it, so it stays cached once
     * loaded.
     */
    private static String loginInfo;
    private static String encryptedLoginInfo;

    /**
     * Raw token read from token.dat; token holds its encoded string form, and the receiver clears
     * both together on the token broadcast.
     */
    private static byte[] tokenBytes;
    private static String token;

    private static String channel;
    private static String deviceId;

    /**
     * Raw bytes of guid.dat and their encoded string, cleared as a pair on the guid broadcast.
     */
    private static byte[] guidBytes;
    private static String guid;

    /**
     * Read once in initialize; TAFDataManager maps 0 to production addresses, 1 to pre and any
     * other value to test, and isTestEnv checks for 2.
     */
    private static int env;
    /**
     * Merged list from getAllAddresses; reportAddressFailure changes its entries in place, and the
     * address broadcast drops it so it is rebuilt on the next selectAddress.
     */
    private static List<Address> addresses;
    /**
     * Copy of the config mappings, loaded on the first getMapping with a non-empty key and never
     * cleared.
     */
    private static Map<String, String> mappings;
    /**
     * User-set addresses keyed by type. A stored "" means none was set, and it is cached like any
     * other value, so the file for each type is read once.
     */
    private static SparseArray<String> specifiedAddresses;

    /**
     * When true, getLoginInfo returns the encrypted login info instead of the plain one.
     */
    private static boolean encryptedLoginMode;

    private static TAFDataManager dataManager;

    public static String getSpecifiedAddressByType(Context context, int type) {
        initialize(context);
        String specifiedAddress;
        synchronized (TAFCache.class) {
            if (specifiedAddresses == null) {
                specifiedAddresses = new SparseArray<>();
                specifiedAddress = null;
            } else {
                specifiedAddress = specifiedAddresses.get(type);
            }
            // TAFDataManager returns "" when no file exists for the type, so this read runs once
            // per type until setSpecifiedAddress replaces the entry.
            if (specifiedAddress == null) {
                specifiedAddress = dataManager.getSpecifiedAddress(type);
                specifiedAddresses.put(type, specifiedAddress);
            }
        }
        return specifiedAddress;
    }

    /**
     * Each branch clears its values under the same class lock the lazy loaders hold, so a load
     * already in progress finishes before the clear. Channel, login info, mappings and specified
     * addresses are not touched by any of the three actions.
     */
    private static final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (TextUtils.equals(action, "com.velrodor.taf.login.LoginService.ACTION_GUID_CHANGED")) {
                    synchronized (TAFCache.class) {
                        guid = null;
                        guidBytes = null;
                    }
                } else if (TextUtils.equals(action, "com.velrodor.taf.TAFManager.ACTION_TOKEN_CHANGED")) {
                    synchronized (TAFCache.class) {
                        token = null;
                        tokenBytes = null;
                    }
                } else if (TextUtils.equals(action, "com.velrodor.taf.TAFManager.ACTION_ADDRESS_UPDATED")) {
                    synchronized (TAFCache.class) {
                        // The address update also drops deviceId, so the next getDeviceId reads it
                        // from the file again.
                        deviceId = null;
                        addresses = null;
                    }
                }
            }
        }
    };

    /**
     * Not cached here: TAFDataManager returns its module field, which was parsed from the config
     * when it was constructed.
     */
    public static String getModule(Context context) {
        initialize(context);
        String module = dataManager.getModule();
        return module != null ? module : "";
    }

    /**
     * Double-checked load. A null from dataManager leaves the field null, so the read is tried
     * again on later calls, and "" is returned in the meantime.
     */
    public static String getChannel(Context context) {
        initialize(context);
        if (channel == null) {
            synchronized (TAFCache.class) {
                if (channel == null) {
                    channel = dataManager.getChannel();
                }
            }
        }
        return channel != null ? channel : "";
    }

    public static String getDeviceId(Context context) {
        initialize(context);
        if (deviceId == null) {
            synchronized (TAFCache.class) {
                if (deviceId == null) {
                    // readDeviceId decodes the same guid.dat file that getGuidBytes returns raw,
                    // using the default charset instead of StringUtils.encodeBytes.
                    deviceId = dataManager.readDeviceId();
                }
            }
        }
        // Copied to a local so the null check and the return see the same value, even if the
        // receiver clears the field in between.
        String result = deviceId;
        return result != null ? result : "";
    }

    public static String getGuid(Context context) {
        // initialize runs through getGuidBytes. While guid.dat is absent, the field stays null and
        // every call retries the read.
        if (guid == null) {
            synchronized (TAFCache.class) {
                if (guid == null) {
                    byte[] bytes = getGuidBytes(context);
                    if (bytes != null) {
                        guid = StringUtils.encodeBytes(bytes);
                    }
                }
            }
        }
        String result = guid;
        return result != null ? result : "";
    }

    public static byte[] getGuidBytes(Context context) {
        initialize(context);
        synchronized (TAFCache.class) {
            if (guidBytes == null) {
                guidBytes = dataManager.getGuidBytes();
            }
            if (guidBytes != null) {
                // Returns a copy so callers cannot change the cached array.
                return Arrays.copyOf(guidBytes, guidBytes.length);
            }
        }
        return null;
    }

    public static String getLoginInfo(Context context) {
        // Checked before initialize because getEncryptedLoginInfo runs initialize itself.
        if (encryptedLoginMode) {
            return getEncryptedLoginInfo(context);
        }
        initialize(context);
        if (loginInfo == null) {
            synchronized (TAFCache.class) {
                if (loginInfo == null) {
                    loginInfo = dataManager.getLoginInfo();
                }
            }
        }
        return loginInfo != null ? loginInfo : "";
    }

    /** The XUA, as {@link #getLoginInfo} gives it. */
    public static String getXua(Context context) {
        return getLoginInfo(context);
    }

    /** The channel the app was first installed from, as {@link #getChannel} gives it. */
    public static String getRegChannel(Context context) {
        return getChannel(context);
    }

    /** This device's IPv4 address on its active network; "" when it has none. */
    public static String getIp(Context context) {
        try {
            // getNetworkInterfaces can return null when there are no interfaces; the resulting
            // exception from Collections.list lands in the catch, and "" is returned.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                // The first IPv4 address found wins, so with several active interfaces the result
                // follows the enumeration order.
                for (InetAddress addr : Collections.list(nif.getInetAddresses())) {
                    if (addr instanceof Inet4Address && !addr.isLoopbackAddress()) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String getEncryptedLoginInfo(Context context) {
        initialize(context);
        // Cached separately from loginInfo, so both forms can be held at once.
        if (encryptedLoginInfo == null) {
            synchronized (TAFCache.class) {
                if (encryptedLoginInfo == null) {
                    encryptedLoginInfo = dataManager.getEncryptedLoginInfo();
                }
            }
        }
        return encryptedLoginInfo != null ? encryptedLoginInfo : "";
    }

    public static byte[] getTokenBytes(Context context) {
        initialize(context);
        synchronized (TAFCache.class) {

            if (tokenBytes == null) {
                tokenBytes = dataManager.getToken();
            }
            if (tokenBytes != null) {
                // A copy, as in getGuidBytes. Null while token.dat is absent, and the read is
                // retried on the next call.
                return Arrays.copyOf(tokenBytes, tokenBytes.length);
            }
        }
        return null;
    }

    public static String getToken(Context context) {
        // Encodes the result of getTokenBytes, which has already run initialize; "" is returned
        // until a token file exists.
        if (token == null) {
            synchronized (TAFCache.class) {
                if (token == null) {
                    byte[] bytes = getTokenBytes(context);
                    if (bytes != null) {
                        token = StringUtils.encodeBytes(bytes);
                    }
                }
            }
        }
        String result = token;
        return result != null ? result : "";
    }

    public static boolean isEncryptEnabled(Context context) {
        initialize(context);
        // Read from TAFDataManager on every call; that value was fixed when the config was parsed.
        return dataManager.isEncrypt();
    }

    public static String selectAddress(Context context,
                                       int type,
                                       String module) {
        initialize(context);
        // Every module except "login", null included, first checks the user-set address for the
        // type; a non-empty one is returned without scoring.
        if (!"login".equals(module)) {
            String address = getSpecifiedAddressByType(context, type);
            if (!TextUtils.isEmpty(address)) {
                return address;
            }
        }
        List<Address> list = null;
        // The list is loaded under the lock, then scored through a local reference, so a receiver
        // clearing the field does not affect this pass.
        synchronized (TAFCache.class) {
            if (addresses == null) {
                addresses = dataManager.getAllAddresses();
            }
            list = addresses;
        }

        String address = null;
        if (list != null && !list.isEmpty()) {
            Address selected = null;
            int maxScore = 0;
            // Only positive scores count. A higher score replaces the current pick, and on an
            // equal score the lower weight() wins. For example, scores 3 with weight 5, then 3
            // with weight 2, then 1 select the second item. On equal score and weight, the earlier
            // item stays.
            for(Address item : list) {
                int score = item.match(type, module);
                if (score > 0) {
                    if (maxScore == 0 || score > maxScore) {
                        selected = item;
                        maxScore = score;
                    } else if (score == maxScore && item.weight() < selected.weight()) {
                        selected = item;
                    }
                }
            }
            if (selected != null) {
                address = selected.address;
            }
        }
        // Null, not "", when no item scores above zero.
        return address;
    }

    public static String getMapping(Context context, String from) {
        initialize(context);
        // A null or empty key, or one with no non-empty mapping, is returned unchanged. For
        // example, with "a"→"b" configured, getMapping("a") gives "b" and getMapping("c") gives
        // "c".
        if (!TextUtils.isEmpty(from)) {
            Map<String, String> mappings;
            synchronized (TAFCache.class) {
                if (TAFCache.mappings == null) {
                    TAFCache.mappings = dataManager.getMappings();
                }
                mappings = TAFCache.mappings;
            }
            if (mappings != null && !mappings.isEmpty()) {
                String to = mappings.get(from);
                if (!TextUtils.isEmpty(to)) {
                    return to;
                }
            }
        }
        return from;
    }

    public static String getCurrentChannel(Context context) {
        initialize(context);
        String currentChannel = dataManager.getCurrentChannel();
        return currentChannel != null ? currentChannel : "";
    }

    public static void setChannel(Context context, String channel) {
        initialize(context);
        // saveCurrentChannel writes nothing for null or empty input. The provider call then goes
        // to the "login" invoker with method "login" whether or not anything was saved.
        dataManager.saveCurrentChannel(channel);
        TAFProviderInvoke.callRemote(context, "login", "login", null, null);
    }

    public static void resetChannel(Context context) {
        // Passes null, so saveCurrentChannel returns without writing, and only the provider call
        // follows.
        setChannel(context, null);
    }

    public static void setDefaultAddress(Context context, String address) {
        // Type 1 is the slot that getDefaultAddress reads.
        setSpecifiedAddress(context, 1, address);
    }

    public static void setSpecifiedAddress(Context context, int type, String address) {
        initialize(context);
        // Null becomes "" and other values are trimmed. An empty result makes TAFDataManager
        // delete the stored file, and the cache then holds "", which selectAddress treats as
        // unset.
        if (address == null) {
            address = "";
        } else {
            address = address.trim();
        }
        // The file write and the cache update share one lock hold, so getSpecifiedAddressByType
        // never returns the old value after this method returns.
        synchronized (TAFCache.class) {
            dataManager.saveSpecifiedAddress(type, address);
            if (specifiedAddresses == null) {
                specifiedAddresses = new SparseArray<>();
            }
            specifiedAddresses.put(type, address);
        }
    }

    public static String getDefaultAddress(Context context) {
        return getSpecifiedAddressByType(context, 1);
    }

    public static String getSpecifiedAddress(Context context, int type) {
        // Unlike getSpecifiedAddressByType, this goes through selectAddress with a null module, so
        // when nothing is user-set it falls back to scoring the address list.
        return selectAddress(context, type, null);
    }



    /**
     * Works only on the cached list. Nothing happens when selectAddress has not loaded it yet or
     * the address broadcast has just cleared it. Every entry matching both type and address is
     * counted, and the counts live only in memory.
     */
    public static void reportAddressFailure(Context context, int type, String address) {
        initialize(context);
        List<Address> list;
        synchronized (TAFCache.class) {
            list = addresses;
        }
        if (list != null && !list.isEmpty()) {
            for (Address item : list) {
                if(item.type == type && TextUtils.equals(item.address, address)) {
                    item.failed++;
                }
            }
        }
    }

    public static int getEnv(Context context) {
        initialize(context);
        return env;
    }

    public static boolean isTestEnv(Context context) {
        // 2 is the env value for which TAFDataManager reads the "test" address attribute.
        return getEnv(context) == 2;
    }

    /**
     * Double-checked once per process. initialized becomes true only after dataManager, env and
     * the receiver are set up, so a thread that sees true without locking also sees those fields.
     * EnvConfig.apply runs last, still inside the lock.
     */
    private static void initialize(Context context) {
        if (!initialized) {
            synchronized (TAFCache.class) {
                if (!initialized) {
                    appContext = AppUtils.getAppContext(context);
                    dataManager = new TAFDataManager(appContext);
                    env = dataManager.getEnv();

                    IntentFilter stateFilter = new IntentFilter();
                    stateFilter.addAction("com.velrodor.taf.login.LoginService.ACTION_GUID_CHANGED");
                    stateFilter.addAction("com.velrodor.taf.TAFManager.ACTION_TOKEN_CHANGED");
                    stateFilter.addAction("com.velrodor.taf.TAFManager.ACTION_ADDRESS_UPDATED");
                    // The actions are sent only within the app; Android 13+ needs that said.
                    if (Build.VERSION.SDK_INT >= 33) {
                        appContext.registerReceiver(stateReceiver, stateFilter, Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        appContext.registerReceiver(stateReceiver, stateFilter);
                    }
                    initialized = true;
                    EnvConfig.apply(appContext, env);
                }
            }
        }
    }
}
