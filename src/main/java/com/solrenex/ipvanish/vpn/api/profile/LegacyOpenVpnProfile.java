/*
 * Builds an OpenVPN profile that, when started, writes two files into the app's cache dir and
 * returns an Intent for OpenVpnService. The first file is the full OpenVPN config: the stored
 * config text, the CA certificate inlined, an auth-user-pass line and the management-socket
 * options. The second file holds the credentials, and the config's auth line points at it.
 * prepareStartService calls buildConfig, which calls managementOptions, so the file paths chosen
 * in prepareStartService end up inside the config text. If either file write fails, it returns
 * null instead of the Intent.
 */
package com.solrenex.ipvanish.vpn.api.profile;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import de.blinkt.openvpn.core.OpenVpnService;
import de.blinkt.openvpn.core.VPNLaunchHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Represents an OpenVPN profile which is possible to be configured and started using {@link #prepareStartService(Context)}.
 */

public final class LegacyOpenVpnProfile extends de.blinkt.openvpn.VpnProfile {

    /**
     * Base OpenVPN config text; buildConfig places it first and appends the CA block, the auth
     * line and the management options after it.
     */
    private String config;
    private String caCert;
    private String username;
    private String password;

    public LegacyOpenVpnProfile(String name,
                                String config,
                                String caCert,
                                String username,
                                String password) {
        super(name);
        this.config = config;
        this.caCert = caCert;
        this.username = username;
        this.password = password;
    }

    /**
     * With authFilePath "/c/password.conf", the result contains the line "auth-user-pass
     * /c/password.conf" followed by the management lines; a null field is concatenated as the text
     * "null".
     */
    public String buildConfig(final String authFilePath,
                              final String mgmtSocketPath) {
        return config + "\n" +
                "<ca>\n" +
                caCert + "\n" +
                "</ca>\n" +
                "auth-user-pass " + authFilePath + "\n" +

                managementOptions(mgmtSocketPath);
    }

    @Override
    public Intent prepareStartService(final Context context) {
        final String packageName = context.getPackageName();
        final ApplicationInfo applicationInfo = context.getApplicationInfo();

        Intent result = new Intent(context, OpenVpnService.class);
        // Every extra key is prefixed with the package name, so the service must read keys built
        // the same way.
        result.putExtra(packageName + ".ARGV", VPNLaunchHelper.buildOpenvpnArgv(context));
        result.putExtra(packageName + ".profileUUID", getUUIDString());
        result.putExtra(packageName + ".nativelib", applicationInfo.nativeLibraryDir);

        // write the OpenVPN config and the credentials file into the cache dir
        final File auth = new File(context.getCacheDir(), "password.conf");

        // The same absolute path goes into the config's auth-user-pass line and is the target of
        // the credentials write below, so the two always agree.
        final String authAbsolutePath = auth.getAbsolutePath();
        final String mgmtAbsolutePath = new File(context.getCacheDir(), "mgmtsocket").getAbsolutePath();

        try (
                final OutputStream fileOutputStream = new FileOutputStream(VPNLaunchHelper.getConfigFilePath(context));
        ) {
            final String openVpnConfig = buildConfig(
                    authAbsolutePath,
                    mgmtAbsolutePath
            );
            // The config is written before the credentials; if this write fails, the method
            // returns null and never writes the auth file, so callers must handle a null Intent.
            fileOutputStream.write(openVpnConfig.getBytes(Charset.forName("UTF-8")));
        } catch (final IOException e) {
            Log.e("LegacyOpenVpnProfile", "Failed to write config file.", e);
            return null;
        }

        try (
                final OutputStream fileOutputStream = new FileOutputStream(authAbsolutePath)
        ) {
            // Username and password go on separate lines, the two-line layout that the
            // auth-user-pass file is read in.
            fileOutputStream.write((username + "\n" + password).getBytes(Charset.forName("UTF-8")));
        } catch (final IOException e) {
            Log.e("LegacyOpenVpnProfile", "Failed to write auth file.", e);
            return null;
        }

        return result;
    }

    /**
     * Points OpenVPN at a unix-domain management socket at the given path and makes it hold and
     * query for passwords and proxy over that socket; the last option has no trailing newline.
     */
    private String managementOptions(final String socketName) {
        return String.format("management %s unix\n", socketName) +
                "management-client\n" +
                "management-hold\n" +
                "management-query-passwords\n"
                + "management-query-proxy";
    }
}
