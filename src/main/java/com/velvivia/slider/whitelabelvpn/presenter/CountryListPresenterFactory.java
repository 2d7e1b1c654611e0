/*
 * Dagger factory that creates a CountryListPresenter from the lookup provider on each get call and
 * applies members injection to it before returning. It sits in the presenter package because the
 * presenter's constructor is package-private.
 */
package com.velvivia.slider.whitelabelvpn.presenter;

import com.velvivia.slider.whitelabelvpn.server.CountryLookup;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CountryListPresenterFactory implements Factory<CountryListPresenter> {

    private final MembersInjector<CountryListPresenter> membersInjector;
    private final Provider<CountryLookup> countryRepositoryProvider;

    public CountryListPresenterFactory(
            MembersInjector<CountryListPresenter> membersInjector,
            Provider<CountryLookup> countryRepositoryProvider) {

        // These asserts run only with assertions enabled; otherwise a null argument fails later,
        // in get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert countryRepositoryProvider != null;
        this.countryRepositoryProvider = countryRepositoryProvider;
    }

    @Override
    public CountryListPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector, new CountryListPresenter(countryRepositoryProvider.get()));
    }

    public static Factory<CountryListPresenter> create(
            MembersInjector<CountryListPresenter> membersInjector,
            Provider<CountryLookup> countryRepositoryProvider) {
        return new CountryListPresenterFactory(membersInjector, countryRepositoryProvider);
    }
}
