/*
 * Shows the servers of one Pop and turns a tap into the stored selection. onCreate reads the Pop
 * from the view arguments, fills a ServerListRecyclerAdapter with its servers, sets the header
 * texts and scroll listener, then starts pinging. Pinged servers reach the main thread in batches
 * and are handed to the adapter. onServerSelected writes the chosen server to ConnectionInfo,
 * which emits it to its observers, and closes the sheet.
 */
package com.velvivia.slider.whitelabelvpn.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvano.android.mvp.Presenter;
import com.cyvano.android.mvp.ViewState;
import com.cyvano.android.mvp.WithView;
import com.velvivia.slider.whitelabelvpn.adapters.ServerListRecyclerAdapter;
import com.velvivia.slider.whitelabelvpn.comparators.CapacityComparator;
import com.velvivia.slider.whitelabelvpn.preferences.BootPreferences;
import com.velvivia.slider.whitelabelvpn.preferences.ConnectionInfo;
import com.velvivia.slider.whitelabelvpn.listeners.ServerSelectionListener;
import com.velvivia.slider.whitelabelvpn.models.Connectable;
import com.velvivia.slider.whitelabelvpn.models.Pop;
import com.velvivia.slider.whitelabelvpn.models.Server;
import com.velvivia.slider.whitelabelvpn.server.ServerPinger;
import com.velvivia.slider.whitelabelvpn.views.ServerSearchView;

import java.util.List;

import rx.schedulers.Schedulers;

/**
 * Lists the servers of the one Pop passed in the view arguments. Choosing a server stores it as
 * the selected connectable and closes the sheet.
 */
@WithView(ServerSearchView.class)
public class PopServerListPresenter extends Presenter<ServerSearchView> implements ServerSelectionListener {
    private final BootPreferences bootPreferences;
    /**
     * The only store this presenter writes to; setConnectable both saves the server and emits it
     * to observeConnectable subscribers.
     */
    private final ConnectionInfo connectionInfo;

    /**
     * adapter, serverPinger and pop stay null until onCreate assigns them.
     */
    private ServerListRecyclerAdapter adapter;
    private ServerPinger serverPinger;
    private Pop pop;

    public PopServerListPresenter(BootPreferences bootPreferences, ConnectionInfo connectionInfo) {
        this.bootPreferences = bootPreferences;
        this.connectionInfo = connectionInfo;
    }

    @Override
    public void onCreate(ViewState state) {
        // The "pop" argument is required. If it is missing, pop stays null and every step below
        // throws. An argument of another type fails the cast.
        pop = (Pop) state.getArguments().get("pop");

        // Order matters: pop must be set before setUpAdapter reads its servers, and the pinger
        // must exist before loadServers uses it.
        initServerPinger();
        setUpAdapter();

        // The header shows the Pop's city as the title and its country as the subtitle.
        view.setTitleText(pop.getCity());

        view.setSubtitleText(pop.getCountry());
        view.setAdapterWithScrollListener(adapter, createScrollListener());

        loadServers();
    }

    @Override
    public void onServerSelected(Server server) {
        // Only city, country, hostname and IP address are carried into the Connectable. Other
        // server fields are dropped.
        connectionInfo.setConnectable(Connectable.builder()
                .city(server.getCity())
                .country(server.getCountry())
                .hostname(server.getHostname())
                .ipAddress(server.getIpAddress())
                .build());

        // The sheet closes after the write, so the selection is already stored and emitted when it
        // goes away.
        view.closeSheet();
    }

    private void setUpAdapter() {
        // This presenter is passed as the adapter's ServerSelectionListener, and the adapter is
        // seeded with the unpinged list.
        adapter = new ServerListRecyclerAdapter(this, new CapacityComparator());
        // The first list comes straight from the Pop, so rows exist before any ping finishes.
        adapter.setServers(pop.getServersAsList());
    }

    private void initServerPinger() {
        serverPinger = new ServerPinger();
    }

    private RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast requires the RecyclerView to use a LinearLayoutManager, or it throws
                // ClassCastException.
                LinearLayoutManager layoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();

                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                // Position 0 means the first row is fully visible. NO_POSITION (-1), returned when
                // no row is fully visible, takes the else branch.
                if (position == 0) {
                    view.setHeaderShadowVisibility(View.INVISIBLE);
                }
                else {
                    view.setHeaderShadowVisibility(View.VISIBLE);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        };
    }

    /**
     * Pinging runs on the io scheduler, and results come back on the main thread because
     * updateServers changes the adapter. buffer(10) groups the pinged servers ten at a time and
     * emits a final shorter group when the ping stream completes, so 23 servers arrive as lists of
     * 10, 10 and 3.
     */
    private void loadServers() {
        // The adapter already shows pop's servers. The lists from the pinger are passed to
        // updateServers.
        serverPinger.pingServers(pop.getServersAsList())
                .buffer(10)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<List<Server>>() {
                    @Override
                    public void call(List<Server> servers) {
                        // Called once per batch, so the adapter receives the pinged servers over
                        // several calls rather than as one full list.
                        adapter.updateServers(servers);
                    }
                });
    }
}
