/*
 * Screen that lists countries in a vertical RecyclerView, with a progress bar the presenter
 * toggles while loading. The presenter supplies the adapter through setAdapter and ends the screen
 * through finishWithResult, which hands its intent back to whichever activity started this one for
 * a result.
 */
package com.velvivia.slider.whitelabelvpn;

import android.content.Intent;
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
import com.velvivia.slider.whitelabelvpn.ui.CountryListPresenterInjector;
import com.velvivia.slider.whitelabelvpn.presenter.CountryListPresenter;
import com.velvivia.slider.whitelabelvpn.views.ServerListView;

import net.overplay.vpn.R;

@WithLayout(R.layout.activity_country_list)
@WithOptionsMenu(R.menu.country_list_menu)
@PresenterInjector(CountryListPresenterInjector.class)
public class CountryListActivity extends MvpActivity<ServerListView, CountryListPresenter> implements ServerListView {
    @Bind(R.id.activity_country_list_recycler)
    RecyclerView recyclerView;

    @Bind(R.id.activity_country_list_progress_bar)
    ProgressBar progressBar;

    @Override
    public void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Each call attaches a new vertical LinearLayoutManager, replacing any earlier one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // GONE rather than INVISIBLE, so the bar takes no space once loading ends.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void finishWithResult(Intent intent) {
        // setResult must come before finish so that the caller receives RESULT_OK together with
        // this intent.
        setResult(RESULT_OK, intent);
        finish();
    }
}
