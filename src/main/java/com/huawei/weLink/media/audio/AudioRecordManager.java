package com.huawei.weLink.media.audio;

import android.media.MediaRecorder;

import com.huawei.ecs.mtk.log.LogUI;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice message into one file (AAC in an MPEG-4 container) and reports the current
 * loudness while it runs. One recording at a time: the newest instance is the current one.
 */
public class AudioRecordManager {
    private static AudioRecordManager current;

    private final String filePath;

    private MediaRecorder recorder;

    private AudioRecordManager(String filePath) {
        this.filePath = filePath;
    }

    public static synchronized AudioRecordManager getInstance(String filePath) {
        if (current != null) {
            current.stop();
        }
        current = new AudioRecordManager(filePath);
        return current;
    }

    /** The recording in progress, or null. */
    public static synchronized AudioRecordManager getCurrentInstance() {
        return current != null && current.recorder != null ? current : null;
    }

    public synchronized void start() {
        File parent = new File(filePath).getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            LogUI.e("AudioRecordManager: cannot create the folder");
        }
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(filePath);
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            LogUI.e("AudioRecordManager start failed: " + e.getMessage());
            recorder.release();
            recorder = null;
        }
    }

    /** Loudness in decibels relative to full scale amplitude 1, 0 when silent or stopped. */
    public synchronized double getAmplitude() {
        if (recorder == null) {
            return 0;
        }
        int amplitude = recorder.getMaxAmplitude();
        return amplitude > 1 ? 20 * Math.log10(amplitude) : 0;
    }

    public synchronized void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            LogUI.e("AudioRecordManager stop: nothing recorded");
        }
        recorder.release();
        recorder = null;
    }
}
