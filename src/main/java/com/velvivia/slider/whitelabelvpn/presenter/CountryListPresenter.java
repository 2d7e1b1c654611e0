/*
 * Drives the country picker. onLoad installs the list adapter and runs an empty search. The
 * options menu ties the search view's text to further searches, and tapping a country returns it
 * to the caller through an Intent. Searches run on the io scheduler and deliver on the main
 * thread, and at most one search is subscribed at a time through searchSubscription.
 */
package com.velvivia.slider.whitelabelvpn.presenter;

import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;

import com.cyvano.android.mvp.BasePresenter;
import com.cyvano.android.mvp.ViewState;
import com.cyvano.android.mvp.WithView;
import com.jakewharton.rxbinding.support.v7.widget.RxSearchView;
import com.velvivia.slider.whitelabelvpn.adapters.CountryListRecyclerAdapter;
import com.velvivia.slider.whitelabelvpn.comparators.CountryCodeComparator;
import com.velvivia.slider.whitelabelvpn.listeners.CountrySelectionListener;
import com.velvivia.slider.whitelabelvpn.models.Country;
import com.velvivia.slider.whitelabelvpn.server.CountryLookup;
import com.velvivia.slider.whitelabelvpn.views.ServerListView;

import java.util.Collections;
import java.util.List;

import net.overplay.vpn.R;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/** Lists the countries and filters them by the text typed in the search view. */
@WithView(ServerListView.class)
public class CountryListPresenter extends BasePresenter<ServerListView>
        implements CountrySelectionListener {

    /**
     * Created in onLoad. showCountries writes into it, so no search result may arrive before
     * setupAdapter has run; that is why setupAdapter comes before the first search.
     */
    private CountryListRecyclerAdapter adapter;

    private final CountryLookup countryRepository;

    /** The search whose results are still to come; a new search cancels it. */
    private Subscription searchSubscription;

    CountryListPresenter(CountryLookup countryRepository) {
        this.countryRepository = countryRepository;
    }

    @Override
    public void onLoad(ViewState savedInstanceState) {
        setupAdapter();

        // We start with an empty string so that we load all countries and the text in the
        // search view is empty
        searchCountries("");
    }

    @Override
    public void onCountrySelected(Country country) {
        Intent intent = new Intent();
        // The result carries the country under the key "country_selection", so whatever reads this
        // result must use that same key.
        intent.putExtra("country_selection", country);

        view.finishWithResult(intent);
    }

    @Override
    protected void onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // super.onCreateOptionsMenu runs first. By then the menu must hold an R.id.search item
        // whose action view is a SearchView, or binding fails.
        bindSearchView(menu);
    }

    private void bindSearchView(Menu menu) {
        RxSearchView.queryTextChanges(
                (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search))
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence s) {
                // Every text change starts a new search, which cancels the one before it.
                searchCountries(s.toString());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                // Errors from the text stream are only logged. The stream then ends, so later
                // typing starts no search.
                Timber.e(error.getMessage());
            }
        });
    }

    private void setupAdapter() {
        adapter = new CountryListRecyclerAdapter(this);
        view.setAdapter(adapter);
    }

    private void showCountries(List<Country> countries) {
        // Sorts the list produced by toList in place before handing it to the adapter, so the
        // display order does not depend on the lookup order.
        Collections.sort(countries, new CountryCodeComparator());
        adapter.setCountries(countries);
        adapter.notifyDataSetChanged();
    }

    private void searchCountries(String countryName) {
        // hideLoading is called when results arrive or the search fails.
        if (searchSubscription != null) {
            // Unsubscribing drops the older search, so its results can never overwrite those of a
            // newer query typed after it.
            searchSubscription.unsubscribe();
        }
        view.showLoading();
        // toList gathers every matching country into one list, so the screen updates once per
        // search. No match gives an empty list, which clears the adapter.
        searchSubscription = countryRepository.findCountries(countryName).toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Country>>() {
                    @Override
                    public void call(List<Country> countries) {
                        showCountries(countries);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        Timber.e(error.getMessage());
                        view.hideLoading();
                    }
                });
    }
}
