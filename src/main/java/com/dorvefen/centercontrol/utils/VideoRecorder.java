/*
 * Wraps a single MediaRecorder session. startRecording configures and starts a recorder only when
 * none is active, and stopRecording ends it. Setup failures and stop both go through release,
 * which sets the field back to null so a new session can begin.
 */
package com.dorvefen.centercontrol.utils;

import android.media.MediaRecorder;

/**
 * 用 MediaRecorder 录制 MP4 视频（H.264，画面来自 Surface 源）。
 */
public class VideoRecorder {
    private MediaRecorder mediaRecorder;

    public void startRecording(String path, int width, int height) {
        // A second call while recording is ignored rather than opening another recorder.
        if (mediaRecorder != null) {
            return;
        }
        mediaRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, then output format, then encoder and size
            // settings, then prepare and start.
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoSize(width, height);
            mediaRecorder.setVideoFrameRate(30);
            mediaRecorder.setOutputFile(path);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            L.e("startRecording失败:" + e.getMessage());
            // Releasing after any setup failure clears the field, so a later startRecording is not
            // blocked by an unusable recorder.
            release();
        }
    }

    public void stopRecording() {
        if (mediaRecorder == null) {
            return;
        }
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            //未录到有效数据时 stop 会抛出异常
            L.e("stopRecording失败:" + e.getMessage());
        }
        // Runs whether or not stop succeeded, so the recorder is always freed and the session
        // marked over.
        release();
    }

    private void release() {
        mediaRecorder.reset();
        mediaRecorder.release();
        // A null field is what both public methods read as no active session.
        mediaRecorder = null;
    }
}
