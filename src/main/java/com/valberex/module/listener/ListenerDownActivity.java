/*
 * Screen with a title bar whose back button finishes it; its two overrides supply the layout id
 * and the fg_container id.
 */
package com.valberex.module.listener;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.xuanjiezhimen.R;

import com.valberex.module.BaseActivity;

public class ListenerDownActivity extends BaseActivity implements View.OnClickListener{
    @Override
    protected int getLayoutId() {
        return R.layout.ac_listener_down;
    }

    @Override
    protected int getContainerId() {
        return R.id.fg_container;
    }

    @BindView(R.id.bt_left)
    ImageButton btLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bt_right)
    ImageButton btRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lines below dereference btLeft, tvTitle and btRight, so all three must be non-null
        // once super.onCreate returns.
        super.onCreate(savedInstanceState);

        tvTitle.setText(R.string.menu_download);
        btLeft.setImageResource(R.mipmap.icon_back_black);
        btLeft.setOnClickListener(this);
        // GONE hides the right button without leaving space for it in the bar.
        btRight.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; clicks from any other view do nothing.
        switch (v.getId())
        {
            case R.id.bt_left:
                finish();
                break;
        }
    }
}
