package com.zalvero.yourchoicehorror;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** Shared set-up for the screen tests. */
final class TestSupport {
    private TestSupport() {
    }

    /** Lets MediaPlayer.create play the app's raw sounds, as a device would. */
    static void registerSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Runs what the main thread has queued for the given time. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
