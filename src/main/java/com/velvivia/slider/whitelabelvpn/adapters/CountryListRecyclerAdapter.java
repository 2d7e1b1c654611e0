/*
 * Adapter for the country list. setCountries replaces the backing list, and each bind writes the
 * country's display name into the row's TextView. A tap hands that Country to the
 * CountrySelectionListener. The adapter starts with an empty list, so getItemCount is 0 until
 * countries are set.
 */
package com.velvivia.slider.whitelabelvpn.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvivia.slider.whitelabelvpn.listeners.CountrySelectionListener;
import com.velvivia.slider.whitelabelvpn.models.Country;

import net.overplay.vpn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per country, showing its display name. A tap reports the country to the listener.
 */
public class CountryListRecyclerAdapter extends RecyclerView.Adapter<CountryListRecyclerAdapter.CountryViewHolder> {

    private final CountrySelectionListener listener;
    private List<Country> countries = new ArrayList<>();

    public CountryListRecyclerAdapter(CountrySelectionListener listener) {
        this.listener = listener;
    }

    public void setCountries(List<Country> countries) {
        // Keeps the caller's list itself, not a copy, and does not call notifyDataSetChanged, so
        // the caller must notify after setting. Later changes to that list show up on the next
        // bind.
        this.countries = countries;
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_country, parent, false);
        return new CountryViewHolder(row);
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position) {
        final Country country = countries.get(position);
        holder.name.setText(country.getDisplayCountry());
        // A new listener is set on every bind, so a recycled row always reports the country it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCountrySelected(country);
            }
        });
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    static class CountryViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        CountryViewHolder(View row) {
            super(row);
            name = (TextView) row.findViewById(R.id.row_country_name);
        }
    }
}
