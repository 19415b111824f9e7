/*
 * Activity base that adds a MediaPlayer and a receiver for the "load_finish" broadcast, which
 * calls the subclass's onAudioLoaded. The receiver is registered as not exported on resume and
 * unregistered on pause. The player starts on resume, pauses on pause and is released on destroy.
 * init is fixed to load the banner with screen id Adaptive_Bomb.
 */
package com.dorvivia.developer.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public abstract class BaseAudioActivity extends BaseActivity {

  public BaseAudioActivity activity;
  public MediaPlayer mediaPlayer;
  public LoadFinishReceiver receiver;
  public IntentFilter filter;

  public abstract void setupAudio();

  public abstract void onAudioLoaded();

  @Override
  public final void init() {
    loadBannerAd("Adaptive_Bomb");
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // super.onCreate already calls init, so the banner load comes first. setupAudio then runs
    // before the MediaPlayer is created.
    super.onCreate(savedInstanceState);
    activity = this;
    filter = new IntentFilter("load_finish");
    receiver = new LoadFinishReceiver();
    setupAudio();
    mediaPlayer = new MediaPlayer();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (mediaPlayer != null) {
      mediaPlayer.reset();
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    unregisterReceiver(receiver);
    // MediaPlayer.pause throws IllegalStateException in states where pausing is not allowed, and
    // here that is only printed.
    try {
      mediaPlayer.pause();
    } catch (IllegalStateException ise) {
      ise.printStackTrace();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    mediaPlayer.start();
  }

  public final class LoadFinishReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
      onAudioLoaded();
    }
  }
}
