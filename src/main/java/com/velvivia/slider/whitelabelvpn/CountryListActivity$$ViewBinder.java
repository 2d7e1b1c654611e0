/*
 * Binding class that ButterKnife uses for CountryListActivity: bind fills the list and progress
 * bar fields from the layout by resource id, failing with the field's name if either is missing or
 * of the wrong type.
 */
package com.velvivia.slider.whitelabelvpn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import net.overplay.vpn.R;

public class CountryListActivity$$ViewBinder<T extends CountryListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_country_list_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.activity_country_list_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.activity_country_list_progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.activity_country_list_progress_bar, "field 'progressBar'");
  }

  /**
   * This clears both fields. setAdapter, showLoading and hideLoading use them without a check, so
   * none may run after unbinding.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.progressBar = null;
  }
}
