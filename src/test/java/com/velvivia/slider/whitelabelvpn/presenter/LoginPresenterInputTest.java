/*
 * Checks how LoginPresenter reports login problems to its view: blank input is rejected before any
 * server call, and a refusal without a reason maps to the generic error text. The view is a
 * dynamic proxy that records every call into a shared list. Each test clears that list after
 * attachView, so only the calls made by login are compared.
 */
package com.velvivia.slider.whitelabelvpn.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cyvano.android.vpn.api.ApiException;
import com.cyvano.android.vpn.api.auth.LoginErrorMapper;
import com.cyvano.android.vpn.api.model.LoginResponse;
import com.cyvano.android.vpn.api.model.ResponseError;
import com.velvivia.slider.whitelabelvpn.session.storage.SessionManager;

import com.velvivia.slider.whitelabelvpn.views.LoginView;

import net.overplay.vpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginPresenterInputTest {

    /**
     * Each entry is a method name, followed by its arguments in brackets when it had any, for
     * example showErrorResource[<id>].
     */
    private final List<String> calls = new ArrayList<>();

    private LoginView recordingView() {
        // A java.lang.reflect.Proxy implements every LoginView method by recording the call and
        // returning null, so no real view is needed.
        return (LoginView) Proxy.newProxyInstance(LoginView.class.getClassLoader(),
                new Class<?>[]{LoginView.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                        return null;
                    }
                });
    }

    @Test
    public void anEmptyFieldShowsTheInvalidMessageAndNeverCallsTheServer() {
        // No session manager: a login attempt would fail with a NullPointerException.
        LoginPresenter presenter = new LoginPresenter(null, null);
        presenter.attachView(recordingView());
        // attachView may itself call the view; those calls are dropped so that only the login
        // calls are compared.
        calls.clear();

        presenter.login("user", "");
        presenter.login("", "secret");

        String invalid = "showErrorResource[" + R.string.username_password_invalid + "]";
        // Exactly one error call per attempt reaches the view, and nothing else.
        assertEquals(Arrays.asList(invalid, invalid), calls);
    }

    @Test
    public void aRefusedLoginWithoutAReasonShowsTheUnknownError() throws Exception {
        String unknown = "showErrorResource[" + R.string.login_unknown_error + "]";
        // Both refusal types carry an empty ResponseError, so neither has a reason to show.
        for (final Throwable refusal : new Throwable[]{new ApiException(new ResponseError()),
                new LoginErrorMapper.LoginException(new ResponseError())}) {
            // A SessionManager built with null collaborators whose login fails at once with the
            // given refusal.
            SessionManager refusing = new SessionManager(null, null, null, null, null, null) {
                @Override
                public Observable<LoginResponse> login(String username, String password) {
                    return Observable.error(refusal);
                }
            };
            LoginPresenter presenter = new LoginPresenter(refusing, null);
            presenter.attachView(recordingView());
            calls.clear();

            presenter.login("user", "secret");
            // The error reaches the view asynchronously. The test polls up to 200 times, about two
            // seconds, sleeping 10 ms and running the main looper each round until the message is
            // recorded.
            for (int i = 0; i < 200 && !calls.contains(unknown); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The recorded calls serve as the assertion message, so a failure shows what the view
            // got instead.
            assertTrue(calls.toString(), calls.contains(unknown));
        }
    }
}
