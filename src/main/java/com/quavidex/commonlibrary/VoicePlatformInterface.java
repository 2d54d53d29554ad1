/*
 * Declares the contract for a voice platform. A Context is passed to init and released with
 * unInit. Listeners are added and removed, and login and logout take a LoginCallback. Music
 * commands and queries return a RenderInfoBean, positions and a state code. There are also calls
 * to abort interaction, stop an alarm, and start or stop speech recognition, plus a method that
 * takes raw PCM byte arrays.
 */
package com.quavidex.commonlibrary;

import android.content.Context;

public interface VoicePlatformInterface {

  
  void init(Context context);

  void addStatusListener(VoicePlatformStatusCallback voicePlatformStatusCallback);

  void  removeStatusListener(VoicePlatformStatusCallback voicePlatformStatusCallback);

  void pauseMusic();

  void pauseMusicByUser();

  void remuseMusic();

  void remuseMusicByUser();

  void nextMusic();

  void previousMusic();

  void setCurPosition(int i);

  void unInit();

  void logout();

  void login(final LoginCallback loginCallback);

  boolean isLogin();

  RenderInfoBean getMusicInfo();

  long getCurMusicPosition();

  long getMusicDuration();

  boolean isMusicPlaying();

  int getMusicState();

  void abortAllInteraction();

  void stopAlarm();

  void startSpeechRecognition();
  
  void addVoicePcmData(byte[] data);

  void stopSpeechRecognition();
  
}
