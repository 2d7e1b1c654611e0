/*
 * Posts two notifications through the system NotificationManager: an ongoing one that mirrors a
 * VpnManager's state and traffic, and a maintenance warning with a formatted date. The constructor
 * creates the low-importance channel both of them use on Android 8 and later. builder() attaches
 * that channel and the icon, and broadcast() wraps the disconnect and switch-server actions as
 * PendingIntents aimed at their receivers. All three public methods lock on the helper, so one
 * call's notify or cancel never interleaves with another's.
 */
package com.velvivia.slider.whitelabelvpn.connection;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.solrenex.ipvanish.vpn.api.VpnTraffic;
import com.velvivia.slider.whitelabelvpn.models.Server;
import com.velvivia.slider.whitelabelvpn.receivers.SwitchServerReceiver;
import com.velvivia.slider.whitelabelvpn.receivers.VpnConnectionReceiver;
import com.velvivia.slider.whitelabelvpn.util.DataSizes;

import net.overplay.vpn.R;

import java.text.DateFormat;
import java.util.Date;

/**
 * The ongoing notification of the connection (state, server, traffic, with disconnect and
 * switch-server actions) and the maintenance warning. Called from the VPN and engine threads.
 */
class NotificationHelper {

    /**
     * On Android 8 and later every notification here goes to this channel, so the id must match
     * the one passed to createNotificationChannel.
     */
    private static final String CHANNEL_ID = "vpn_connection";
    /**
     * Separate ids let the connection notification and the maintenance warning be posted and
     * cancelled independently; notifying again with the same id replaces the earlier one.
     */
    private static final int CONNECTION_ID = 1;
    private static final int MAINTENANCE_ID = 2;

    private final Context context;
    private final NotificationManager notificationManager;

    NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating a channel whose id already exists keeps the
        // user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.vpn_notification_channel),
                    NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * Shows the manager's state while it is connecting or connected and removes the notification
     * once it is disconnected. Synchronized, so an update from another thread that read the old
     * state cannot show the notification again after it was removed.
     */
    synchronized void update(VpnManager vpnManager) {
        if (vpnManager.isDisconnected()) {
            notificationManager.cancel(CONNECTION_ID);
            return;
        }
        // A connection state of 2 is the only one shown as connected; any other state that is not
        // disconnected gets the connecting title and no traffic line.
        final boolean connected = vpnManager.getConnectionState() == 2;
        final Server server = vpnManager.getCurrentServer();
        final Notification.Builder builder = builder()
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setContentTitle(context.getString(connected
                        ? R.string._vpn_api_state_connected : R.string._vpn_api_state_connecting))
                .setContentText(context.getString(R.string.vpn_notification_server,
                        server.getHostname(), server.getCity(), server.getCountry()))
                .addAction(0, context.getString(R.string.vpn_notification_action_disconnect),
                        broadcast(VpnConnectionReceiver.class,
                                "com.velvivia.slider.whitelabelvpn.action.DISCONNECT"))
                .addAction(0, context.getString(R.string.vpn_notification_action_switch),
                        broadcast(SwitchServerReceiver.class,
                                "com.velvivia.slider.whitelabelvpn.action.SWITCH_SERVERS"));
        if (connected) {
            // toBlocking().first() waits on the calling thread until the traffic stream emits one
            // value, so this call blocks for as long as the stream stays silent.
            final VpnTraffic traffic = vpnManager.getTrafficStream().toBlocking().first();
            // With setUsesChronometer the shown time counts up from the timer's start, giving the
            // elapsed connection time rather than a fixed clock time.
            builder.setWhen(vpnManager.getTimer().getStartTime())
                    .setShowWhen(true)
                    .setUsesChronometer(true)
                    .setSubText(context.getString(R.string.vpn_notification_traffic,
                            DataSizes.formatBytes(traffic.getUploaded()),
                            DataSizes.formatBytes(traffic.getUploadRate()),
                            DataSizes.formatBytes(traffic.getDownloaded()),
                            DataSizes.formatBytes(traffic.getDownloadRate())));
        }
        notificationManager.notify(CONNECTION_ID, builder.build());
    }

    /**
     * Warns that the server is under maintenance from the given time.
     */
    synchronized void showMaintenance(Date date) {
        // The date appears in the device locale's short date and time form, and auto-cancel drops
        // the warning once the user taps it.
        notificationManager.notify(MAINTENANCE_ID, builder()
                .setAutoCancel(true)
                .setContentTitle(context.getString(R.string.vpn_maintenance_title))
                .setContentText(context.getString(R.string.vpn_maintenance_text,
                        DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(date)))
                .build());
    }

    /**
     * Removes the connection notification and the maintenance warning of its server.
     */
    synchronized void clear() {
        notificationManager.cancel(CONNECTION_ID);
        notificationManager.cancel(MAINTENANCE_ID);
    }

    @SuppressWarnings("deprecation")
    private Notification.Builder builder() {
        // Before API 26 the builder takes no channel, so the deprecated constructor is used there.
        final Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID)
                : new Notification.Builder(context);
        return builder.setSmallIcon(R.drawable.vpn_notification_icon);
    }

    private PendingIntent broadcast(Class<?> receiver, String action) {
        final Intent intent = new Intent(context, receiver).setAction(action);
        // FLAG_IMMUTABLE exists from API 23, and earlier versions get no flags. Both intents use
        // request code 0, but they differ in target and action, so neither overwrites the other.
        final int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        return PendingIntent.getBroadcast(context, 0, intent, flags);
    }
}
