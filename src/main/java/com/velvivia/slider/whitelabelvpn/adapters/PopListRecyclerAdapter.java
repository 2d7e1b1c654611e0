/*
 * Adapter for the pop list, backed by a SortedList built from the comparator passed in. setPops
 * replaces the content, syncPops reconciles it with a fresh list, updatePops swaps in updated
 * copies, and setComparator changes the ordering. Each bound row shows city, country name, server
 * count and formatted ping. The row itself and its servers button report through two different
 * PopSelectionListener callbacks.
 */
package com.velvivia.slider.whitelabelvpn.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvivia.slider.whitelabelvpn.listeners.PopSelectionListener;
import com.velvivia.slider.whitelabelvpn.models.Pop;
import com.velvivia.slider.whitelabelvpn.ping.PingFormatter;
import com.velvivia.slider.whitelabelvpn.util.CountryNames;
import com.velvivia.slider.whitelabelvpn.util.SortedList;

import net.overplay.vpn.R;

import java.util.Comparator;
import java.util.List;

/**
 * Pops kept in comparator order. Tapping a row selects its pop; the row's servers button
 * asks for its servers.
 */
public class PopListRecyclerAdapter extends RecyclerView.Adapter<PopListRecyclerAdapter.PopViewHolder> {

    private final PopSelectionListener listener;
    private final SortedList<Pop> pops;

    public PopListRecyclerAdapter(PopSelectionListener listener, Comparator<Pop> comparator) {
        this.listener = listener;
        this.pops = new SortedList<>(comparator);
    }

    public void setPops(List<Pop> newPops) {
        // Unlike syncPops and updatePops, this does not call notifyDataSetChanged, so the caller
        // must notify after setting.
        pops.clear();
        pops.addAll(newPops);
    }

    /**
     * Keeps the pops that are still listed, adds the new ones and drops the rest.
     */
    public void syncPops(List<Pop> newPops) {
        // Equality is whatever Pop.equals defines. retainAll drops every listed pop with no equal
        // in newPops, and the loop adds only pops not yet listed. Pops already present therefore
        // keep their old instance and data; updatePops is what refreshes them. For example, listed
        // A and B synced with B and C leaves B (old instance) and C.
        pops.retainAll(newPops);
        for (Pop pop : newPops) {
            if (!pops.contains(pop)) {
                pops.add(pop);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces listed pops by their updated copies; pops no longer listed are skipped.
     */
    public void updatePops(List<Pop> updatedPops) {
        for (Pop pop : updatedPops) {
            int index = pops.indexOf(pop);
            // indexOf gives -1 when no listed pop equals the updated one; otherwise the updated
            // instance takes that slot.
            if (index >= 0) {
                pops.set(index, pop);
            }
        }
        notifyDataSetChanged();
    }

    public void setComparator(Comparator<Pop> comparator) {
        // Does not notify the adapter, so rows on screen keep their old order until the next
        // notifyDataSetChanged.
        pops.setComparator(comparator);
    }

    @Override
    public PopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pop, parent, false);
        return new PopViewHolder(row);
    }

    @Override
    public void onBindViewHolder(PopViewHolder holder, int position) {
        final Pop pop = pops.get(position);
        holder.city.setText(pop.getCity());
        holder.country.setText(CountryNames.getCountryName(pop.getCountry()));
        // pop_server_count is a format string that takes the server count as its argument.
        holder.serverCount.setText(holder.itemView.getResources().getString(R.string.pop_server_count, pop.getServerCount()));
        // The int cast narrows getPing's value; any fraction is dropped toward zero, so 42.9 would
        // show as 42.
        holder.ping.setText(holder.pingFormatter.formatPing((int) pop.getPing()));
        // Both listeners are reset on each bind, so a recycled row reports the pop it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPopSelected(pop);
            }
        });
        holder.servers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPopServersClicked(pop);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pops.size();
    }

    static class PopViewHolder extends RecyclerView.ViewHolder {
        final TextView city;
        final TextView country;
        final TextView serverCount;
        final TextView ping;
        final View servers;
        final PingFormatter pingFormatter;

        PopViewHolder(View row) {
            super(row);
            city = (TextView) row.findViewById(R.id.row_pop_city);
            country = (TextView) row.findViewById(R.id.row_pop_country);
            serverCount = (TextView) row.findViewById(R.id.row_pop_server_count);
            ping = (TextView) row.findViewById(R.id.row_pop_ping);
            servers = row.findViewById(R.id.row_pop_servers);
            // Each holder builds its own PingFormatter once, from the row's resources, rather than
            // one per bind.
            pingFormatter = new PingFormatter(row.getResources());
        }
    }
}
