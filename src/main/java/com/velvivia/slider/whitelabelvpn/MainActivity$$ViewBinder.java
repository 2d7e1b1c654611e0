/*
 * Binding class that ButterKnife uses for MainActivity: it binds the single container view that
 * showLayout fills and clears it on unbind.
 */
package com.velvivia.slider.whitelabelvpn;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import net.overplay.vpn.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_main_fl_container, "field 'mainContainer'");
    target.mainContainer = finder.castView(view, R.id.activity_main_fl_container, "field 'mainContainer'");
  }

  /**
   * After this, showLayout must not run, since it calls removeAllViews on the field directly.
   */
  @Override public void unbind(T target) {
    target.mainContainer = null;
  }
}
