/*
 * Binding class that ButterKnife uses for ConnectingLayout: bind looks up the status text and the
 * cancel button by resource id and stores them in the layout's fields, and unbind clears those
 * fields.
 */
package com.velvivia.slider.whitelabelvpn;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.overplay.vpn.R;

public class ConnectingLayout$$ViewBinder<T extends ConnectingLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the
    // inflated layout, and castView fails when the found view is not of the field's type.
    view = finder.findRequiredView(source, R.id.fragment_connecting_tv_connecting_progress, "field 'connectingProgress'");
    target.connectingProgress = finder.castView(view, R.id.fragment_connecting_tv_connecting_progress, "field 'connectingProgress'");
    view = finder.findRequiredView(source, R.id.fragment_connecting_btn_cancel, "field 'cancelButton'");
    target.cancelButton = finder.castView(view, R.id.fragment_connecting_btn_cancel, "field 'cancelButton'");
  }

  /**
   * After this, showMessage stays harmless because it checks for null.
   */
  @Override public void unbind(T target) {
    target.connectingProgress = null;
    target.cancelButton = null;
  }
}
