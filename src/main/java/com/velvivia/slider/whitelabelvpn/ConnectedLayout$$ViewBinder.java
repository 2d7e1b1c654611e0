/*
 * ButterKnife binder that looks up six views of ConnectedLayout by id, casts each one to its
 * field's type and assigns it; unbind clears the same fields.
 */
package com.velvivia.slider.whitelabelvpn;

import android.view.View;

import butterknife.ButterKnife;

import net.overplay.vpn.R;

public class ConnectedLayout$$ViewBinder<T extends ConnectedLayout> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails for a missing view, and the description string names the field in that
   * error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_connected_tv_encryption, "field 'encryptionLabel'");
    // castView checks the view's type and reports the same field name when it does not match.
    target.encryptionLabel = finder.castView(view, R.id.layout_connected_tv_encryption, "field 'encryptionLabel'");
    view = finder.findRequiredView(source, R.id.layout_connected_fl_encryption_image, "field 'encryptionImage'");
    target.encryptionImage = finder.castView(view, R.id.layout_connected_fl_encryption_image, "field 'encryptionImage'");
    view = finder.findRequiredView(source, R.id.layout_connected_tv_protocol, "field 'protocolText'");
    target.protocolText = finder.castView(view, R.id.layout_connected_tv_protocol, "field 'protocolText'");
    view = finder.findRequiredView(source, R.id.layout_connected_tv_public_ip, "field 'publicIpText'");
    target.publicIpText = finder.castView(view, R.id.layout_connected_tv_public_ip, "field 'publicIpText'");
    view = finder.findRequiredView(source, R.id.layout_connected_tv_location, "field 'locationText'");
    target.locationText = finder.castView(view, R.id.layout_connected_tv_location, "field 'locationText'");
    view = finder.findRequiredView(source, R.id.layout_connected_btn_disconnect, "field 'disconnectButton'");
    target.disconnectButton = finder.castView(view, R.id.layout_connected_btn_disconnect, "field 'disconnectButton'");
  }

  /**
   * Nulling the references lets the views be collected while the target lives on; bind must run
   * again before the fields are used.
   */
  @Override public void unbind(T target) {
    target.encryptionLabel = null;
    target.encryptionImage = null;
    target.protocolText = null;
    target.publicIpText = null;
    target.locationText = null;
    target.disconnectButton = null;
  }
}
