package com.velvivia.slider.whitelabelvpn.presenter;

import com.velvivia.slider.whitelabelvpn.credentials.CredentialStore;
import com.velvivia.slider.whitelabelvpn.session.storage.SessionManager;

/**
 * Builds a new LoginPresenter on every create() call. The session manager and credential store are
 * read from their providers each time, so no instance is shared between calls.
 */
public final class StateFactory implements a.a.b_2 {
    private final a.a_2<LoginPresenter> membersInjector;
    private final b.a.a_2<SessionManager> sessionManagerProvider;
    private final b.a.a_2<CredentialStore> credentialStoreProvider;

    public StateFactory(a.a_2<LoginPresenter> membersInjector, b.a.a_2<SessionManager> sessionManagerProvider, b.a.a_2<CredentialStore> credentialStoreProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert credentialStoreProvider != null;
        this.credentialStoreProvider = credentialStoreProvider;
    }

    public LoginPresenter create() {
        // The new presenter goes to a.a.c_2.a together with membersInjector, and that call's
        // result is what callers receive.
        return a.a.c_2.a(membersInjector, new LoginPresenter(sessionManagerProvider.b(), credentialStoreProvider.b()));
    }

    public static a.a.b_2<LoginPresenter> newInstance(a.a_2<LoginPresenter> membersInjector, b.a.a_2<SessionManager> sessionManagerProvider, b.a.a_2<CredentialStore> credentialStoreProvider) {
        return new StateFactory(membersInjector, sessionManagerProvider, credentialStoreProvider);
    }

    @Override
    public Object b() {
        return create();
    }
}
