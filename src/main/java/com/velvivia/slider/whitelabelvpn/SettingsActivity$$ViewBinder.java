/*
 * Binds SettingsActivity's seven @Bind fields for ButterKnife. Each id is found in source with
 * findRequiredView, which throws if the layout lacks it. castView then converts the view to the
 * field's declared type (View, TextView, CompoundButton, RadioGroup or Button) and throws on a
 * mismatch. The quoted field names appear only in those error messages. unbind clears every one of
 * the same fields to null.
 */
package com.velvivia.slider.whitelabelvpn;

import android.view.View;

import butterknife.ButterKnife;

import net.overplay.vpn.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // protocolRow and portRow are declared as plain View, so any view type under those ids passes
    // the cast; only the clicks are used.
    view = finder.findRequiredView(source, R.id.activity_settings_protocol, "field 'protocolRow'");
    target.protocolRow = finder.castView(view, R.id.activity_settings_protocol, "field 'protocolRow'");
    view = finder.findRequiredView(source, R.id.activity_settings_tv_protocol, "field 'protocolText'");
    target.protocolText = finder.castView(view, R.id.activity_settings_tv_protocol, "field 'protocolText'");
    view = finder.findRequiredView(source, R.id.activity_settings_port, "field 'portRow'");
    target.portRow = finder.castView(view, R.id.activity_settings_port, "field 'portRow'");
    view = finder.findRequiredView(source, R.id.activity_settings_tv_port, "field 'portText'");
    target.portText = finder.castView(view, R.id.activity_settings_tv_port, "field 'portText'");
    view = finder.findRequiredView(source, R.id.activity_settings_switch, "field 'settingSwitch'");
    target.settingSwitch = finder.castView(view, R.id.activity_settings_switch, "field 'settingSwitch'");
    view = finder.findRequiredView(source, R.id.activity_settings_rg_boot, "field 'bootGroup'");
    target.bootGroup = finder.castView(view, R.id.activity_settings_rg_boot, "field 'bootGroup'");
    view = finder.findRequiredView(source, R.id.activity_settings_btn_country, "field 'countryButton'");
    target.countryButton = finder.castView(view, R.id.activity_settings_btn_country, "field 'countryButton'");
  }

  @Override public void unbind(T target) {
    target.protocolRow = null;
    target.protocolText = null;
    target.portRow = null;
    target.portText = null;
    target.settingSwitch = null;
    target.bootGroup = null;
    target.countryButton = null;
  }
}
