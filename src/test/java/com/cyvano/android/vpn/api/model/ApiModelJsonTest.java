/*
 * Checks the JSON form of the API models through LoganSquare. Requests are compared as exact
 * strings, so key names, their order and any field left out all matter. Responses must map
 * snake_case keys onto the getters and skip keys the model does not know.
 */
package com.cyvano.android.vpn.api.model;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ApiModelJsonTest {

    @Test
    public void loginRequestSerializesSetFieldsOnly() throws Exception {
        LoginRequest request = new LoginRequest();
        request.setUsername("user@example.org");
        request.setPassword("secret");
        request.setClient("1.0");
        request.setOs("35");

        // The expected string fixes the snake_case names and the alphabetical key order, and holds
        // only the four fields that were set.
        assertEquals("{\"client\":\"1.0\",\"os\":\"35\",\"password\":\"secret\",\"username\":\"user@example.org\"}",
                LoganSquare.serialize(request));
    }

    @Test
    public void refreshSerializes() throws Exception {
        Refresh refresh = new Refresh();
        refresh.setRefreshToken("r1");
        refresh.setClient("1.0");
        refresh.setOs("35");

        assertEquals("{\"client\":\"1.0\",\"os\":\"35\",\"refresh_token\":\"r1\"}", LoganSquare.serialize(refresh));
    }

    @Test
    public void loginResponseParses() throws Exception {
        // account_status arrives as the string "1" but reads back as the int 1. sub_end_epoch is
        // larger than the int range, so it needs a long. The unknown extra key, with nested object
        // and array content, is skipped without error.
        LoginResponse response = LoganSquare.parse("{\"access_token\":\"a1\",\"refresh_token\":\"r1\","
                + "\"account_type\":2,\"account_status\":\"1\",\"access_expire_epoch\":1924992000,"
                + "\"sub_end_epoch\":1924992000123,\"email\":\"user@example.org\",\"extra\":{\"x\":[1]}}",
                LoginResponse.class);

        assertEquals("a1", response.getAccessToken());
        assertEquals("r1", response.getRefreshToken());
        assertEquals(2, response.getAccountType());
        assertEquals(1, response.getAccountStatus());
        assertEquals(1924992000L, response.getAccessExpireEpoch());
        assertEquals(1924992000123L, response.getSubEndEpoch());
        assertEquals("user@example.org", response.getEmail());
    }

    @Test
    public void responseErrorParsesAndNonObjectGivesNull() throws Exception {
        ResponseError error = LoganSquare.parse("{\"code\":401,\"reason\":\"Invalid token\"}", ResponseError.class);

        assertEquals(401, error.getCode());
        assertEquals("Invalid token", error.getReason());
        // A JSON array where an object is expected parses to null instead of throwing.
        assertNull(LoganSquare.parse("[1]", ResponseError.class));
    }
}
