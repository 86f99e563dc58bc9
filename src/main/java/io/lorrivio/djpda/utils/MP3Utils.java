/*
 * Plays short raw sound resources, with a new MediaPlayer for each call. Each player stops and
 * releases itself when playback ends or fails, so sounds can overlap and callers need not release
 * the returned player. getInstance lazily creates one shared object using double-checked locking;
 * the object holds no fields.
 */
package io.lorrivio.djpda.utils;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.application.DJApplication;

import java.io.IOException;

public class MP3Utils {
    /**
     * 出错
     */
    public static final int ERROR = R.raw.error;

    /**
     * 失败
     */
    public static final int FAILURE = R.raw.failure;

    /**
     * NO
     */
    public static final int NO = R.raw.no;

    /**
     * 成功
     */
    public static final int SUCCESS = R.raw.success;

    /**
     * 超出
     */
    public static final int BEYOND = R.raw.beyond;

    /**
     * volatile makes a thread that reads the field outside the lock see a fully constructed
     * object.
     */
    private static volatile MP3Utils instance;

    /**
     * Single.
     *
     * @return the instance
     */
    public static MP3Utils getInstance() {
        if (instance == null) {
            synchronized (MP3Utils.class) {
                if (instance == null) {
                    instance = new MP3Utils();
                }
            }
        }
        return instance;
    }

    /**
     * 播放声音
     *
     * @param resId 资源id
     */
    public MediaPlayer playSounds(final int resId) {
        final MediaPlayer mp = new MediaPlayer();
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.stop();
                mp.release();
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) { // stop first
                mp.stop();
                mp.release();
                // Returning true marks the error as handled, which keeps OnCompletionListener from
                // running and releasing the player a second time.
                return true;
            }
        });
        try {
            AssetFileDescriptor afd2 = DJApplication.getInstance().getResources().openRawResourceFd(resId);
            try {
                // The descriptor is closed as soon as setDataSource returns or throws.
                mp.setDataSource(afd2.getFileDescriptor(), afd2.getStartOffset(), afd2.getLength());
            } finally {
                afd2.close();
            }
            // prepare is synchronous, so the caller waits for decoding; an IOException releases
            // the player and returns null.
            mp.prepare();
            mp.start();
        } catch (IOException e) {
            mp.release();
            return null;
        }
        return mp;
    }
}
