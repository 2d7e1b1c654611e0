/*
 * Builds LoginPresenter instances for Dagger from a session manager provider, a credential store
 * provider and a members injector. Each create or get call reads both providers and returns a new,
 * injected presenter. The static newInstance only wraps the constructor.
 */
package com.velvivia.slider.whitelabelvpn.presenter;

import com.velvivia.slider.whitelabelvpn.credentials.CredentialStore;
import com.velvivia.slider.whitelabelvpn.session.storage.SessionManager;

public final class StateFactory implements dagger.internal.Factory {
    private final dagger.MembersInjector<LoginPresenter> membersInjector;
    private final javax.inject.Provider<SessionManager> sessionManagerProvider;
    private final javax.inject.Provider<CredentialStore> credentialStoreProvider;

    public StateFactory(dagger.MembersInjector<LoginPresenter> membersInjector, javax.inject.Provider<SessionManager> sessionManagerProvider, javax.inject.Provider<CredentialStore> credentialStoreProvider) {
        // Checked only with JVM assertions on. Otherwise a null surfaces later, in create.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert credentialStoreProvider != null;
        this.credentialStoreProvider = credentialStoreProvider;
    }

    public LoginPresenter create() {
        // The new presenter goes to injectMembers together with membersInjector, and that call's
        // result is what callers receive.
        return dagger.internal.MembersInjectors.injectMembers(membersInjector, new LoginPresenter(sessionManagerProvider.get(), credentialStoreProvider.get()));
    }

    /**
     * Despite its name, it returns a factory, not a LoginPresenter.
     */
    public static dagger.internal.Factory<LoginPresenter> newInstance(dagger.MembersInjector<LoginPresenter> membersInjector, javax.inject.Provider<SessionManager> sessionManagerProvider, javax.inject.Provider<CredentialStore> credentialStoreProvider) {
        return new StateFactory(membersInjector, sessionManagerProvider, credentialStoreProvider);
    }

    @Override
    public Object get() {
        // Delegates to create, so every lookup builds a new presenter.
        return create();
    }
}
