/*
 * Holds fixed link strings and the server list cache lifetime behind one instance built when the
 * class loads. The register and forgot-password links are read through that instance, while the
 * TUN module links and the cache expiry are reached statically.
 */
package com.velvivia.slider.whitelabelvpn.config;

/**
 * Web addresses the app opens and the lifetime of the server list cache. The addresses are
 * placeholders for the white-label build to fill in.
 */
public class UrlConfig {

    /**
     * Created with the class, so getInstance never returns null.
     */
    private static final UrlConfig INSTANCE = new UrlConfig();

    private static final String REGISTER_URL = "https://www.example.com/register";
    private static final String FORGOT_PASSWORD_URL = "https://www.example.com/forgot-password";
    /**
     * The TUN module install page: the store link first, the web page when no app opens it.
     */
    private static final String PRIMARY_LINK = "market://search?q=tun%20module";
    private static final String FALLBACK_LINK = "https://www.example.com/tun-module";
    /**
     * 60 * 60 is 3600 seconds, one hour; the int product is widened to long.
     */
    private static final long CACHE_EXPIRY_SECONDS = 60 * 60;

    public static UrlConfig getInstance() {
        return INSTANCE;
    }

    public String getRegisterUrl() {
        return REGISTER_URL;
    }

    public String getForgotPasswordUrl() {
        return FORGOT_PASSWORD_URL;
    }

    public static String getPrimaryLink() {
        return PRIMARY_LINK;
    }

    public static String getFallbackLink() {
        return FALLBACK_LINK;
    }

    /**
     * How long a cached server list stays fresh, in seconds.
     */
    public static long getCacheExpiry() {
        return CACHE_EXPIRY_SECONDS;
    }
}
