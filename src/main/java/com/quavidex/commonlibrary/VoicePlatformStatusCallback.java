/*
 * Receives the events from a voice platform; the objects added through
 * VoicePlatformInterface.addStatusListener implement it. It covers track info and playback and
 * buffering states, the speech stages, the alarm outcomes, the recording and recognition stages,
 * and the recognized text. It also covers a navigation request given as latitude and longitude,
 * and a recording level passed as a float.
 */
package com.quavidex.commonlibrary;

public interface VoicePlatformStatusCallback {
  void musicInfoReport(RenderInfoBean renderInfoBean);

  void musicPlay();
  
  void musicPause();
  
  void musicPreparing();
 
  void musicCompleted();
  
  void musicError();

  void musicBufferFinished();

  void musicBufferStarted();
  
  void musicStop();
  
  void speechOver(boolean isOver);

  void speecheError();

  void speechStart();

  void speechFinish();

  void speechPreparing();

  void alarmStart();

  void alarmFinish();

  void alarmError();
  
  void expectSpeech();

  void voiceContent(String voiceText);
  
  void thinking();

  void saveRecordFile();

  void recordFinish();

  void startSetting();

  void startSpeechRecognition();
  
  void endSpeechRecognition();
  
  void speechRecognitionError();
  
  void startNavigation(double latit,double longit);

  void vad2Stop();
  
  void recordStart();

  void recordRmsdb(float db);

  void recordTimeOut();


}
