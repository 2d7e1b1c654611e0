package com.velvivia.slider.whitelabelvpn;

import com.velvivia.slider.whitelabelvpn.preferences.BootPreferences;

import net.overplay.vpn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubapi.StubApiServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SliderScreenTest {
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
    public void sliderShowsDefaultLocationConnectAndTabsThatStoreTheCipher() {
        final MainActivity main = ScreenTestSupport.login();
        ScreenTestSupport.waitFor(() -> main.mainContainer.getChildAt(0) instanceof SliderLayout);
        SliderLayout slider = (SliderLayout) main.mainContainer.getChildAt(0);

        assertEquals(main.getString(R.string.slider_default_location), slider.locationText.getText().toString());
        assertEquals(main.getString(R.string.connect), slider.connectButton.getText().toString());
        assertEquals(3, slider.tabLayout.getTabCount());
        assertEquals(main.getString(R.string.encryption_none_title), slider.tabLayout.getTabAt(2).getText().toString());

        slider.tabLayout.getTabAt(2).select();
        assertEquals(2, slider.encryptionPager.getCurrentItem());
        assertEquals(2, new BootPreferences(main).getCipher().getIndex());

        slider.encryptionPager.setCurrentItem(1);
        assertEquals(1, slider.tabLayout.getSelectedTabPosition());
        assertEquals(1, new BootPreferences(main).getCipher().getIndex());
    }
}
