/*
 * Loads service settings from the bundled XML asset "up_service_sdk_config.xml" into static fields
 * shared by the whole process, which other classes such as the SMS manager read directly.
 * loadConfig pulls the file through an XmlPullParser and fills each field from the tag that
 * carries it, choosing the "test" or "production" attribute by TAFCache.isTestEnv. The timeout
 * getters apply a 30000 ms fallback to any value under 1000, so they still answer before
 * loadConfig has run or when the file lacks a timeout.
 */
package com.velrodor.h2.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.velrodor.taf.TAFCache;
import com.velrodor.taf.util.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 配置Service相关的参数
 */
public class ServiceConfig {
    // public key
    public static String publicKey;

    // 广告地址
    public static String adAddress;
    // 广告的平台号
    public static String adPlatform;

    // 配置文件取数据超时
    public static int configTimeout;
    // 广告取数据超时
    public static int adTimeout;

    /**
     * Any failure (missing asset, bad XML) is swallowed, so fields already set by earlier tags
     * keep their values and the rest stay as they were; calling it again re-reads and overwrites.
     */
    public static void loadConfig(Context context) {
        InputStream is = null;
        try {
            is = context.getAssets().open("up_service_sdk_config.xml");
            // The read is given a limit of 1024 * 10 = 10240; when it yields null the parser is
            // never started and no field changes.
            byte[] data = FileUtils.readBytes(is, 1024 * 10L);
            if (data != null) {
                XmlPullParser xpp = Xml.newPullParser();
                xpp.setInput(new ByteArrayInputStream(data), "UTF-8");
                int eventType = xpp.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        String tagName = xpp.getName();
                        if ("service_public_key".equals(tagName)) {
                            // nextText returns the element's text content, so the key must be
                            // plain text inside the tag, not an attribute.
                            publicKey = xpp.nextText();
                        } else if ("ad-address".equals(tagName)) {
                            String adAddressDatas = xpp.getAttributeValue(null, "production");
                            String adAddressTest = xpp.getAttributeValue(null, "test");
                            // A missing attribute makes getAttributeValue return null, so in the
                            // chosen environment the address can end up null.
                            adAddress = TAFCache.isTestEnv(context) ? adAddressTest : adAddressDatas;
                        } else if ("ad-platform".equals(tagName)) {
                            String adPlatforms = xpp.getAttributeValue(null, "production");
                            String adPlatformTest = xpp.getAttributeValue(null, "test");
                            adPlatform = TAFCache.isTestEnv(context) ? adPlatformTest : adPlatforms;
                        } else if ("service-config".equals(tagName)) {
                            String configQueryTime = xpp.getAttributeValue(null, "config_timeout");
                            String adQueryTime = xpp.getAttributeValue(null, "ad_timeout");
                            // Each timeout is parsed in its own try so a non-numeric
                            // config_timeout, such as "abc", still lets ad_timeout be read.
                            try {
                                if (!TextUtils.isEmpty(configQueryTime)) {
                                    configTimeout = Integer.parseInt(configQueryTime);
                                }
                            } catch (Exception e) {
                                // Do nothing.
                            }
                            try {
                                if (!TextUtils.isEmpty(adQueryTime)) {
                                    adTimeout = Integer.parseInt(adQueryTime);
                                }
                            } catch (Exception e) {
                                // Do nothing.
                            }
                        }
                    }
                    // next moves to the following event; END_DOCUMENT ends the loop, so every tag
                    // is visited once in file order and a repeated tag overwrites the earlier
                    // value.
                    eventType = xpp.next();
                }
            }
        } catch (Exception e) {
            // Do nothing.
        } finally {
            // Runs on success and failure alike; is stays null if open threw.
            FileUtils.closeQuietly((Closeable) is);
        }
    }

    /**
     * 获取配置文件取数据超时
     *
     * @return 超时时长(单位: ms)
     */
    public static int getConfigTimeout() {
        // Values below 1000 fall back to 30000: unset (0) or "500" gives 30000, while "5000" gives
        // 5000.
        return configTimeout < 1000 ? 30000 : configTimeout;
    }

    /**
     * 获取广告取数据超时
     *
     * @return 超时时长(单位: ms)
     */
    public static int getAdTimeout() {
        // Same rule as getConfigTimeout: adTimeout of 0 or 999 returns 30000, 1000 returns 1000.
        return adTimeout < 1000 ? 30000 : adTimeout;
    }
}
