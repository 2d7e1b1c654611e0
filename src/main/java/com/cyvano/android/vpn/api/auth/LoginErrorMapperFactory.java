/*
 * Supplies LoginErrorMapper instances through Dagger's Factory interface. Each get() call builds a
 * new mapper with the no-argument constructor and then passes it to the stored members injector.
 */
package com.cyvano.android.vpn.api.auth;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoginErrorMapperFactory implements Factory<LoginErrorMapper> {
    private final MembersInjector<LoginErrorMapper> membersInjector;

    public LoginErrorMapperFactory(MembersInjector<LoginErrorMapper> membersInjector) {
        // The check runs only when the JVM has assertions enabled. Otherwise a null injector is
        // stored and no error is raised here.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public LoginErrorMapper get() {
        return MembersInjectors.injectMembers(membersInjector, new LoginErrorMapper());
    }

    public static Factory<LoginErrorMapper> create(MembersInjector<LoginErrorMapper> membersInjector) {
        return new LoginErrorMapperFactory(membersInjector);
    }
}
