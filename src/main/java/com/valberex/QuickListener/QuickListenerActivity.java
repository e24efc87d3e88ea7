/*
 * Playback screen for the shared QuickListenerPlayer: onCreate binds the views first, then loads
 * the item passed in the intent, then prepares a progress task. The controls get no click handlers
 * until onPlayerReady, which starts playback, sizes the seek bar to the duration, attaches
 * handlers, records the item and reports it on a background thread. Previous and next call the
 * player's skip, which disables navigation and shows the loading bar until the next ready
 * callback; completion advances the same way. onDestroy stops the timer and unregisters both
 * listeners.
 */
package com.valberex.QuickListener;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.xuanjiezhimen.R;

import com.valberex.CartoonApp;
import com.valberex.bean.QuickListener;
import com.valberex.module.BaseActivity;
import com.valberex.module.listener.ListenReporter;
import com.valberex.utils.DiscView;
import com.valberex.utils.NetworkUtils;
import com.valberex.utils.RecordUtils;
import com.valberex.utils.ShareUtils;
import com.valberex.utils.TimeUtils;
import com.cartton.library.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * QuickListenerActivity is the playback screen for the shared QuickListenerPlayer instance. It
 * registers itself as that player's ready and completion listener, and drives a one-second
 * progress timer, until it is destroyed.
 */
public class QuickListenerActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, QuickListenerPlayer.PlayerListener, QuickListenerPlayer.CompletionListener {
    /**
     * The item passed in the intent under "quicklistener"; playingListener is copied from
     * player.current on each ready callback for the reporting thread.
     */
    private QuickListener launchListener;
    private QuickListener playingListener;
    private QuickListenerPlayer player;
    private TextView titleView;
    private TextView curTimeView;
    private TextView totalTimeView;
    private TextView tipView;
    private ImageView playButton;
    private ImageView prevButton;
    private ImageView nextButton;
    private ImageView leftButton;
    private ImageView rightButton;
    private SeekBar seekBar;
    private Timer progressTimer;
    private TimerTask progressTask;
    /**
     * Controls whose click handlers are attached only once the player reports ready.
     */
    private List<View> clickableViews;
    /**
     * Written on the Timer thread and read by the runnable posted to the UI thread.
     */
    private int currentPosition;
    private boolean autoAdvance = true;

    private DiscView discView;
    private ProgressBar loadingBar;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_quick_listener;
    }

    @Override
    protected int getContainerId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initPlayer, because onPlayerReady can run synchronously
        // inside it and touches them.
        bindViews();
        initPlayer();
        // A cancelled TimerTask cannot be scheduled again, so stopProgressTimer nulls it and
        // startProgressTimer builds a fresh one when needed.
        initProgressTask();
    }

    private void initProgressTask() {
        progressTask = new ProgressTask();
    }

    private void bindViews() {
        playButton = (ImageView) findViewById(R.id.iv_play);
        prevButton = (ImageView) findViewById(R.id.iv_pre);
        nextButton = (ImageView) findViewById(R.id.iv_next);
        curTimeView = (TextView) findViewById(R.id.tv_cur_time);
        tipView = (TextView) findViewById(R.id.tv_tip);
        totalTimeView = (TextView) findViewById(R.id.tv_total_time);
        seekBar = (SeekBar) findViewById(R.id.sb_progress);
        leftButton = (ImageView) findViewById(R.id.bt_left);
        rightButton = (ImageView) findViewById(R.id.bt_right);
        discView = (DiscView) findViewById(R.id.discview);
        titleView = (TextView) findViewById(R.id.tv_title);
        loadingBar=(ProgressBar) findViewById(R.id.progressBarLoading);

        rightButton.setOnClickListener(this);

        // The left toolbar button acts as back.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        clickableViews = new ArrayList<>();
        clickableViews.add(playButton);
        clickableViews.add(seekBar);
        clickableViews.add(prevButton);
        clickableViews.add(nextButton);
        // Clearing the handlers makes taps on these controls do nothing until onPlayerReady
        // attaches this activity as their listener.
        for (View v : clickableViews) {
            v.setOnClickListener(null);
        }
        curTimeView.setText(TimeUtils.format(0));
        totalTimeView.setText(TimeUtils.format(0));

        loadingBar.setVisibility(View.VISIBLE);

        titleView.setText("播放详情");

    }

    private void initPlayer() {
        launchListener = (QuickListener) getIntent().getSerializableExtra("quicklistener");
        player = QuickListenerPlayer.getInstance();
        player.setCompletionListener(this);
        player.setPlayerListener(this);
        // If load returns true, refresh is called and readiness comes later through the player
        // callback; otherwise onPlayerReady runs immediately on this thread.
        if (player.load(launchListener)) {
            player.refresh();
        } else {
            onPlayerReady(player);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pausing and stopping the timer keeps the one-second tick from moving the thumb while the
        // user drags it.
        player.pause();
        stopProgressTimer();
    }

    private void stopProgressTimer() {
        if (progressTimer != null) {
            // cancel discards all scheduled tasks and purge clears them; nulling the Timer makes
            // the next start create a new one.
            progressTimer.cancel();
            progressTimer.purge();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is in milliseconds, because the seek bar's max was set to the duration in
        // milliseconds.
        startProgressTimer();
        player.seekTo(seekBar.getProgress());
        player.play();
        playButton.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_play:
                // Without a network the tap is ignored with no message.
                if (NetworkUtils.isAvailable() == true) {
                    // A null current item means nothing has loaded yet, so the tap only shows a
                    // loading tip.
                    if (player.current == null) {
                        tipView.setText("正在加载中");

                    } else {
                        if (player.isPlaying()) {
                            player.pause();
                            playButton.setSelected(false);
                            discView.setPlaying(false);
                        } else {
                            player.play();
                            playButton.setSelected(true);
                            discView.setPlaying(true);
                        }
                    }
                }
                break;
            case R.id.iv_pre:
                if (player.current == null) {
                    tipView.setText("正在加载中");
                    return;
                }
                playPrevious();
                autoAdvance = false;
                break;
            case R.id.iv_next:
                if (player.current == null) {
                    tipView.setText("正在加载中");
                    return;
                }
                playNext();
                autoAdvance = false;
                break;
            case R.id.bt_right:
                // 分享
                if (CartoonApp.getInstance().checkLogin(this)) {
                    if (player.current == null) {
                        ToastUtils.show(this,"数据未加载完毕");
                        return;
                    }
                    ShareUtils.share(this, player.current.getTitle(), player.current.getCover_pic(), "追听", player.current.getId() + "", player.current.getRemote_connect());
                }

                break;
        }
    }

    private void startProgressTimer() {
        // Callers stop the timer first (onPlayerReady directly, onStopTrackingTouch after
        // onStartTrackingTouch), so this normally takes the create branch.
        if (progressTimer == null) {
            progressTimer = new Timer();
        } else {
            progressTimer.cancel();
        }

        if (progressTask == null) {
            progressTask = new ProgressTask();
        }

        // A delay of 0 updates the display at once, then every 1000 ms.
        progressTimer.schedule(progressTask, 0, 1000);
    }


    @Override
    public void onPlayerReady(QuickListenerPlayer player) {
        // Playback starts through the field; the rest of the method reads the parameter, which
        // shadows the field.
        this.player.play();
        loadingBar.setVisibility(View.INVISIBLE);
        // With no current item the loading bar is hidden but the controls stay without handlers.
        if (player.current == null) {
            tipView.setText("正在加载中");
            return;
        }
        discView.setPlaying(true);
        RecordUtils.record(QuickListenerActivity.this,player.current);

        for (View v : clickableViews) {
            v.setClickable(true);
            v.setOnClickListener(this);
        }
        // Stopping before starting leaves exactly one timer with a fresh task, even when ready
        // fires again after each skip.
        stopProgressTimer();
        startProgressTimer();
        playButton.setSelected(true);
        // The duration is in milliseconds: for 185000 ms the label gets TimeUtils.format(185) and
        // the seek bar max becomes 185000.
        totalTimeView.setText(TimeUtils.format(player.mediaPlayer.getDuration() / 1000));
        tipView.setText(player.current.getTitle());
        seekBar.setMax(player.mediaPlayer.getDuration());
        seekBar.setOnSeekBarChangeListener(this);

        // Copied to a field so the reporting thread reads this item even if the ready callback
        // fires again.
        playingListener = player.current;

        new Thread(new Runnable() {
            @Override
            public void run() {
                ListenReporter.getInstance().report(playingListener);
            }
        }).start();
        // Re-enables the navigation that playNext and playPrevious disabled while loading.
        setNavButtonsEnabled(true);

    }

    @Override
    public void onPlaybackCompleted(MediaPlayer mediaPlayer) {
        // Completion always moves to the next item; at the end of the list this shows the no-next
        // toast instead.
        playNext();
    }

    private void playNext() {
        // skip(false) moves forward and skip(true) moves back; true means a new item is loading,
        // so navigation stays disabled until onPlayerReady.
        if (player.skip(false) == false) {
            Toast.makeText(QuickListenerActivity.this, "没有下一首", Toast.LENGTH_SHORT).show();
            // The disc stops spinning only if the current item is no longer playing.
            if (!player.isPlaying())
                discView.setPlaying(false);
        } else {
            setNavButtonsEnabled(false);
            loadingBar.setVisibility(View.VISIBLE);
            discView.setPlaying(false);
        }
    }

    private void playPrevious() {
        if (player.skip(true) == false) {
            Toast.makeText(QuickListenerActivity.this, "没有上一首", Toast.LENGTH_SHORT).show();
            if (!player.isPlaying())
                discView.setPlaying(false);
        } else {
            setNavButtonsEnabled(false);
            loadingBar.setVisibility(View.VISIBLE);
            discView.setPlaying(false);
        }
    }

    private void setNavButtonsEnabled(boolean enabled) {
        if (nextButton != null)
            nextButton.setClickable(enabled);
        if (prevButton != null)
            prevButton.setClickable(enabled);
    }


    private class ProgressTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer thread; the guard covers a player or MediaPlayer that is not set
            // up yet.
            if (player == null || player.mediaPlayer == null)
                return;
            try {
                // Read here and displayed on the UI thread: 65432 ms becomes the label
                // TimeUtils.format(65) and seek progress 65432.
                currentPosition = player.mediaPlayer.getCurrentPosition();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        curTimeView.setText(TimeUtils.format(currentPosition / 1000));
                        seekBar.setProgress(currentPosition);
                    }
                });
            } catch (Exception e) {
                // A failing position read is only logged, and the timer keeps ticking.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        discView.release();
        stopProgressTimer();
        // The player is a singleton that outlives this activity, so its callbacks are cleared
        // here; it is neither paused nor released.
        player.setCompletionListener(null);
        player.setPlayerListener(null);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the share flow can finish.
        UMShareAPI.get(QuickListenerActivity.this).onActivityResult(requestCode, resultCode, data);
    }


}
