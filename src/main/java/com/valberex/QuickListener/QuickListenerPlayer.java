/*
 * Plays quick-listen tracks through a single MediaPlayer shared by the whole app. load sets the
 * current track, and refresh builds a fresh player for it and prepares it asynchronously. play,
 * pause, seekTo and isPlaying act only after the prepared callback has set the flag. skip finds
 * the current track in the adapter's static list, loads its neighbour and refreshes; for any other
 * track, callers call load and then refresh themselves.
 */
package com.valberex.QuickListener;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.valberex.bean.QuickListener;
import com.valberex.module.home.QuickListenListAdapter;

import java.io.IOException;
import java.util.List;

/**
 * The one quick-listen player of the app. The playlist is the list the quick-listen tab shows.
 */
public class QuickListenerPlayer {
    private static QuickListenerPlayer instance;
    /**
     * Tracks are identified by id: load and skip compare getId values, not object references.
     */
    public QuickListener current;
    public MediaPlayer mediaPlayer;
    /**
     * Set only by the prepared callback and cleared at each refresh. It guards every call on
     * mediaPlayer, so an unprepared or failed player is never started, paused or sought.
     */
    private boolean prepared;
    private PlayerListener playerListener;
    private CompletionListener completionListener;

    public interface PlayerListener {
        void onPlayerReady(QuickListenerPlayer player);
    }

    public interface CompletionListener {
        void onPlaybackCompleted(MediaPlayer mediaPlayer);
    }

    public static synchronized QuickListenerPlayer getInstance() {
        if (instance == null) {
            instance = new QuickListenerPlayer();
        }
        return instance;
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    /**
     * Makes track the current one. False when there is no track or it is current already, so
     * nothing needs preparing.
     */
    public boolean load(QuickListener track) {
        if (track == null || (current != null && current.getId() == track.getId())) {
            return false;
        }
        current = track;
        return true;
    }

    /**
     * Prepares the current track in the background; the player listener hears when it is ready.
     */
    public void refresh() {
        // The old player is released before a new one is made, so only one player is held at a
        // time.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        prepared = false;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (playerListener != null) {
                    playerListener.onPlayerReady(QuickListenerPlayer.this);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (completionListener != null) {
                    completionListener.onPlaybackCompleted(mp);
                }
            }
        });
        // A null current track or a bad address throws here. The exception is only printed,
        // prepared stays false, and play stays a no-op until a later refresh succeeds.
        try {
            mediaPlayer.setDataSource(current.getRemote_connect());
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void play() {
        if (prepared) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void seekTo(int msec) {
        if (prepared) {
            mediaPlayer.seekTo(msec);
        }
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    /**
     * Loads and prepares the track before (back) or after the current one in the shown list;
     * false at either end.
     */
    public boolean skip(boolean back) {
        List<QuickListener> list = QuickListenListAdapter.quickListeners;
        if (list == null || current == null) {
            return false;
        }
        // The loop has no break, so with duplicate ids the last match wins. index stays -1 when
        // current is not in the list.
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == current.getId()) {
                index = i;
            }
        }
        // Example: in a list of 3 with current at index 2, forward gives next 3, which is past the
        // end, so the method returns false; back gives 1.
        int next = back ? index - 1 : index + 1;
        if (index < 0 || next < 0 || next >= list.size()) {
            return false;
        }
        // load's result is not checked, so refresh always runs and prepares whatever track is
        // current.
        load(list.get(next));
        refresh();
        return true;
    }
}
