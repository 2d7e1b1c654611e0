/*
 * MVP view for the home screen. It has a connect button that can be enabled, disabled, relabelled
 * and clicked, a location label with its own click listener, and an encryption TabLayout and
 * ViewPager whose tabs, adapter and listeners are all set through this view.
 */
package com.velvivia.slider.whitelabelvpn.views;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvano.android.mvp.MvpView;
import com.velvivia.slider.whitelabelvpn.adapters.PathPagerAdapter;
import com.velvivia.slider.whitelabelvpn.tabs.EncryptionTabInfo;

import rx.functions.Action1;

/**
 * Tab calls take int positions into the tab array given to setupTabLayout.
 */
public interface HomeView extends MvpView {
    void enableConnectButton();

    void openPopList();

    void disableConnectButton();

    /**
     * Takes a string resource id, unlike setLocationText, which takes literal text.
     */
    void setConnectButtonText(int resId);

    void setConnectClickListener(Action1<Void> onClickSubscriber);

    void setLocationText(String location);

    void setLocationClickListener(View.OnClickListener clickListener);

    void setupTabLayout(EncryptionTabInfo[] tabs);

    void setTabSelectListener(TabLayout.OnTabSelectedListener tabSelectListener);

    void selectTab(int position);

    void showPage(int position);

    void setEncryptionPagerAdapter(PathPagerAdapter pathPagerAdapter);

    void setPageChangeListener(ViewPager.SimpleOnPageChangeListener pageChangeListener);
}
