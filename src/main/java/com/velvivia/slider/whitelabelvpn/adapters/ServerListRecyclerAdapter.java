/*
 * Adapter for one pop's servers, kept in a SortedList built with a raw Comparator. setServers
 * replaces the content and updateServers swaps in newer copies. Each row shows the hostname,
 * "city, country" and the formatted ping, and reports taps to ServerSelectionListener. Both
 * mutators call notifyDataSetChanged, so the whole list rebinds after either one.
 */
package com.velvivia.slider.whitelabelvpn.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvivia.slider.whitelabelvpn.listeners.ServerSelectionListener;
import com.velvivia.slider.whitelabelvpn.models.Server;
import com.velvivia.slider.whitelabelvpn.ping.PingFormatter;
import com.velvivia.slider.whitelabelvpn.util.SortedList;

import net.overplay.vpn.R;

import java.util.Comparator;
import java.util.List;

/**
 * The servers of one pop in comparator order. A tap reports the server to the listener.
 */
public class ServerListRecyclerAdapter extends RecyclerView.Adapter<ServerListRecyclerAdapter.ServerViewHolder> {

    private final ServerSelectionListener listener;
    private final SortedList<Server> servers;

    /**
     * The raw Comparator is handed to a SortedList<Server>, which is the unchecked conversion this
     * annotation silences. It is expected to compare Server instances.
     */
    @SuppressWarnings("unchecked")
    public ServerListRecyclerAdapter(ServerSelectionListener listener, Comparator comparator) {
        this.listener = listener;
        this.servers = new SortedList<Server>(comparator);
    }

    public void setServers(List<Server> newServers) {
        servers.clear();
        servers.addAll(newServers);
        notifyDataSetChanged();
    }

    /**
     * Servers are immutable, so a pinged server replaces the listed one with the same hostname.
     */
    public void updateServers(List<Server> updatedServers) {
        for (Server server : updatedServers) {
            // indexOf matches by Server.equals. An index of -1 means no listed server equals the
            // update, so the update is dropped and updates never add rows.
            int index = servers.indexOf(server);
            if (index >= 0) {
                servers.set(index, server);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ServerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_server, parent, false);
        return new ServerViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ServerViewHolder holder, int position) {
        final Server server = servers.get(position);
        holder.hostname.setText(server.getHostname());
        // City and country are joined with ", ", for example "Lyon, France". A null part prints as
        // "null".
        holder.location.setText(server.getCity() + ", " + server.getCountry());
        holder.ping.setText(holder.pingFormatter.formatPing(server.getPing()));
        // Reset on each bind, so a recycled row reports the server it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onServerSelected(server);
            }
        });
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }

    static class ServerViewHolder extends RecyclerView.ViewHolder {
        final TextView hostname;
        final TextView location;
        final TextView ping;
        final PingFormatter pingFormatter;

        ServerViewHolder(View row) {
            super(row);
            hostname = (TextView) row.findViewById(R.id.row_server_hostname);
            location = (TextView) row.findViewById(R.id.row_server_location);
            ping = (TextView) row.findViewById(R.id.row_server_ping);
            pingFormatter = new PingFormatter(row.getResources());
        }
    }
}
