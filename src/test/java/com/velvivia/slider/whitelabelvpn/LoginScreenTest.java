package com.velvivia.slider.whitelabelvpn;

import android.content.Intent;

import com.velvivia.slider.whitelabelvpn.config.UrlConfig;

import net.overplay.vpn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubapi.StubApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.startServer();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stopServer(server);
    }

    @Test
    public void launchWithoutSessionOpensLoginWhichChecksInputAndSignsIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent loginIntent = ScreenTestSupport.nextStarted(main);
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        assertTrue(main.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        login.loginButton.performClick();
        assertEquals(login.getString(R.string.username_password_invalid), ShadowToast.getTextOfLatestToast());

        login.usernameEditText.setText(ScreenTestSupport.USER);
        login.passwordEditText.setText("wrong");
        login.loginButton.performClick();
        assertEquals("Invalid username or password",
                ScreenTestSupport.waitForToast(ShadowToast.getTextOfLatestToast()));

        login.signUpButton.performClick();
        assertEquals(UrlConfig.getInstance().getRegisterUrl(), shadowOf(login).getNextStartedActivity().getDataString());
        login.forgotUsernamePasswordButton.performClick();
        assertEquals(UrlConfig.getInstance().getForgotPasswordUrl(), shadowOf(login).getNextStartedActivity().getDataString());

        login.passwordEditText.setText(ScreenTestSupport.PASSWORD);
        login.loginButton.performClick();
        assertEquals(MainActivity.class.getName(), ScreenTestSupport.nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
