/*
 * Exercises DebugConfig as a code table. updateCodes loads synced batches, queryByCode and query
 * read rows back, and setConfig and getConfig hold the code version. After isAddressUsable returns
 * true, both the rows and the version are expected to be gone. Each test starts from a fresh
 * singleton.
 */
package com.velrodor.sdk.market.internal.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velrodor.sdk.market.internal.model.RawStockInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** The code table: batches from the code sync, lookups by code and the search query. */
@RunWith(RobolectricTestRunner.class)
public class DebugConfigTest {
    private DebugConfig codes;

    @Before
    public void setUp() throws Exception {
        // Nulls the static instance by reflection, so getInstance builds a new DebugConfig for
        // this test instead of returning the one the previous test used.
        Field field = DebugConfig.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        codes = DebugConfig.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a row whose normalized code and name equal the raw ones, with category 1, everyHand
     * 100 and precise 2 fixed; only the set code, code, name, pinyin and nameFlag vary.
     */
    private static RawStockInfo entry(int setCode, String code, String name, String pinyin, int nameFlag) {
        RawStockInfo info = new RawStockInfo();
        info.setCode = setCode;
        info.code = code;
        info.normalizedCode = code;
        info.name = name;
        info.normalizedName = name;
        info.pinyin = pinyin;
        info.category = 1;
        info.everyHand = 100;
        info.precise = 2;
        info.nameFlag = nameFlag;
        return info;
    }

    @Test
    public void syncedCodesAreFoundByCodeAndByPinyinInitials() {
        assertTrue(codes.updateCodes(Arrays.asList(
                entry(0, "000001", "平安银行", "ping an yin hang", 0),
                entry(0, "000001", "深发展A", "shen fa zhan a", 1),
                entry(1, "600000", "浦发银行", "pu fa yin hang☆pu fa yin xing", 0))));
        // A repeated (setcode, code, used name) replaces the row instead of adding one.
        assertTrue(codes.updateCodes(Arrays.asList(entry(0, "000001", "平安银行", "ping an yin hang", 0))));

        List<RawStockInfo> byCode = codes.queryByCode(0, "000001", null);
        // The second batch replaced the first 平安银行 row, so 000001 still has two rows, and the
        // nameFlag 0 row comes first when no reading is given.
        assertEquals(2, byCode.size());
        assertEquals("平安银行", byCode.get(0).name);
        // The row whose reading matches comes first, whatever its used-name order.
        assertEquals("深发展A", codes.queryByCode(0, "000001", "shen fa zhan a").get(0).name);

        // query takes a raw where clause with its arguments; pfyh matches the initials of the
        // first reading of 浦发银行.
        List<RawStockInfo> found = codes.query("simple_pinyin = ?", new String[]{"pfyh"}, null, 10);
        assertEquals(1, found.size());
        assertEquals("600000", found.get(0).code);
        assertEquals(100, found.get(0).everyHand);
        // The normalized pinyin has its spaces removed, so pingan% matches only the row read as
        // ping an yin hang.
        assertEquals(1, codes.query("normalized_pinyin LIKE ?", new String[]{"pingan%"}, null, 10).size());
    }

    @Test
    public void clearingTheTableDropsCodesAndVersion() {
        codes.updateCodes(Arrays.asList(entry(0, "000002", "万科A", "wan ke a", 0)));
        codes.setConfig("code_version", "402731");
        // The second setConfig overwrites the first value, so only 402732 is read back.
        codes.setConfig("code_version", "402732");
        assertEquals("402732", codes.getConfig("code_version"));

        assertTrue(codes.isAddressUsable(RuntimeEnvironment.getApplication()));
        assertTrue(codes.queryByCode(0, "000002", null).isEmpty());
        assertNull(codes.getConfig("code_version"));
    }
}
