/*
 * Binds SliderLayout's four @Bind fields for ButterKnife. findRequiredView throws if an id is
 * absent from source. castView throws if the view is not the TextView, TabLayout, ViewPager or
 * Button the field declares. The quoted field names are used only in those messages. unbind clears
 * the same four fields to null.
 */
package com.velvivia.slider.whitelabelvpn;

import android.view.View;

import butterknife.ButterKnife;

import net.overplay.vpn.R;

public class SliderLayout$$ViewBinder<T extends SliderLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_slider_tv_location, "field 'locationText'");
    target.locationText = finder.castView(view, R.id.layout_slider_tv_location, "field 'locationText'");
    view = finder.findRequiredView(source, R.id.layout_slider_tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.layout_slider_tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.layout_slider_pager, "field 'encryptionPager'");
    target.encryptionPager = finder.castView(view, R.id.layout_slider_pager, "field 'encryptionPager'");
    view = finder.findRequiredView(source, R.id.layout_slider_btn_connect, "field 'connectButton'");
    target.connectButton = finder.castView(view, R.id.layout_slider_btn_connect, "field 'connectButton'");
  }

  @Override public void unbind(T target) {
    target.locationText = null;
    target.tabLayout = null;
    target.encryptionPager = null;
    target.connectButton = null;
  }
}
