/*
 * A singleton that plays call sounds through one MediaPlayer shared by every request. Playback
 * runs on a lazily created single-thread executor. Incoming calls loop the device's default
 * ringtone, while outgoing calls and playSound play bundled raw files found through a name map.
 * stop releases the player, gives up audio focus and shuts the executor down, so the next play
 * creates a fresh player and executor. Audio focus is requested with a listener that ignores every
 * change, so losing focus never pauses playback.
 */
package com.huawei.weLink.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.huawei.cloudlink.R;
import com.huawei.cloudlink.openapi.ApplicationManager;
import com.huawei.ecs.mtk.log.LogUI;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class RingtonePlayer {
    private static RingtonePlayer instance;
    /**
     * Only "in.wav" and "ring.wav" are mapped; any other name gives a null descriptor, and its
     * task returns without playing.
     */
    private static Map<String, Integer> resourceIds;

    private AudioManager.OnAudioFocusChangeListener focusListener
            = new EmptyAudioFocusListener();
    private MediaPlayer mediaPlayer;
    private Context context;
    private final AudioManager audioManager;

    /**
     * Set to null by releaseResources and recreated on demand by getExecutor.
     */
    private ExecutorService executor;

    static {
        resourceIds = new HashMap<>();
        resourceIds.put("in.wav", R.raw.in);
        resourceIds.put("ring.wav", R.raw.ring);
    }

    private RingtonePlayer() {
        context = ApplicationManager.getApplicationContext();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Checks if the (file sound | ringtone) is playing.
     *
     * @return true if playing
     */
    private synchronized boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        }

        boolean isPlaying = false;
        try {
            isPlaying = mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            LogUI.e(e.getMessage());
        }
        return isPlaying;
    }

    /**
     * Release resources used.
     */
    private synchronized void releaseResources() {
        abandonAudioFocus();

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // shutdownNow interrupts a running task and drops queued ones. Clearing the field
        // afterwards lets getExecutor build a new executor for the next sound.
        getExecutor().shutdownNow();
        executor = null;
    }

    /**
     * Get a reference to media player.
     */
    private synchronized MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    /**
     * Locks on the class rather than on the instance that the synchronized methods use.
     */
    private ExecutorService getExecutor() {
        synchronized (RingtonePlayer.class) {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
        }
        return executor;
    }

    /**
     * Stops player if playing otherwise no op.
     */
    public void stopIfPlaying() {
        // When the player is null, or its isPlaying call throws, this does nothing, so focus and
        // the executor are left as they are.
        if (isPlaying()) {
            stop();
        }
    }

    /**
     * stop player.
     */
    public void stop() {
        releaseResources();
    }

    /**
     * abandon audio focus.
     *
     * @return true if successful false otherwise.
     */
    public boolean abandonAudioFocus() {
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager
                .abandonAudioFocus(focusListener);
    }

    /**
     * Returns singleton instance of RingtonePlayer.
     *
     * @return the instance
     */
    public static RingtonePlayer getInstance() {
        synchronized (RingtonePlayer.class) {
            if (instance == null) {
                instance = new RingtonePlayer();
            }
            return instance;
        }
    }

    /**
     * plays app bundled raw sound.
     *
     * @param role     the role of media
     * @param fileName the file name
     */
    public void playSound(int role, String fileName) {
        // The stream is always STREAM_VOICE_CALL whatever role is given; role only decides
        // looping, which is on when role equals STREAM_VOICE_CALL.
        playAssetFile(fileName, role == FileRingtoneTask.STREAM_VOICE_CALL, true,
                FileRingtoneTask.STREAM_VOICE_CALL);
    }

    /**
     * play platform ringtone or app bundled raw sound.
     *
     * @param incoming true for incoming otherwise outgoing
     */
    public void playRingtoneOrFile(boolean incoming, String filename, boolean isVideo) {
        // Stops any earlier sound first, so only one plays at a time.
        stopIfPlaying();
        if (incoming) {
            // incoming
            Uri ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(context,
                    RingtoneManager.TYPE_RINGTONE);
            playUri(context, ringtoneUri);
        } else {
            // outgoing
            playAssetFile(filename, isVideo, true, AudioManager.STREAM_RING);
        }
    }

    private void playUri(Context context, Uri ringtoneUri) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    // Focus is requested on the executor thread, just before playback starts.
                    requestAudioFocus(AudioManager.STREAM_RING);
                    MediaPlayer mediaPlayer = getMediaPlayer();
                    // reset returns a reused player to its idle state, so a new data source can be
                    // set after earlier playback.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(context, ringtoneUri);
                    mediaPlayer.prepare();
                    mediaPlayer.setLooping(true);
                    mediaPlayer.start();
                } catch (IllegalStateException e) {
                    LogUI.e(e.getMessage());
                } catch (IOException e) {
                    LogUI.e(e.getMessage());
                } catch (NullPointerException e) {
                    LogUI.e(e.getMessage());
                }
            }
        };
        getExecutor().execute(task);
    }

    private void playAssetFile(String fileName, boolean loop, boolean requestAudioFocus,
                               int stream) {

        AssetFileDescriptor fileDescriptor = null;

        try {
            // The lookup and file open happen on the caller's thread, before the previous sound is
            // stopped.
            Integer resourceId = resourceIds.get(fileName);
            if (resourceId != null) {
                fileDescriptor = context.getResources().openRawResourceFd(resourceId);
            }
        } catch (Resources.NotFoundException e) {
            LogUI.e(e.getMessage());
        }

        // If this stops playback, the executor is shut down, and the getExecutor call below then
        // creates a fresh one.
        stopIfPlaying();

        try {
            getExecutor().execute(new FileRingtoneTask(fileDescriptor, loop, requestAudioFocus, stream));
        } catch (RejectedExecutionException e) {
            LogUI.e(e.getMessage());
        }

    }

    /**
     * Request audio focus
     *
     * @return true if request is granted false otherwise
     */
    public boolean requestAudioFocus(int stream) {
        // From KitKat an exclusive transient gain is requested; older versions ask for a transient
        // gain that lets other audio duck.
        int focusType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE
                : AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;

        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(
                focusListener, stream, focusType);
    }

    private class FileRingtoneTask implements Runnable {
        private static final int STREAM_VOICE_CALL = AudioManager.STREAM_VOICE_CALL;
        private AssetFileDescriptor fileDescriptor;
        private boolean loop;
        private boolean requestAudioFocus;
        private int stream;

        public FileRingtoneTask(AssetFileDescriptor afd, boolean loop,
                                boolean requestAudioFocus, int stream) {
            this.fileDescriptor = afd;
            this.loop = loop;
            this.requestAudioFocus = requestAudioFocus;
            this.stream = stream;
        }

        @Override
        public void run() {
            // Null when the file name is not in the map or the raw resource could not be opened.
            if (fileDescriptor == null) {
                return;
            }

            try {
                // Sounds on the notification stream never request focus.
                if (requestAudioFocus && AudioManager.STREAM_NOTIFICATION != this.stream) {
                    requestAudioFocus(this.stream);
                }

                MediaPlayer mediaPlayer = getMediaPlayer();
                mediaPlayer.reset();
                // Only the voice-call stream is set explicitly; for other stream values the player
                // keeps its stream type after reset.
                if (this.stream == STREAM_VOICE_CALL) {
                    LogUI.i("debug info STREAM_VOICE_CALL set stream type");
                    mediaPlayer.setAudioStreamType(this.stream);
                }
                mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                        fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                mediaPlayer.prepare();
                mediaPlayer.setLooping(loop);
                mediaPlayer.start();
            } catch (IllegalArgumentException e) {
                LogUI.e(e.getMessage());
            } catch (IllegalStateException e) {
                LogUI.e(e.getMessage());
            } catch (IOException e) {
                LogUI.e(e.getMessage());
            }
        }
    }

    /**
     * Ignores every focus change, so playback continues when another app takes audio focus.
     */
    static class EmptyAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {

        }
    }
}
