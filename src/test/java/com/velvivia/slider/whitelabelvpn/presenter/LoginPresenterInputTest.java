package com.velvivia.slider.whitelabelvpn.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.velvivia.slider.whitelabelvpn.views.SearchView2;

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

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginPresenterInputTest {

    @Test
    public void anEmptyFieldShowsTheInvalidMessageAndNeverCallsTheServer() {
        final List<String> calls = new ArrayList<>();
        SearchView2 view = (SearchView2) Proxy.newProxyInstance(SearchView2.class.getClassLoader(),
                new Class<?>[]{SearchView2.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                        return null;
                    }
                });
        // No session manager: a login attempt would fail with a NullPointerException.
        LoginPresenter presenter = new LoginPresenter(null, null);
        presenter.attachView(view);
        calls.clear();

        presenter.login("user", "");
        presenter.login("", "secret");

        String invalid = "showErrorResource[" + R.string.username_password_invalid + "]";
        assertEquals(Arrays.asList(invalid, invalid), calls);
    }
}
