/*
 * Holds one shared OkHttp media type constant for UTF-8 JSON content.
 */
package com.cyvano.android.vpn.api;

import okhttp3.MediaType;

public interface ApiConstants {
    MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
}
