/*
 * Gives every MusicStatusInterface callback an empty body. A listener can then extend it and
 * override only the events it needs. Because the class is abstract, it must be subclassed before
 * an instance can exist.
 */
package com.quavidex.commonlibrary;

import com.quavidex.commonlibrary.model.MusicInfo;

import java.util.List;

abstract public class MusicStatusAbstract implements MusicStatusInterface{


    @Override
    public void musicPlay() {

    }

    @Override
    public void musicPause() {

    }

    @Override
    public void musicPreparing() {

    }

    @Override
    public void musicCompleted() {

    }

    @Override
    public void musicError() {

    }

    @Override
    public void musicStop() {


    }

    @Override
    public void musicBuffering() {

    }

    @Override
    public void playMode(int mode) {

    }

    @Override
    public void playerInfo(MusicInfo musicInfo) {

    }

    @Override
    public void musicList(List<MusicInfo> dataList) {

    }
}
