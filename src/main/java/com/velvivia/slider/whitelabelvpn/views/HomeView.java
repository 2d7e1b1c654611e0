package com.velvivia.slider.whitelabelvpn.views;

import android.support.design.widget.TabLayout;
import android.support.v4.h.av;
import android.view.View;

import com.cyvano.android.mvp.e;
import com.velvivia.slider.whitelabelvpn.adapters.PathPagerAdapter;
import com.velvivia.slider.whitelabelvpn.encryption.EncryptionTabInfo;

import rx.b.b_2;

/**
 * Connection state is shown through three mutually named calls. Tab calls take int positions into
 * the tab array given to setupTabLayout.
 */
public interface HomeView extends e {
    void showConnected();

    void showConnecting();

    void showDisconnected();

    void setConnectButtonText(int resId);

    void setConnectClickListener(b_2<Void> onClickSubscriber);

    void setLocationText(String location);

    void setLocationClickListener(View.OnClickListener clickListener);

    void setupTabLayout(EncryptionTabInfo[] names);

    /**
     * TabLayout.b_2 is passed as it stands.
     */
    void setTabSelectListener(TabLayout.b_2 tabSelectListener);

    void showTab(int position);

    void selectTab(int tab);

    void setEncryptionPagerAdapter(PathPagerAdapter pathPagerAdapter);

    void setPageChangeListener(av.j pageChangeListener);
}
