package com.quavidex.fty.recording;

public final class AudioUtils {
    /**
     * 通过音频数据长度、采样率以及通道数计算音频长度
     *
     * @param dataLength 音频数据长度
     * @param sampleRate 音频采样率
     * @param channels   通道数
     * @return 返回音频长度，单位毫秒
     */

    public static int calculateAudioLength(int dataLength, int sampleRate, int channels) {
        // Integer math divides by channels first. For example, 32000 with 2 channels at 16000 Hz
        // gives 16000 * 1000 / 16000 = 1000 ms.
        return (int) ((long) dataLength / channels * 1000 / sampleRate);
    }
}
