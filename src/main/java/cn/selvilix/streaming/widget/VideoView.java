/*
 * Plays a media path through an Android MediaPlayer that renders into this TextureView's surface,
 * and tracks a current state (what the player is in) and a target state (what the caller last
 * asked for). Playback needs both a path and a surface. setVideoPath, resume and
 * onSurfaceTextureAvailable all call openVideo, which returns early until both exist, so whichever
 * arrives second starts asynchronous preparation. start and pause record intent in mTargetState,
 * so a call made during preparation takes effect in onPrepared. Destroying the surface releases
 * the player and both surfaces, and player callbacks are forwarded to optional outside listeners.
 */
package cn.selvilix.streaming.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * class: 视频播放控件
 * 默认情况下，使用MediaPlayer播放视频
 */

public class VideoView extends TextureView implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, TextureView.SurfaceTextureListener {
    private final static boolean DEBUG = false;

    private final static String TAG = VideoView.class.getSimpleName();

    /**
     * Wraps the TextureView's SurfaceTexture; set when the texture becomes available and cleared
     * when it is destroyed, and while null openVideo does nothing.
     */
    private Surface mSurface;
    /**
     * Non-null only between openVideo and release or stopPlayback; each openVideo builds a new
     * instance.
     */
    private MediaPlayer mMediaPlayer;
    private String mVideoPath;

    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;
    private MediaPlayer.OnInfoListener mOnInfoListener;
    private SurfaceListener mSurfaceListener;

    /**
     * ERROR, IDLE and PREPARING are the states in which isInPlaybackState refuses MediaPlayer
     * calls; PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED allow them.
     */
    private final static int STATE_ERROR = -1;
    private final static int STATE_IDLE = 0;
    private final static int STATE_PREPARING = 1;
    private final static int STATE_PREPARED = 2;
    private final static int STATE_PLAYING = 3;
    private final static int STATE_PAUSED = 4;
    private final static int STATE_PLAYBACK_COMPLETED = 5;

    private int mCurrentState = STATE_IDLE;
    /**
     * Read by onPrepared: unless it is PAUSED, playback starts as soon as preparation ends.
     */
    private int mTargetState = STATE_IDLE;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    //初始化视图
    private void init() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        setKeepScreenOn(true);
        // Surface callbacks arrive through this registration, and openVideo depends on them to
        // obtain mSurface.
        setSurfaceTextureListener(this);
        requestFocus();
    }

    /**
     * 传入视频流地址，用于初始化MediaPlayer对象
     *
     * @param path 视频流地址
     */
    public void setVideoPath(String path) {
        mVideoPath = path;
        // If the texture is not available yet, openVideo returns early and
        // onSurfaceTextureAvailable opens the stored path later.
        openVideo();
    }

    public void resume() {
        // Reopens from scratch with a new player prepared from the beginning; this class keeps no
        // playback position across it.
        if (null != mVideoPath) {
            openVideo();
        }
    }

    /**
     * 播放指定源流
     */
    public void start() {
        // Before preparation completes only the target is recorded, and onPrepared later calls
        // this method again.
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        }
        mTargetState = STATE_PLAYING;
    }

    /**
     * 暂停指定源流播放
     */
    public void pause() {
        if (isInPlaybackState()) {
            // Only an actually playing player is paused, so a prepared or completed player keeps
            // its state, but the target still becomes PAUSED so onPrepared will not auto-start.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mCurrentState = STATE_PAUSED;
            }
        }
        mTargetState = STATE_PAUSED;
    }

    /**
     * 判断指定源流是否播放状态
     */
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    /**
     * 跳转至指定位置播放
     *
     * @param msec int
     */
    public void seekTo(int msec) {
        // Seeks requested during preparation are dropped, not queued.
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
        }
    }

    /**
     * 获取当前播放源的播放时间
     *
     * @return int
     */
    public int getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public void stopPlayback() {
        if (null != mMediaPlayer) {
            // Unlike release, this also resets mCurrentState to IDLE; mTargetState is left as it
            // was.
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            abandonAudioFocus();
        }
    }

    private boolean isInPlaybackState() {
        return (mMediaPlayer != null
                && mCurrentState != STATE_ERROR
                && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING);
    }

    private void requestAudioFocus() {
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // No listener is passed, so this view receives no focus-change callbacks and never reacts
        // to losing focus.
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    private void abandonAudioFocus() {
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(null);
    }

    private void openVideo() {
        if (null == mVideoPath || null == mSurface) {
            return;
        }

        // Any previous player is reset, released and its audio focus abandoned before focus is
        // requested again for the new one.
        release();

        requestAudioFocus();

        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnInfoListener(this);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnVideoSizeChangedListener(this);
            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setDataSource(mVideoPath);
            mMediaPlayer.setSurface(mSurface);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Returns at once; onPrepared reports when the source is ready, and until then the
            // state stays PREPARING.
            mMediaPlayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
        } catch (Exception e) {
            // Both states become ERROR, so a later start or pause cannot revive this player. The
            // outer listener gets MEDIA_ERROR_UNKNOWN with extra 0, and the player it receives is
            // null if the constructor itself threw.
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            if (null != mOnErrorListener) {
                mOnErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    /**
     * Leaves both state fields untouched; openVideo sets the next state itself.
     */
    private void release() {
        if (null != mMediaPlayer) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            abandonAudioFocus();
        }
    }

    /**
     * 适配手机横屏
     * 当前默认只支持竖屏拍摄视频
     */
    private void setTransform(int width, int height) {
        // Only a landscape view is transformed. For a 1920×1080 view, sx = 1080/1920 = 0.5625 and
        // sy = 1920/1080 ≈ 1.778, scaled about (960, 540) and then rotated −90° about the same
        // point, so the frame's extents are swapped to fill the view sideways. The centre uses
        // integer division.
        if (width > height) {
            Matrix matrix = new Matrix();
            float sx = height * 1.0f / width;
            float sy = width * 1.0f / height;
            matrix.preScale(sx, sy, width / 2, height / 2);
            matrix.postRotate(-90, width / 2, height / 2);
            setTransform(matrix);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // With a surface present, openVideo can now proceed if a path was set earlier.
        mSurface = new Surface(surface);
        setTransform(width, height);
        openVideo();
        if (null != mSurfaceListener) {
            mSurfaceListener.onSurfaceCreated();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // A portrait size is skipped, so the matrix applied for an earlier landscape size stays in
        // place.
        setTransform(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (null != mSurfaceListener) {
            mSurfaceListener.onSurfaceDestoyed();
        }
        // mSurface is cleared before release so that no later openVideo hands the player a surface
        // that is about to be released.
        Surface oldSurface = mSurface;
        mSurface = null;
        release();
        if (null != oldSurface) {
            oldSurface.release();
        }
        if (null != surface) {
            surface.release();
        }
        // Returning true tells TextureView that nothing renders into this texture afterwards; the
        // texture was already released above.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * 缓冲完成
     *
     * @param mp MediaPlayer
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        // Setting PREPARED first lets the start call below pass isInPlaybackState.
        mCurrentState = STATE_PREPARED;
        // Playback starts on prepare unless the caller paused while it was preparing.
        if (mTargetState != STATE_PAUSED) {
            start();
        }
        if (null != mOnPreparedListener) {
            // The outer listener receives the mMediaPlayer field rather than the mp argument.
            mOnPreparedListener.onPrepared(mMediaPlayer);
        }
    }

    /**
     * 缓存更新
     *
     * @param mp      MediaPlayer
     * @param percent int
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    /**
     * 播放状态
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (null != mOnInfoListener) {
            mOnInfoListener.onInfo(mp, what, extra);
        }
        // False leaves the info event marked as not handled.
        return false;
    }

    /**
     * 视频大小改变
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
    }

    /**
     * 视频播放完毕
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // After an error MediaPlayer still calls this; the ERROR state is kept.
        if (mCurrentState != STATE_ERROR) {
            // PLAYBACK_COMPLETED still counts as playable, so start, seekTo and getCurrentPosition
            // keep working after the end.
            mCurrentState = STATE_PLAYBACK_COMPLETED;
        }
        if (null != mOnCompletionListener) {
            mOnCompletionListener.onCompletion(mp);
        }
    }

    /**
     * 错误
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false here makes MediaPlayer also call onCompletion, which keeps the ERROR state.
        mCurrentState = STATE_ERROR;
        if (null != mOnErrorListener) {
            // The outer listener's return value is passed through unchanged; mTargetState is not
            // touched here, unlike the failure path in openVideo.
            return mOnErrorListener.onError(mp, what, extra);
        }
        return false;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        this.mOnPreparedListener = onPreparedListener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        this.mOnCompletionListener = onCompletionListener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener onInfoListener) {
        this.mOnInfoListener = onInfoListener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        this.mOnErrorListener = onErrorListener;
    }

    public int getVideoWidth() {
        // Calls the player with no state check, so it needs an open player; the size is meaningful
        // once preparation has finished.
        return mMediaPlayer.getVideoWidth();
    }

    public int getVideoHeight() {
        return mMediaPlayer.getVideoHeight();
    }

    /**
     * onSurfaceCreated fires after openVideo has been tried with the new surface;
     * onSurfaceDestoyed fires before the player and surfaces are released.
     */
    public interface SurfaceListener {
        void onSurfaceCreated();

        void onSurfaceDestoyed();
    }

    public void setSurfaceListener(SurfaceListener surfaceListener) {
        this.mSurfaceListener = surfaceListener;
    }
}
