/*
 * Shows the disconnected state for MainPresenter through HomeView. The presenter supplies the
 * location text and its click listener, plus the connect button's text, enabled state and click
 * subscriber. It also supplies the encryption tabs and a path pager whose pages line up with them.
 * The tabs and pager are not linked to each other here: selectTab and showPage let the presenter
 * mirror one onto the other from the listeners it registers. bindViews fills the fields and must
 * run before any setter.
 */
package com.velvivia.slider.whitelabelvpn;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyvano.android.mvp.MvpFrameLayout;
import com.cyvano.android.mvp.PresenterInjector;
import com.cyvano.android.mvp.WithLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.velvivia.slider.whitelabelvpn.adapters.PathPagerAdapter;
import com.velvivia.slider.whitelabelvpn.pagetransform.OffsetPageTransformer;
import com.velvivia.slider.whitelabelvpn.presenter.MainPresenter;
import com.velvivia.slider.whitelabelvpn.tabs.EncryptionTabInfo;
import com.velvivia.slider.whitelabelvpn.ui.SliderPresenterInjector;
import com.velvivia.slider.whitelabelvpn.views.HomeView;

import net.overplay.vpn.R;

import rx.functions.Action1;

/**
 * The slider shown while disconnected: the selected location, the encryption tabs over their
 * pager, and the connect button.
 */
@PresenterInjector(SliderPresenterInjector.class)
@WithLayout(R.layout.layout_slider)
public class SliderLayout extends MvpFrameLayout<HomeView, MainPresenter> implements HomeView {

    @Bind(R.id.layout_slider_tv_location)
    TextView locationText;

    @Bind(R.id.layout_slider_tabs)
    TabLayout tabLayout;

    @Bind(R.id.layout_slider_pager)
    ViewPager encryptionPager;

    @Bind(R.id.layout_slider_btn_connect)
    Button connectButton;

    public SliderLayout(Context context) {
        super(context);
    }

    @Override
    public void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void enableConnectButton() {
        connectButton.setEnabled(true);
    }

    /**
     * Opens the pop list; the presenter calls it when the location is tapped.
     */
    @Override
    public void openPopList() {
        // The view's Context must be an Activity. Starting an activity from a non-Activity context
        // without FLAG_ACTIVITY_NEW_TASK throws on Android.
        getContext().startActivity(new Intent(getContext(), PopListActivity.class));
    }

    @Override
    public void disableConnectButton() {
        connectButton.setEnabled(false);
    }

    @Override
    public void setConnectButtonText(int resId) {
        connectButton.setText(resId);
    }

    @Override
    public void setConnectClickListener(Action1<Void> onClickSubscriber) {
        // Call this once per view. Each call adds another click subscription that is never kept or
        // unsubscribed, so a repeat call makes one tap run every subscriber.
        RxView.clicks(connectButton).subscribe(onClickSubscriber);
    }

    @Override
    public void setLocationText(String location) {
        locationText.setText(location);
    }

    @Override
    public void setLocationClickListener(View.OnClickListener clickListener) {
        locationText.setOnClickListener(clickListener);
    }

    @Override
    public void setupTabLayout(EncryptionTabInfo[] tabs) {
        // Tabs are appended in array order, so tab i belongs to tabs[i], and to pager page i if
        // the adapter uses the same order. Calling this again appends duplicates instead of
        // replacing the tabs.
        for (EncryptionTabInfo info : tabs) {
            tabLayout.addTab(tabLayout.newTab().setText(info.getTitleRes()));
        }
    }

    @Override
    public void setTabSelectListener(TabLayout.OnTabSelectedListener tabSelectListener) {
        // addOnTabSelectedListener adds to the existing listeners, so each call registers one
        // more.
        tabLayout.addOnTabSelectedListener(tabSelectListener);
    }

    /**
     * Selects the tab of the page the pager moved to.
     */
    @Override
    public void selectTab(int position) {
        // getTabAt returns null outside 0 to getTabCount() minus 1, so the position must be a tab
        // set up by setupTabLayout. Selecting a tab that is already selected calls
        // onTabReselected, not onTabSelected.
        tabLayout.getTabAt(position).select();
    }

    /**
     * Moves the pager to the chosen tab.
     */
    @Override
    public void showPage(int position) {
        // setCurrentItem smooth-scrolls once the pager has been laid out, and reports
        // onPageSelected to the registered listeners when the page actually changes.
        encryptionPager.setCurrentItem(position);
    }

    @Override
    public void setEncryptionPagerAdapter(PathPagerAdapter pathPagerAdapter) {
        // false keeps the normal, not reversed, drawing order of the pages while
        // OffsetPageTransformer moves them.
        encryptionPager.setPageTransformer(false, new OffsetPageTransformer());
        encryptionPager.setAdapter(pathPagerAdapter);
    }

    @Override
    public void setPageChangeListener(ViewPager.SimpleOnPageChangeListener pageChangeListener) {
        encryptionPager.addOnPageChangeListener(pageChangeListener);
    }
}
