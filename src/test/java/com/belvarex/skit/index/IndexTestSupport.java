package com.belvarex.skit.index;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.android.controller.ActivityController;

/** Hosts a tab fragment in a plain activity and lets the host's media player play. */
final class IndexTestSupport {

    private IndexTestSupport() {
    }

    private static final List<ActivityController<?>> HOSTS = new ArrayList<>();

    /** A tab with no screen of its own, added to a plain activity on the app's theme and resumed. */
    static <F extends Fragment> F host(F fragment) {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        HOSTS.add(host);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Destroys the hosts, so their tabs leave the event bus before the next test. */
    static void closeHosts() {
        for (ActivityController<?> host : HOSTS) {
            host.pause().stop().destroy();
        }
        HOSTS.clear();
    }

    /** The host's media player plays every video as a one-minute one. */
    static void playable() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }
}
