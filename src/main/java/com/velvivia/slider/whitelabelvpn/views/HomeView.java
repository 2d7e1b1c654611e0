package com.velvivia.slider.whitelabelvpn.views;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvano.android.mvp.MvpView;
import com.velvivia.slider.whitelabelvpn.adapters.PathPagerAdapter;
import com.velvivia.slider.whitelabelvpn.tabs.EncryptionTabInfo;

import rx.functions.Action1;

/**
 * Connection state is shown through three mutually named calls. Tab calls take int positions into
 * the tab array given to setupTabLayout.
 */
public interface HomeView extends MvpView {
    void showConnected();

    void showConnecting();

    void showDisconnected();

    void setConnectButtonText(int resId);

    void setConnectClickListener(Action1<Void> onClickSubscriber);

    void setLocationText(String location);

    void setLocationClickListener(View.OnClickListener clickListener);

    void setupTabLayout(EncryptionTabInfo[] names);

    /**
     * TabLayout.b_2 is passed as it stands.
     */
    void setTabSelectListener(TabLayout.OnTabSelectedListener tabSelectListener);

    void showTab(int position);

    void selectTab(int tab);

    void setEncryptionPagerAdapter(PathPagerAdapter pathPagerAdapter);

    void setPageChangeListener(ViewPager.SimpleOnPageChangeListener pageChangeListener);
}
