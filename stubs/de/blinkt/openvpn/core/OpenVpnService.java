// Stand-in for the OpenVPN engine's VpnService (the engine is not served by any repository). It
// opens no tunnel: started with a profile's config file, it reads the config and reports the
// engine's state strings (RESOLVE, WAIT, AUTH, GET_CONFIG, ASSIGN_IP, CONNECTED) and byte counts
// through VpnStatus, as a device would; the byte counts grow by fixed amounts every 2 seconds.
// stopVPN() ends the run and reports NOPROCESS (not connected).
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.net.VpnService;
import android.os.Binder;
import android.os.IBinder;

import net.overplay.vpn.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class OpenVpnService extends VpnService {

    public static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";

    private static final long BYTE_COUNT_INTERVAL_MS = 2000L;
    private static final long STEP_MS = 100L;

    private final IBinder binder = new LocalBinder();
    private final OpenVPNManagement management = new OpenVPNManagement() {
        @Override
        public boolean stopVPN() {
            return stopRun();
        }
    };

    private Thread run;

    public class LocalBinder extends Binder {
        public OpenVpnService getService() {
            return OpenVpnService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (START_SERVICE.equals(intent.getAction())) {
            return binder;
        }
        return super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String prefix = getPackageName();
        String[] argv = intent.getStringArrayExtra(prefix + ".ARGV");
        String uuid = intent.getStringExtra(prefix + ".profileUUID");
        if (argv == null || ProfileManager.getInstance(this).get(uuid) == null) {
            reportNotConnected();
            return START_NOT_STICKY;
        }
        // Only the last entry is used, taken as the config path; the engine passes the whole argv
        // to its openvpn process.
        final String configPath = argv[argv.length - 1];
        stopRun();
        synchronized (this) {
            run = new Thread(new Runnable() {
                @Override
                public void run() {
                    runEngine(configPath);
                }
            }, "OpenVPNStandIn");
            run.start();
        }
        return START_NOT_STICKY;
    }

    public OpenVPNManagement getManagement() {
        return management;
    }

    private void runEngine(String configPath) {
        String config;
        try {
            config = Files.readString(new File(configPath).toPath());
        } catch (IOException e) {
            VpnStatus.logInfo("Cannot read " + configPath + ": " + e.getMessage());
            reportNotConnected();
            return;
        }
        String remote = "";
        for (String line : config.split("\n")) {
            if (line.startsWith("remote ")) {
                remote = line.substring("remote ".length()).trim();
                break;
            }
        }
        VpnStatus.logInfo("Starting with " + configPath + ", remote " + remote);
        try {
            step("RESOLVE", remote, R.string._vpn_api_state_resolve,
                    VpnStatus.ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
            step("WAIT", "", R.string._vpn_api_state_connecting,
                    VpnStatus.ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
            step("AUTH", "", R.string._vpn_api_state_auth,
                    VpnStatus.ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED);
            step("GET_CONFIG", "", R.string._vpn_api_state_get_config,
                    VpnStatus.ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED);
            step("ASSIGN_IP", "", R.string._vpn_api_state_assign_ip,
                    VpnStatus.ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED);
            VpnStatus.updateStateString("CONNECTED", "SUCCESS," + remote, R.string._vpn_api_state_connected,
                    VpnStatus.ConnectionStatus.LEVEL_CONNECTED);
            long in = 0;
            long out = 0;
            // The run ends once stopRun() has let it go, even if a listener swallowed the interrupt.
            while (isCurrentRun()) {
                in += 4096;
                out += 1024;
                VpnStatus.updateByteCount(in, out);
                Thread.sleep(BYTE_COUNT_INTERVAL_MS);
            }
        } catch (InterruptedException stopped) {
            // stopVPN() ended the run.
        }
    }

    private synchronized boolean isCurrentRun() {
        return run == Thread.currentThread();
    }

    private static void step(String state, String message, int resId, VpnStatus.ConnectionStatus level)
            throws InterruptedException {
        VpnStatus.updateStateString(state, message, resId, level);
        Thread.sleep(STEP_MS);
    }

    private boolean stopRun() {
        Thread current;
        synchronized (this) {
            current = run;
            run = null;
        }
        if (current == null) {
            return false;
        }
        current.interrupt();
        if (current != Thread.currentThread()) {
            try {
                current.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        reportNotConnected();
        stopSelf();
        return true;
    }

    private static void reportNotConnected() {
        VpnStatus.updateStateString("NOPROCESS", "No process running.",
                R.string._vpn_api_state_disconnected, VpnStatus.ConnectionStatus.LEVEL_NOTCONNECTED);
    }
}
