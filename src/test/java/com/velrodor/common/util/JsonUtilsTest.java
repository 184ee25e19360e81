/*
 * Parses server envelopes with JsonUtils: code 200 counts as success and carries typed data, while
 * other codes do not. A body that is not JSON, or an empty body, turns into an envelope with the
 * local parse-error code.
 */
package com.velrodor.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.velrodor.common.entity.UPBaseRsp;

import org.junit.Test;

import java.util.List;

/** Server envelopes: code 200 is success with typed data, anything unreadable is a local error. */
public class JsonUtilsTest {

    @Test
    public void parsesTypedEnvelope() {
        // The TypeToken keeps the generic type, so the data parses as a list of strings rather
        // than an untyped value.
        UPBaseRsp<List<String>> rsp = JsonUtils.parseTypedRsp("{\"code\":200,\"msg\":\"ok\",\"data\":[\"a\",\"b\"]}",
                new TypeToken<UPBaseRsp<List<String>>>() {
                }.getType());
        assertTrue(rsp.isSuccess());
        assertEquals(2, rsp.getData().size());
        assertFalse(JsonUtils.parseRsp("{\"code\":500,\"msg\":\"busy\"}", Object.class).isSuccess());
    }

    @Test
    public void unreadableBodyBecomesParseError() {
        // HTML is not JSON, so the result is a parse error that carries the raw body as its
        // message.
        UPBaseRsp<Object> rsp = JsonUtils.parseRsp("<html>gateway</html>", Object.class);
        assertFalse(rsp.isSuccess());
        assertEquals(JsonUtils.CODE_PARSE_ERROR, rsp.getCode());
        assertEquals("<html>gateway</html>", rsp.getMsg());
        assertEquals(JsonUtils.CODE_PARSE_ERROR, JsonUtils.parseRsp("", Object.class).getCode());
    }
}
