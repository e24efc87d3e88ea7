/*
 * Home screen with three tabs over one fragment container. Clicking a tab marks only that tab as
 * selected and puts a new fragment for it into the container.
 */
package com.valberex.module.home;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import cn.com.xuanjiezhimen.R;

import com.valberex.module.BaseActivity;

/**
 * The start: a row of tabs over the container that shows the chosen tab's list.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tab view ids in order; the first one is shown on a fresh start.
     */
    private static final int[] TABS = {R.id.tab_bangai, R.id.tab_expound, R.id.tab_listen};

    @Override
    protected int getLayoutId() {
        return R.layout.ac_home;
    }

    @Override
    protected int getContainerId() {
        return R.id.fg_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int tab : TABS) {
            findViewById(tab).setOnClickListener(this);
        }
        // Only on a fresh start: after recreation, the fragment manager restores the fragment that
        // was shown, and adding one here would replace it.
        if (savedInstanceState == null) {
            showTab(TABS[0]);
        }
    }

    @Override
    public void onClick(View v) {
        showTab(v.getId());
    }

    private void showTab(int tab) {
        for (int other : TABS) {
            findViewById(other).setSelected(other == tab);
        }
        // Any id other than expound or listen, including tab_bangai, gets the bangai list.
        Fragment fragment = tab == R.id.tab_expound ? new ExpoundFragment()
                : tab == R.id.tab_listen ? new QuickListenFragment() : new BangaiFragment();
        // replace drops the previous tab's fragment, so a tab that is shown again starts with a
        // new fragment.
        getFragmentManager().beginTransaction().replace(getContainerId(), fragment).commit();
    }
}
