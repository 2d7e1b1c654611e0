/*
 * Lists Pop entries in a vertical RecyclerView, with a progress bar that ServerListPresenter
 * toggles while loading. The presenter sets the adapter, calls showPopServers to open a bottom
 * sheet with one Pop's servers, and ends the screen through close. All view methods except
 * setupView and close use the ButterKnife fields, so bindViews must run first.
 */
package com.velvivia.slider.whitelabelvpn;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyvano.android.mvp.MvpActivity;
import com.cyvano.android.mvp.PresenterInjector;
import com.cyvano.android.mvp.WithLayout;
import com.cyvano.android.mvp.WithOptionsMenu;
import com.velvivia.slider.whitelabelvpn.ui.PopListPresenterInjector;
import com.velvivia.slider.whitelabelvpn.models.Pop;
import com.velvivia.slider.whitelabelvpn.presenter.ServerListPresenter;
import com.velvivia.slider.whitelabelvpn.views.PopListView;

import net.overplay.vpn.R;

@PresenterInjector(PopListPresenterInjector.class)
@WithLayout(R.layout.activity_pop_list)
@WithOptionsMenu(R.menu.server_list_options)
public class PopListActivity extends MvpActivity<PopListView, ServerListPresenter> implements PopListView {

    @Bind(R.id.activity_pop_list_recycler)
    RecyclerView recyclerView;

    @Bind(R.id.activity_pop_list_progress_bar)
    ProgressBar progressBar;

    @Override
    public void bindViews() {
        ButterKnife.bind(this);
    }

    /**
     * showLoading and hideLoading only toggle the progress bar. They need bound views.
     */
    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setPopAdapter(RecyclerView.Adapter adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Decorations accumulate on a RecyclerView, so each call adds another divider. This method
        // should run once per screen.
        recyclerView.addItemDecoration(new PopListDividerDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter is set before the layout manager, and RecyclerView lays nothing out until it
        // has both.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void setupView() {
        // The list and its progress bar are bound in bindViews; the action bar shows the menu.
    }

    @Override
    public void close() {
        // finish runs without setResult, so a caller that started this screen for a result gets
        // RESULT_CANCELED.
        finish();
    }

    @Override
    public void showPopServers(Pop pop)
    {
        // The selected Pop goes to newInstance, and the tag string identifies the sheet in the
        // support fragment manager.
        ServerListListFragment bottomSheet = ServerListListFragment.newInstance(pop);
        bottomSheet.show(getSupportFragmentManager(), "Server List Bottom Sheet");
    }
}
