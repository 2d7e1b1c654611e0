/*
 * Drives a list screen of pops. On load it sets up the view, builds an adapter ordered by the
 * stored sort mode, and loads every pop. Search text and the sort menu items then either re-run
 * the filter or swap the adapter's comparator. filterPops keeps the pops whose city, country code,
 * full country name or hostname contains the query, hands that list to the adapter, then pings the
 * pops and feeds the results back in batches of up to ten. Selecting a pop stores it as the
 * connection choice and closes the view. The adapter field is shared by these paths, so
 * createAdapter must run before filterPops or applySortMode.
 */
package com.velvivia.slider.whitelabelvpn.presenter;

import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.cyvano.android.mvp.BasePresenter;
import com.cyvano.android.mvp.ViewState;
import com.cyvano.android.mvp.WithView;
import com.velvivia.slider.whitelabelvpn.adapters.PopListRecyclerAdapter;
import com.velvivia.slider.whitelabelvpn.comparators.CityComparator;
import com.velvivia.slider.whitelabelvpn.comparators.CountryCityComparator;
import com.velvivia.slider.whitelabelvpn.comparators.PingComparator;
import com.velvivia.slider.whitelabelvpn.comparators.ServerCountComparator;
import com.velvivia.slider.whitelabelvpn.listeners.PopSelectionListener;
import com.velvivia.slider.whitelabelvpn.models.Connectable;
import com.velvivia.slider.whitelabelvpn.models.Pop;
import com.velvivia.slider.whitelabelvpn.options.Level;
import com.velvivia.slider.whitelabelvpn.server.PopRepository;
import com.velvivia.slider.whitelabelvpn.server.ServerPinger;
import com.velvivia.slider.whitelabelvpn.preferences.BootPreferences;
import com.velvivia.slider.whitelabelvpn.preferences.ConnectionInfo;
import com.velvivia.slider.whitelabelvpn.util.CountryNames;
import com.velvivia.slider.whitelabelvpn.views.PopListView;

import net.overplay.vpn.R;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

@WithView(PopListView.class)
public class ServerListPresenter extends BasePresenter<PopListView> implements PopSelectionListener {
    private final PopRepository popRepository;
    private final ServerPinger serverPinger;
    /**
     * Holds the sort mode. applySortMode writes it and createComparator reads it back.
     */
    private final BootPreferences sortSettings;
    private final ConnectionInfo connectionInfo;
    /**
     * Stays null until onLoad calls createAdapter.
     */
    private PopListRecyclerAdapter adapter;

    ServerListPresenter(PopRepository popRepository, ServerPinger serverPinger,
                        BootPreferences sortSettings, ConnectionInfo connectionInfo) {
        this.popRepository = popRepository;
        this.serverPinger = serverPinger;
        this.sortSettings = sortSettings;
        this.connectionInfo = connectionInfo;
    }

    @Override
    public void onLoad(ViewState state) {
        view.setupView();
        createAdapter();
        view.setPopAdapter(adapter);
        // An empty query matches every pop, because any string contains "". The first load
        // therefore shows the full list.
        filterPops("");
    }

    @Override
    protected boolean onOptionsItemSelected(MenuItem item) {
        // Menu items map to sort levels: 1 is response time, 2 is city, 3 is country, 4 is server
        // count. This mapping must match the switch in createComparator, or the chosen item
        // throws. Any other item id leaves the sort unchanged.
        switch (item.getItemId()) {
            case R.id.action_menu_sort_response:
                applySortMode(new Level(1));
                break;
            case R.id.action_menu_sort_city:
                applySortMode(new Level(2));
                break;
            case R.id.action_menu_sort_country:
                applySortMode(new Level(3));
                break;
            case R.id.action_menu_sort_server:
                applySortMode(new Level(4));
                break;
            default:
                break;
        }
        // Every item, handled or not, returns the base class's answer.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        bindSearchView(menu);
    }

    private void bindSearchView(Menu menu) {
        // The cast assumes the search menu item's action view is a support SearchView.
        SearchView searchView = (SearchView) android.support.v4.view.MenuItemCompat.getActionView(menu.findItem(R.id.server_list_search));
        // Empty text is dropped, so clearing the box does not re-run filterPops and the last
        // filtered list stays. debounce waits for a 100 ms pause in typing. throttleFirst then
        // lets through only the first value in each 200 ms window, and distinctUntilChanged skips
        // a query equal to the one before. For example, typing "par" quickly yields one "par"
        // after the pause.
        com.jakewharton.rxbinding.support.v7.widget.RxSearchView.queryTextChanges(searchView)
           .filter(new rx.functions.Func1<CharSequence, Boolean>() {
               @Override
               public Boolean call(CharSequence charSequence) {
                   return !TextUtils.isEmpty(charSequence);
               }
           })
           .debounce(100L, TimeUnit.MILLISECONDS)
           .throttleFirst(200L, TimeUnit.MILLISECONDS)
           .distinctUntilChanged()
           .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
           .subscribe(new rx.functions.Action1<CharSequence>() {
               @Override
               public void call(CharSequence charSequence) {
                   filterPops(charSequence.toString());
               }
           }, new rx.functions.Action1<Throwable>() {
               @Override
               public void call(Throwable throwable) {
                   // After an error, Rx ends this subscription, so later typing no longer filters.
                   timber.log.Timber.e(throwable.getMessage());
               }
           });
    }

    /**
     * Flattens each list from the repository into single pops, so the filter below can test them
     * one at a time.
     */
    private rx.Observable<Pop> getPopsObservable() {
        return popRepository.getPops()
                             .flatMap(new rx.functions.Func1<List<Pop>, Observable<Pop>>() {
                                 @Override
                                 public Observable<Pop> call(List<Pop> pops) {
                                     return Observable.from(pops);
                                 }
                             });
    }

    private void createAdapter() {
        // The adapter must exist before onLoad hands it to the view and calls filterPops, which
        // reads it.
        adapter = new PopListRecyclerAdapter(this, createComparator());
    }

    private void filterPops(final String query) {
        view.showLoading();
        // Get the observable list and filter using the query
        getPopsObservable()
           .filter(new rx.functions.Func1<Pop, Boolean>() {
                  @Override
                  public Boolean call(Pop pop) {
                      // Locale.US keeps lowercasing the same whatever the device locale. For
                      // example, a query of " FR " becomes "fr" and matches a pop with country
                      // code "FR".
                      String normalizedQuery = query.trim().toLowerCase(Locale.US);
                      // Get the searchable field and compare
                      String city = pop.getCity().toLowerCase(Locale.US);
                      String country = pop.getCountry().toLowerCase(Locale.US);
                      String hostname = pop.getHostname().toLowerCase(Locale.US);
                      String fullCountry = CountryNames.getCountryName(pop.getCountry()).toLowerCase(Locale.US);
                      return  city.contains(normalizedQuery) ||
                              country.contains(normalizedQuery) ||
                              fullCountry.contains(normalizedQuery) ||
                              hostname.contains(normalizedQuery);
                  }
           })
           .toList()
           .subscribeOn(Schedulers.io())
           .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
           .doOnNext(new rx.functions.Action1<List<Pop>>() {
               @Override
               public void call(List<Pop> pops) {
                   // An empty adapter gets the whole list and a full refresh. A non-empty one is
                   // synced instead. An earlier filter that matched nothing also leaves the count
                   // at zero.
                   if (adapter.getItemCount() == 0) {
                       adapter.setPops(pops);
                       adapter.notifyDataSetChanged();
                   } else {
                       adapter.syncPops(pops);
                   }
                   // The list is shown and loading hidden before any ping results arrive.
                   view.hideLoading();
               }
           })
           .subscribeOn(Schedulers.io())
           .flatMap(new rx.functions.Func1<List<Pop>, Observable<Pop>>() {
               @Override
               public Observable<Pop> call(List<Pop> pops) {
                   // Pinged pops come out one at a time. The buffer below groups them into lists
                   // of up to ten, so 23 pops reach updatePops as 10, 10 and 3.
                   return serverPinger.pingPops(pops);
               }
           })
           .buffer(10)
           .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
           .doOnCompleted(new rx.functions.Action0() {
               @Override
               public void call() {
                   // Runs after the last batch. Loading was already hidden once the unpinged list
                   // was shown.
                   view.hideLoading();
               }
           })
           .subscribe(new rx.functions.Action1<List<Pop>>() {
               @Override
               public void call(List<Pop> pops) {
                   // Each call gets one batch of pinged pops.
                   adapter.updatePops(pops);
               }
           }, new rx.functions.Action1<Throwable>() {
               @Override
               public void call(Throwable throwable) {
                   // Catches a failure at any stage, loading or pinging, so the loading indicator
                   // is not left showing.
                   timber.log.Timber.e(throwable, "Failed to load or ping pops.");
                   view.hideLoading();
               }
           });
    }

    /**
     * The mode is stored first because createComparator reads it back from sortSettings. Swapping
     * the two lines would rebuild the comparator with the old mode.
     */
    private void applySortMode(Level mode) {
        sortSettings.setSortMode(mode);
        adapter.setComparator(createComparator());
        adapter.notifyDataSetChanged();
    }

    private Comparator<Pop> createComparator() {
        // Any level other than 1 to 4 throws, including from onLoad through createAdapter.
        int selectedSortMode = sortSettings.getSortMode().getLevel();
        Comparator<Pop> comparator;
        switch (selectedSortMode) {
            case 2:
                comparator = new CityComparator();
                break;
            case 1:
                comparator = new PingComparator();
                break;
            case 3:
                comparator = new CountryCityComparator();
                break;
            case 4:
                comparator = new ServerCountComparator();
                break;
            default:
                throw new IllegalArgumentException("Unknown sort mode " + selectedSortMode);
        }
        return comparator;
    }

    @Override
    public void onPopSelected(Pop pop) {
        // The IP is left empty. VpnConnectPresenter.startConnection reads an empty IP as a choice
        // made from a pop and picks among that pop's servers.
        connectionInfo.setConnectable(Connectable.builder()
                .city(pop.getCity())
                .country(pop.getCountry())
                .hostname(pop.getHostname())
                .ipAddress("")
                .build());
        // The view closes only after the choice is stored.
        view.close();
    }

    @Override
    public void onPopServersClicked(Pop pop) {
        // Only forwards the pop to the view. No state changes here.
        view.showPopServers(pop);
    }
}
