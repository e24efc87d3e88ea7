/*
 * A popup panel that shows a list of NewBase items in a single vertical column, with a count
 * label, a cancel control and a sort control. When this view is inflated from XML, onFinishInflate
 * binds its child views and builds the BangaiCollectAdapter. setData and setOnHideListener both
 * call that adapter, so they must run after it exists. setData fills the list and registers this
 * view as click listener for cancel and sort. Cancel calls the hide listener, and sort reverses
 * the shared list in place. showAnimation and hideAnimation fade the root and slide the item
 * layout up from below the screen or back down.
 */
package com.valberex.module.bangai;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.xuanjiezhimen.R;

import com.valberex.data.NewBase;

import java.util.Collections;
import java.util.List;

public class BangaiPopView extends RelativeLayout implements View.OnClickListener  {


    private Context context;

    /**
     * Duration in milliseconds for both the fade and the slide, in both directions.
     */
    private final int animDuration = 300;

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.rl_cancel)
    RelativeLayout rlCancel;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.common_root)
    View mRoot;
    @BindView(R.id.popu_layout)
    LinearLayout mItemLayout;
    private List<NewBase> items;
    private BangaiCollectAdapter adapter;
    private PopupListeners.HideListener hideListener;
    private OnClickListener clickListener = null;

    public BangaiPopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Adds the layout's children to this view, which is the root the views are later bound
        // from.
        inflate(context, R.layout.bangai_popu_view, this);
        this.context = context;
    }

    public BangaiPopView(Context context) {
        this(context, null, 0);
        this.context = context;

    }

    public BangaiPopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This view is both the binding target and the source the ids are looked up in.
        ButterKnife.bind(this, this);
        initRecycler();
    }

    private void initRecycler() {
        adapter = new BangaiCollectAdapter(context);
        // A span count of 1 makes the grid a plain single-column vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycleView.setLayoutManager(gridLayoutManager);
        recycleView.setAdapter(adapter);
    }


    public void showAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(animDuration);
        mRoot.startAnimation(alphaAnimation);


        // start below the screen and slide up into place
        DisplayMetrics dm = mItemLayout.getResources().getDisplayMetrics();
        // Example: with heightPixels of 1920 the layout starts 1920 px down and slides to 0 over
        // 300 ms, starting after a 10 ms delay.
        int height = dm.heightPixels;
        mItemLayout.setTranslationY(height);
        PropertyValuesHolder translationUp = PropertyValuesHolder.ofFloat(

                View.TRANSLATION_Y, 0);
        ObjectAnimator yObjectAnimator = new ObjectAnimator();
        yObjectAnimator.setTarget(mItemLayout);
        yObjectAnimator.setValues(translationUp);
        yObjectAnimator.setDuration(animDuration);
        yObjectAnimator.setStartDelay(10);
        yObjectAnimator.start();

    }

    public void hideAnimation(Animator.AnimatorListener animatorListener) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(animDuration);
        mRoot.startAnimation(alphaAnimation);


        // Slides down by the layout's own measured height; for a height of 600 the translation
        // goes from its current value to 600.
        int measureHeight = mItemLayout.getHeight();
        PropertyValuesHolder translationUp = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, measureHeight);
        ObjectAnimator yObjectAnimator = new ObjectAnimator();
        yObjectAnimator.setTarget(mItemLayout);
        yObjectAnimator.setValues(translationUp);
        yObjectAnimator.setDuration(animDuration);
        yObjectAnimator.start();
        // When a listener is given, it receives the slide animation's events; with null nothing is
        // notified.
        if (animatorListener != null) {
            yObjectAnimator.addListener(animatorListener);
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_cancel:
                if (hideListener != null) {
                    hideListener.onHide();
                }
                break;
            case R.id.tv_sort:
                // reverse the list order in place
                if (items != null ){
                    // Reverses the same list object that the caller passed to setData and that the
                    // adapter holds, so the caller sees the new order too; setItems then rebinds
                    // every row.
                    Collections.reverse(items);
                    adapter.setItems(items);
                }

                break;
        }
        if (clickListener != null){
            clickListener.onClick(v);
        }
    }


    public void setData(List<NewBase> newsHisItems, Activity activity) {
        this.items = newsHisItems;

        // newsHisItems must be non-null here because of the size call below, even though the
        // adapter itself treats a null list as empty.
        adapter.setData(newsHisItems,activity);
        // The count is the list size, so 12 items show 共12话.
        tvDesc.setText("共" + newsHisItems.size() + "话");
        // Click handling is wired here, so cancel and sort do nothing through this view until
        // setData has run.
        findViewById(R.id.rl_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sort).setOnClickListener(this);
    }

    public void setOnHideListener(PopupListeners.HideListener listener) {
        this.hideListener = listener;
        // Hands the same listener to the adapter as well, so the adapter can reach it.
        adapter.setListener(hideListener);
    }
}
