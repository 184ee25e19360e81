/*
 * Reads and writes the persisted login state, with each value in its own file. It also parses the
 * bundled velrodor_taf_config.xml asset for the module, channel, build and flags, the default
 * addresses and the name mappings. The env value is read first, from a one-byte file. It picks
 * which address attribute the config supplies and places per-user files in a subdirectory named
 * after it, while specified addresses stay in the shared root. Values read from files fall back to
 * config values where the config has one, such as channel and addresses. Every file read passes
 * FileUtils a byte limit.
 */
package com.velrodor.taf;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.velrodor.taf.login.Address;
import com.velrodor.taf.login.LoginInfoBuilder;
import com.velrodor.taf.util.AppUtils;
import com.velrodor.taf.util.FileUtils;
import com.velrodor.taf.util.StringUtils;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

public final class TAFDataManager {

    private final Context context;
    private final int env;

    /**
     * Config defaults; they keep these values when the asset is missing or the attribute is empty.
     */
    private String moduleName = "";
    private String channel = "";
    private String build = "";
    private boolean encrypt = false;
    private boolean exGuid = false;
    /**
     * Addresses parsed from the config for the current env, each with priority 1. They serve as
     * the fallback list and fill gaps in the stored one.
     */
    private List<Address> addresses;
    /**
     * From→to pairs taken from mapping tags that have both attributes.
     */
    private Map<String, String> mappings;

    public TAFDataManager(Context context) {
        this.context = context;
        // env must be read before loadConfig, which chooses the address attribute by env. The
        // collections are created before loadConfig fills them.
        this.env = readEnv();
        this.addresses = new ArrayList<>(4);
        this.mappings = new HashMap<>(1);
        loadConfig();
    }

    public boolean saveCurrentChannel(String channel) {
        // Null or empty writes nothing and returns false, so an existing current_channel.dat is
        // kept.
        if (TextUtils.isEmpty(channel)) {
            return false;
        }
        return FileUtils.writeBytes(channel.getBytes(), getUserFile("current_channel.dat"));
    }

    public byte[] getToken() {
        return FileUtils.readBytes(getUserFile("token.dat"), 2 * 1024L);
    }

    public String getChannel() {
        byte[] data = FileUtils.readBytes(getUserFile("channel.dat"), 2 * 1024L);
        String channel = null;
        if (data != null) {
            try {
                channel = new String(data);
            } catch (Exception ignored) {
            }
        }
        // When channel.dat is missing or empty, the current channel is copied into it, and that
        // first value then sticks. For example, with current_channel.dat holding "abc", this
        // writes and returns "abc", and a later current channel "xyz" leaves the channel as "abc".
        if (TextUtils.isEmpty(channel)) {
            String currentChannel = getCurrentChannel();
            if (!TextUtils.isEmpty(currentChannel)) {
                saveChannel(currentChannel);
                channel = currentChannel;
            }
        }
        return channel;
    }

    public String getCurrentChannel() {
        byte[] data = FileUtils.readBytes(getUserFile("current_channel.dat"), 2 * 1024L);
        String currentChannel = null;
        if (data != null) {
            try {
                currentChannel = new String(data);
            } catch (Exception ignored) {
            }
        }
        // Falls back to the channel from the config, which is "" when the config gives none.
        if (TextUtils.isEmpty(currentChannel)) {
            currentChannel = channel;
        }
        return currentChannel;
    }

    public String readDeviceId() {
        // Reads guid.dat, the file getGuidBytes also returns, as text in the default charset; null
        // when it is missing.
        byte[] data = FileUtils.readBytes(getUserFile("guid.dat"), 1024L);
        String guid = null;
        if (data != null) {
            try {
                guid = new String(data);
            } catch (Exception ignored) {
            }
        }
        return guid;
    }

    public boolean saveChannel(String channel) {
        return FileUtils.writeBytes(channel.getBytes(), getUserFile("channel.dat"));
    }

    public boolean saveToken(byte[] data) {
        return FileUtils.writeBytes(data, getUserFile("token.dat"));
    }

    public byte[] getGuidBytes() {
        return FileUtils.readBytes(getUserFile("guid.dat"), 1024L);
    }

    public boolean saveGuid(String guid) {
        return FileUtils.writeBytes(guid.getBytes(), getUserFile("guid.dat"));
    }

    public boolean saveGuidBytes(byte[] data) {
        return FileUtils.writeBytes(data, getUserFile("guid.dat"));
    }

    public List<Address> getAllAddresses() {
        List<Address> addressList = getAddresses();
        List<Address> validAddress = null;
        // The stored list is de-duplicated through a HashSet and then topped up with config
        // entries, so the result follows set order rather than stored order.
        if (addressList != null && !addressList.isEmpty()) {
            Set<Address> set = new HashSet<>(8);
            set.addAll(addressList);
            mergeAddresses(set);
            validAddress = new ArrayList<>(set);
        }
        // With no stored list, or an empty one, this returns the config list field itself rather
        // than a copy.
        return validAddress != null ? validAddress : addresses;
    }

    public void mergeAddresses(Set<Address> addressList) {
        if (this.addresses != null && !this.addresses.isEmpty()) {
            // Keys are type and address joined by "_". For example, type 1 with "x:80" gives
            // "1_x:80". A config entry is added only when no stored entry already has its key.
            Set<String> defaultAddressSet = new HashSet<>(8);
            if (addressList.size() > 0) {
                for (Address address : addressList) {
                    defaultAddressSet.add(address.type + "_" + address.address);
                }
            }

            for (Address address : this.addresses) {
                String key = address.type + "_" + address.address;
                if (!defaultAddressSet.contains(key)) {
                    addressList.add(address);
                }
            }
        }
    }

    public List<Address> getAddresses() {
        byte[] data = FileUtils.readBytes(getUserFile("address.dat"), 1024 * 1024L);
        if (data != null) {
            List<Address> list = new ArrayList<>();
            // Prototype element that tells the JCE reader which element type the list holds.
            list.add(new Address());
            try {
                JceInputStream streamer = new JceInputStream(data);
                // Reads tag 0 as optional. Any decode failure returns null, the same as a missing
                // file, and getAllAddresses then uses the config list.
                return (List<Address>) streamer.read(list, 0, false);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    public boolean saveAddresses(List<Address> addresses) {
        File file = getUserFile("address.dat");
        try {
            JceOutputStream streamer = new JceOutputStream();
            // Written at tag 0, matching what getAddresses reads.
            streamer.write(addresses, 0);
            return FileUtils.writeBytes(streamer.toByteArray(), file);
        } catch (Exception e) {
            return false;
        }
    }

    private int readEnv() {
        // Kept in the files root rather than going through getDataFile, because getDataFile itself
        // depends on env.
        File file = new File(context.getFilesDir(), "velrodor_taf_env.dat");
        byte[] config = FileUtils.readBytes(file, 1L);
        // The first byte taken modulo 3, or 0 when the file is missing or empty. For example, a
        // byte of 4 gives 1, which selects the "pre" addresses.
        return (config != null && config.length > 0) ? config[0] % 3 : 0;
    }

    public byte[] getPackageConfigBytes() {
        // Named after the package name and placed in the AppUtils storage directory, in a
        // subdirectory for each non-zero env.
        return FileUtils.readBytes(getEnvFile(context.getPackageName() + ""), 1024L);
    }

    public boolean savePackageConfig(byte[] configBytes) {
        return FileUtils.writeBytes(configBytes, getEnvFile(context.getPackageName() + ""));
    }


    public String getModule() {
        return moduleName;
    }

    public int getEnv() {
        return env;
    }

    public String getLoginInfo() {
        // getChannel may write channel.dat as a side effect.
        return LoginInfoBuilder.build(context, moduleName, build, getChannel(), getCurrentChannel());
    }

    public String getEncryptedLoginInfo() {
        return LoginInfoBuilder.build(context, moduleName, build, getChannel(), getCurrentChannel(), true);
    }

    public Map<String, String> getMappings() {
        // A copy, so the map cached by TAFCache is separate from the one parsed here.
        return new HashMap<>(mappings);
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public boolean isExGuid() {
        return exGuid;
    }

    private void loadConfig() {
        InputStream in = null;
        try {
            in = context.getAssets().open("velrodor_taf_config.xml");
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Only start tags are handled; the three known names are read and every other
                // event is passed over.
                switch (eventType) {
                    case XmlPullParser.START_TAG: {
                        String name = parser.getName();
                        if ("taf-config".equals(name)) {
                            String module = parser.getAttributeValue(null, "module");
                            String channel = parser.getAttributeValue(null, "channel");
                            String build = parser.getAttributeValue(null, "build");
                            String encrypt = parser.getAttributeValue(null, "encrypt");
                            String exGuid = parser.getAttributeValue(null, "ex_guid");
                            if (!TextUtils.isEmpty(module)) {
                                this.moduleName = module;
                            }
                            if (!TextUtils.isEmpty(channel)) {
                                this.channel = channel;
                            }
                            // Only "debug" or "release" is accepted; anything else keeps "".
                            if (!TextUtils.isEmpty(build) && (build.equals("debug") || build.equals("release"))) {
                                this.build = build;
                            }
                            // Only the exact string "true" turns a flag on; any other value, or no
                            // value, leaves it false.
                            if (StringUtils.equals(encrypt, "true")) {
                                this.encrypt = true;
                            }
                            if (StringUtils.equals(exGuid, "true")) {
                                this.exGuid = true;
                            }
                        } else if ("address".equals(name)) {
                            // A missing or non-numeric type throws here, which ends parsing at the
                            // outer catch and keeps the entries added so far. Types of 0 or below
                            // are skipped.
                            int addressType = Integer.parseInt(parser.getAttributeValue(null, "type"));
                            if (addressType > 0) {
                                String addressName = parser.getAttributeValue(null, "name");
                                String address;
                                // env 0 reads "production", 1 reads "pre" and any other value
                                // reads "test". An entry whose chosen attribute is empty is not
                                // added.
                                if (env == 0) {
                                    address = parser.getAttributeValue(null, "production");
                                } else if (env == 1) {
                                    address = parser.getAttributeValue(null, "pre");
                                } else {
                                    address = parser.getAttributeValue(null, "test");
                                }
                                String servants = parser.getAttributeValue(null, "servants");
                                String[] servantsArray = null;
                                if (!TextUtils.isEmpty(servants)) {
                                    // A comma-separated servants list such as "a,b" becomes ["a",
                                    // "b"]; without the attribute, servants stays null.
                                    servantsArray = servants.split(",");
                                }
                                if (!TextUtils.isEmpty(address)) {
                                    Address a = new Address();
                                    a.type = addressType;
                                    a.name = addressName;
                                    a.address = address;
                                    a.servants = servantsArray;
                                    a.priority = 1;
                                    addresses.add(a);
                                }
                            }
                        } else if ("mapping".equals(name)) {
                            String from = parser.getAttributeValue(null, "from");
                            String to = parser.getAttributeValue(null, "to");
                            // Both attributes are required, and a repeated from key overwrites the
                            // earlier pair.
                            if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to)) {
                                mappings.put(from, to);
                            }
                        }
                    }
                    break;
                }
                eventType = parser.next();
            }
        } catch (Exception ignored) {
        } finally {
            FileUtils.closeQuietly(in);
        }
    }

    public String getSpecifiedAddress(int matchType) {
        // Global file in the files root whatever the env, for example "specified_address_1" for
        // type 1. It returns "" when the file is missing.
        File specifiedAddressFile = getDataFile("specified_address_" + matchType + "", true);
        byte[] specifyAddressDataBytes = FileUtils.readBytes(specifiedAddressFile, 1024 * 1024L);
        String specifyAddress = "";
        if (specifyAddressDataBytes != null) {
            try {
                specifyAddress = new String(specifyAddressDataBytes);
            } catch (Exception ignored) {
            }
        }
        return specifyAddress;
    }

    public void saveSpecifiedAddress(int matchType, String address) {
        File specifiedAddressFile = getDataFile("specified_address_" + matchType + "", true);
        // An empty address deletes the file instead of writing it, so getSpecifiedAddress returns
        // "" afterwards.
        if (!TextUtils.isEmpty(address)) {
            FileUtils.writeBytes(address.getBytes(), specifiedAddressFile);
        } else {
            if (specifiedAddressFile.exists()) {
                specifiedAddressFile.delete();
            }
        }
    }

    public boolean savePublicPort(String publicPort) {
        return FileUtils.writeBytes(publicPort.getBytes(), getUserFile("public_port.dat"));
    }

    private File getDataFile(String fileName, boolean isGlobal) {
        File dir;
        // Non-global files move to a subdirectory for each non-zero env. For example, with env 2
        // token.dat resolves to files/2/token.dat, while with env 0 it stays in files/. The
        // directory is created on demand on each call.
        if (env != 0 && !isGlobal) {
            dir = new File(context.getFilesDir(), "" + env);
        } else {
            dir = new File(context.getFilesDir(), "");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }

    private File getUserFile(String fileName) {
        return getDataFile(fileName, false);
    }

    private File getEnvFile(String fileName) {
        File dir;

        if (env == 0) {
            dir = new File(AppUtils.getStorageDir(), "");
        } else {
            dir = new File(AppUtils.getStorageDir(), "" + env);
        }

        if (!dir.exists()) {
            dir.mkdirs();
        }

        return new File(dir, fileName);
    }
}
