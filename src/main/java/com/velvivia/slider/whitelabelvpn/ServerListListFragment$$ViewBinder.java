/*
 * Binds the four @Bind fields of ServerListListFragment for ButterKnife. bind looks each id up in
 * source and casts the view to the field's declared type. findRequiredView throws when the layout
 * lacks an id, and castView throws when the view type does not match. The quoted field names only
 * feed those error messages. unbind sets the same four fields back to null, so the fragment must
 * not touch them afterwards.
 */
package com.velvivia.slider.whitelabelvpn;

import android.view.View;

import butterknife.ButterKnife;

import net.overplay.vpn.R;

public class ServerListListFragment$$ViewBinder<T extends ServerListListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_server_list_tv_title, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.fragment_server_list_tv_title, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.fragment_server_list_tv_subtitle, "field 'subtitleText'");
    target.subtitleText = finder.castView(view, R.id.fragment_server_list_tv_subtitle, "field 'subtitleText'");
    view = finder.findRequiredView(source, R.id.fragment_server_list_shadow, "field 'headerShadow'");
    target.headerShadow = finder.castView(view, R.id.fragment_server_list_shadow, "field 'headerShadow'");
    view = finder.findRequiredView(source, R.id.fragment_server_list_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fragment_server_list_recycler, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.titleText = null;
    target.subtitleText = null;
    target.headerShadow = null;
    target.recyclerView = null;
  }
}
