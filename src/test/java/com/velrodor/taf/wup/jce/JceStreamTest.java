/*
 * Round-trips values and structs through the Jce wire encoding: each test writes to a
 * JceOutputStream under numeric tags, takes its bytes, and reads them back through a fresh
 * JceInputStream or a struct's readFrom/readFromBytes. The tests cover a whole struct holding an
 * array of structs, a required tag that was left out, an unknown tag and absent tags inside a list
 * element, and a map, a float and primitive arrays. The last test reads a tag as the wrong type.
 * Reads ask for tags in the order they were written, against the exact bytes the writer produced.
 */
package com.velrodor.taf.wup.jce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.velrodor.taf.protocol.Base.AddrInfo;
import com.velrodor.taf.protocol.CenterManager.AnnouncementData;
import com.velrodor.taf.protocol.CenterManager.AnnouncementRsp;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** Structs of the tree written through JceOutputStream and read back through JceInputStream. */
public class JceStreamTest {

    @Test
    public void structRoundTripKeepsValues() {
        // The first element's values lie outside narrower widths: 70000 exceeds a short's 32767,
        // and the long exceeds int's 2147483647. A value cut down on the wire would therefore fail
        // the checks below. The second element is left at its defaults.
        AnnouncementData data = new AnnouncementData();
        data.sTitle = "停牌公告";
        data.iBusinessType = 70000;
        data.lEndTime = 1700000000123L;
        AnnouncementRsp rsp = new AnnouncementRsp(-2, new AnnouncementData[]{data, new AnnouncementData()});

        AnnouncementRsp back = new AnnouncementRsp();
        // readFromBytes fills this existing instance from the bytes that toByteArray produced.
        back.readFromBytes(rsp.toByteArray());

        assertEquals(-2, back.ret);
        assertEquals(2, back.vAnnouncementData.length);
        assertEquals("停牌公告", back.vAnnouncementData[0].sTitle);
        assertEquals(70000, back.vAnnouncementData[0].iBusinessType);
        assertEquals(1700000000123L, back.vAnnouncementData[0].lEndTime);
        // The untouched second element must come back with its int at 0.
        assertEquals(0, back.vAnnouncementData[1].iBusinessType);
    }

    @Test
    public void missingRequiredFieldFails() {
        // AddrInfo requires its address list at tag 0; only the name is written.
        JceOutputStream os = new JceOutputStream();
        // Only tag 1 is written, so the read below must throw JceDecodeException before fail is
        // reached.
        os.write("quotes", 1);
        try {
            new AddrInfo().readFrom(new JceInputStream(os.toByteArray()));
            fail("a struct without its required tag was read");
        } catch (JceDecodeException expected) {
        }
    }

    @Test
    public void unknownTagsAreSkippedAndAbsentOnesKeepDefaults() {
        // A newer peer's element carries a field (tag 12) this reader doesn't know.
        JceOutputStream os = new JceOutputStream();
        // The bytes are built by hand in AnnouncementRsp's layout. ret goes at tag 0, then a LIST
        // head at tag 1, followed by its element count of 1 at tag 0. The single element sits
        // between STRUCT_BEGIN and STRUCT_END.
        os.write(5, 0);
        os.writeHead(JceStruct.LIST, 1);
        os.write(1, 0);
        os.writeHead(JceStruct.STRUCT_BEGIN, 0);
        os.write("title", 0);
        // Tag 12 holds a whole nested struct, so the reader has to skip a struct, not just a
        // scalar, to reach STRUCT_END.
        os.write(new AnnouncementRsp(3, new AnnouncementData[]{new AnnouncementData()}), 12);
        os.writeHead(JceStruct.STRUCT_END, 0);

        AnnouncementRsp rsp = new AnnouncementRsp();
        rsp.readFrom(new JceInputStream(os.toByteArray()));

        assertEquals(5, rsp.ret);
        assertEquals("title", rsp.vAnnouncementData[0].sTitle);
        // iBusinessType was never written in the element, so it keeps its default of 0.
        assertEquals(0, rsp.vAnnouncementData[0].iBusinessType);
        assertNull("an absent optional string reads as null", rsp.vAnnouncementData[0].sContent);
    }

    @Test
    public void numbersMapsAndWideValuesSurvive() {
        Map<String, Long> map = new HashMap<>();
        map.put("big", Long.MAX_VALUE);
        map.put("small", -1L);
        JceOutputStream os = new JceOutputStream();
        // The map holds one value at the top of the long range and one negative value.
        os.write(map, 0);
        os.write(3.5f, 1);
        os.write(new int[]{Integer.MIN_VALUE, 0, 300}, 2);
        os.write(new byte[]{1, 2, 3}, 3);

        JceInputStream is = new JceInputStream(os.toByteArray());
        Map<String, Long> proto = new HashMap<>();
        // The expected map is compared with the result alone, so this entry serves only as a
        // sample of the key and value types for readMap.
        proto.put("", 0L);
        assertEquals(map, is.readMap(proto, 0, true));
        // The delta is 0 because 3.5 is exact in binary floating point, so no rounding is allowed.
        assertEquals(3.5f, is.read(0f, 1, true), 0f);
        // The empty typed arrays tell read which element type to decode. The int array's ends
        // check Integer.MIN_VALUE and 300, which needs more than one byte.
        assertArrayEquals(new int[]{Integer.MIN_VALUE, 0, 300}, is.read(new int[0], 2, true));
        assertArrayEquals(new byte[]{1, 2, 3}, is.read(new byte[0], 3, true));
    }

    @Test
    public void fieldOfAnotherTypeFails() {
        JceOutputStream os = new JceOutputStream();
        os.write("not a number", 0);
        try {
            // Tag 0 holds a string, so asking for an int at that tag must throw.
            new JceInputStream(os.toByteArray()).read(0, 0, true);
            fail("a string was read as an int");
        } catch (JceDecodeException expected) {
        }
    }
}
