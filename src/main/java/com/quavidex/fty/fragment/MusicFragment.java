/*
 * Shows the local music list and player for a connected light, and drives the light's rhythm mode
 * from the audio that is playing. Scans run on the io scheduler into scannedMusics; initMusic then
 * hands the list to MusicPlatformDelegate, and initMusicUI redraws the screen. The delegate calls
 * back through musicStatusAbstract, whose play callback starts the progress ticker, the album
 * rotation, the rhythm-start write and the visualizers. FFT captures flow through mEmitter into a
 * throttled stream that turns each level into a brightness write on BleManager. Showing the
 * fragment binds MusicService; hiding it unbinds and pauses, and onDestroy tears down the
 * listener, the binding and the visualizers.
 */
package com.quavidex.fty.fragment;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quavidex.commonlibrary.MusicStatusAbstract;
import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.fty.R;
import com.quavidex.fty.activity.MainActivity;
import com.quavidex.fty.adapter.MusicListAdapter;
import com.quavidex.fty.bean.DeviceBean;
import com.quavidex.fty.bean.EventBusMessage;
import com.quavidex.fty.bean.Light;
import com.quavidex.fty.dialog.MusicListDialogFragment;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.musiccontrol.LocalMusicHelper;
import com.quavidex.fty.musiccontrol.MusicPlatformDelegate;
import com.quavidex.fty.service.MusicService;
import com.quavidex.fty.utils.AppUtils;
import com.quavidex.fty.utils.CannelDataUtil;
import com.quavidex.fty.utils.ImageUtils;
import com.quavidex.fty.utils.MediaUtil;
import com.quavidex.fty.utils.PermissionUIUtil;
import com.quavidex.fty.utils.SharePreferecnceUtils;
import com.quavidex.fty.utils.TimeUtils;
import com.quavidex.fty.viewmodel.MusicModeVM;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Listens to seekbar drags for seeking. After initAllMembersData registers it with
 * ProcessLifecycleOwner, it also hears app-wide resume, so an empty list can be rescanned.
 */
public class MusicFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener, LifecycleObserver {
    private static final String TAG = "MusicFragment";

    @BindView(R.id.music_seekbar)
    SeekBar musicSeekbar;
    @BindView(R.id.tv_artist)
    TextView tvArtist;
    @BindView(R.id.tv_music_name)
    TextView tvMusicName;
    @BindView(R.id.iv_album)
    ImageView ivAlbum;

    @BindView(R.id.rv_music)
    RecyclerView rvMusic;
    @BindView(R.id.tv_music_count)
    TextView tvMusicCount;
    @BindView(R.id.tv_star_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.iv_play_mode)
    ImageView ivPlayMode;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.rlAlbum)
    RelativeLayout rlAlbum;

    private LinearLayoutManager linearLayoutManager;
    private AudioManager mAudioManager;//音频管理器
    /**
     * Emitter captured when init subscribes. The FFT callback pushes levels into it, so init must
     * run before any visualizer delivers data; initAllMembersData makes sure of that.
     */
    private ObservableEmitter<Integer> mEmitter;
    private MusicListAdapter musicListAdapter;
    /**
     * Track list shown by the adapter and handed to MusicPlatformDelegate. initMusic replaces it
     * wholesale with scannedMusics instead of editing it.
     */
    public ArrayList<MusicInfo> musics = new ArrayList<>();//音频列表
    /**
     * Written on the io scheduler by the scan pipelines and read on the main thread in initMusic,
     * hence volatile.
     */
    private volatile ArrayList<MusicInfo> scannedMusics = new ArrayList<>();

    /**
     * Handler for the once-a-second progress tick. Its no-argument constructor binds it to the
     * looper of the thread that creates the fragment.
     */
    private Handler mHandlerMusicplaying = new Handler();

    private ArrayList<String> colors = new ArrayList<>();
    private int index = 0;
    private MusicModeVM musicModeVM;
    private boolean visualizerEnable = false;
    private boolean on;

    /**
     * True until the first scan from onShowFragment, so a show with storage granted scans only
     * once. Later refreshes come from appResume or the add button.
     */
    private boolean firstStartScan = true;
    /**
     * Ticks every second while playing: it reads the position, updates the start label and the
     * seekbar, then reposts itself. playMusic removes the runnable before posting it, so only one
     * chain runs; musicPause removes it.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            int curMusicPositionCommand = (int) MusicPlatformDelegate.getInstance().getCurMusicPositionCommand();

            tvStartTime.setText(TimeUtils.formatTime(curMusicPositionCommand));
            // The seekbar runs from 0 to 100, with position and duration in the same unit:
            // position 90000 of a 180000 duration gives 50.
            int prgoress = (int) ((curMusicPositionCommand * 100) / MusicPlatformDelegate.getInstance().getMusicInfoCommand().getDuration());
            musicSeekbar.setProgress(prgoress);

            mHandlerMusicplaying.postDelayed(this, 1000);
        }
    };

    /**
     * Last brightness actually sent; getBrightness drops any level within 10 of it.
     */
    private int lastBrightness;
    /**
     * Registered with MusicPlatformDelegate in initMusic and removed in onDestroy. The delegate
     * calls it when playback starts or pauses and when the play mode changes.
     */
    private final MusicStatusAbstract musicStatusAbstract = new MusicStatusAbstract() {

        @Override
        public void musicPlay() {
            playMusic();
        }

        @Override
        public void musicPause() {
            //停止固定的更新进度的功能
            if (subscribe1 != null) subscribe1.dispose();
            // Stops the progress ticks, resets the play icon, stops the album rotation, tells the
            // light rhythm has stopped and disables capture, so no more brightness values flow.
            mHandlerMusicplaying.removeCallbacks(mRunnable);
            ivPlay.setImageResource(R.mipmap.play);

            rlAlbum.clearAnimation();
            BleManager.getInstance().writeLightRhythmStart(false);
            enableVisualizer(false);

            // musicInfo is the track saved by the last playMusic. This refreshes its row's
            // animation without scrolling.
            refreshPlayAnim(false, musics.indexOf(musicInfo));

        }

        @Override
        public void playMode(int modeType) {
            setPlayModeView(modeType);
        }

    };
    private int lastDelay;
    private MusicService musicService;

    @Override
    protected void initAllMembersData(Bundle bundle) {
        // The ViewModel comes first, then the listeners, the emitter pipeline in init and the list
        // adapter, which initMusic and initMusicUI rely on.
        initVM();

        musicSeekbar.setOnSeekBarChangeListener(this);
        // Passed to CannelDataUtil.setColorByWave in the waveform callback.
        mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        colors.add("#FF0000");
        colors.add("#00FF00");
        colors.add("#0000FF");
        init();
        initMusicRecyclerView();

        // Process lifecycle events drive appResume; the observer is removed in onDestroy.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private void initVM() {
        // Scoped to the activity, so fragments of the same activity share this instance.
        musicModeVM = new ViewModelProvider(requireActivity()).get(MusicModeVM.class);

    }

    /**
     * Pauses through the delegate and tells the light that rhythm mode has stopped. Used on hide,
     * on light-off and empty-device events, and by the play toggles.
     */
    private void pauseMusic() {
        MusicPlatformDelegate.getInstance().pauseMusicByUserCommand();
        BleManager.getInstance().writeLightRhythmStart(false);
    }

    private Disposable subscribe1;

    @Override
    protected void onShowFragment(boolean isShow) {
        super.onShowFragment(isShow);
        logShow(TAG + "---isShow--" + isShow);

        // Skipped until the fragment is attached to its activity, because the permission checks
        // and the binding need it.
        if (mBaseActivity == null) return;

        if (isShow) {
            // Binds on every show; bindMusicService skips a second bind.
            bindMusicService();

            DeviceBean currentControlDevice = BleManager.getInstance().getCurrentControlDevice();
            // Local scanning only applies when no device is controlled or the device is not a
            // breeze device.
            if (currentControlDevice == null || !currentControlDevice.isBreezeDevice()) {
                if (PermissionUIUtil.getInstance().isGranted(mBaseActivity, PermissionUIUtil.PermissionType.STORAGE)) {
                    AppUtils.startRetrievalService(mBaseActivity);
                    // With storage granted, only the first show scans; later shows keep the
                    // existing list.
                    if (firstStartScan) {
                        firstStartScan = false;
                        scanLocalMusic();
                    }
                } else {
                    // Without storage access, scanLocalMusic shows the tips dialog and requests
                    // the permission on each show. The flag is cleared so that a later granted
                    // show does not scan again.
                    firstStartScan = false;
                    scanLocalMusic();
                }
            }
        } else {
            // Hiding unbinds the service, pauses playback and the light's rhythm, and clears a
            // queued BleManager command.
            unBindMusic();
            if (subscribe1 != null) subscribe1.dispose();

            pauseMusic();

            BleManager.getInstance().clearCmd((byte) 81);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void appResume() {
        // Fires when the whole app comes back to the foreground, not just this fragment. It
        // rescans only for a non-breeze device, with storage granted and the list still empty.
        DeviceBean currentControlDevice = BleManager.getInstance().getCurrentControlDevice();
        if (currentControlDevice == null || !currentControlDevice.isBreezeDevice()) {
            if (PermissionUIUtil.getInstance().isGranted(mBaseActivity, PermissionUIUtil.PermissionType.STORAGE) && musics.size() == 0) {
                AppUtils.startRetrievalService(mBaseActivity);
                autoScanLocalMusic();
            }
        }
    }

    @Override
    public void getEventBus(EventBusMessage event) {
        // Events are ignored while the fragment is hidden.
        if (!isShow) return;
        switch (event.message) {
            case "MSG_EVENT_LIGHT_STATUS":
                Light light = (Light) event.value;
                if (light == null) {
                    return;
                }
                // Only status from the light BleManager currently controls counts, matched by MAC.
                if (!light.getMac().equals(BleManager.getInstance().getLight().getMac())) {
                    return;
                }
                // Turning that light off pauses the music.
                if (!light.isOnOff()) {
                    pauseMusic();
                }
                break;
            case "MSG_EVENT_EMPTY_DEVICE":
                pauseMusic();
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_music;
    }

    /**
     * 播放控制
     *
     * @param view
     */
    @OnClick({R.id.img_next, R.id.img_pre, R.id.iv_play, R.id.iv_play_list, R.id.iv_play_mode, R.id.lay_add_music})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play_mode:
                // Cycles the play mode 1 → 2 → 3 → 1, and any other value stays as it is. The icon
                // is not changed here; setPlayModeView runs from the playMode callback.
                int playMode = MusicPlatformDelegate.getInstance().getPlayMode();
                if (playMode == 1) {
                    MusicPlatformDelegate.getInstance().setPlayMode(2);
                } else if (playMode == 2) {
                    MusicPlatformDelegate.getInstance().setPlayMode(3);
                } else if (playMode == 3) {
                    MusicPlatformDelegate.getInstance().setPlayMode(1);
                }
                break;
            case R.id.img_pre:
                // The track controls need RECORD_AUDIO, because playback starts the Visualizer.
                // Without it the permission flow runs and the click does nothing else.
                if (PermissionUIUtil.getInstance().isGranted(mBaseActivity, PermissionUIUtil.PermissionType.RECORD_AUDIO)) {
                    MusicPlatformDelegate.getInstance().preMusicCommand();
                } else {
                    showAudioPermissionDesc();
                }

                break;
            case R.id.img_next:
                if (PermissionUIUtil.getInstance().isGranted(mBaseActivity, PermissionUIUtil.PermissionType.RECORD_AUDIO)) {
                    MusicPlatformDelegate.getInstance().nextMusicCommand();
                } else {
                    showAudioPermissionDesc();
                }


                break;
            case R.id.lay_add_music:
                scanLocalMusic();
                break;
            case R.id.iv_play_list:
                MusicListDialogFragment musicListDialogFragment = new MusicListDialogFragment();
                musicListDialogFragment.show(getActivity().getSupportFragmentManager(), "");
                // The dialog receives the same musics list instance, not a copy made here.
                musicListDialogFragment.setData(musics);
                break;
            case R.id.iv_play:
                if (PermissionUIUtil.getInstance().isGranted(mBaseActivity, PermissionUIUtil.PermissionType.RECORD_AUDIO)) {
                    clickPlay();
                } else {
                    showAudioPermissionDesc();
                }
                break;
        }
    }

    private void clickPlay() {
        // Toggles playback. If playing it pauses; otherwise it resumes from the current position,
        // or starts the list at the delegate's index when the position is 0.
        if (MusicPlatformDelegate.getInstance().isMusicPlayingCommand()) {
            pauseMusic();
        } else {

            if (MusicPlatformDelegate.getInstance().getCurMusicPositionCommand() > 0) {
                // The rhythm start is written first, and playback begins 100 ms later on the main
                // thread. Timer errors are dropped.
                BleManager.getInstance().writeLightRhythmStart(true);
                Observable.timer(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            MusicPlatformDelegate.getInstance().startMusicByUserCommand();
                        }, throwable -> {
                        });
            } else {
                BleManager.getInstance().writeLightRhythmStart(true);
                Observable.timer(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            MusicPlatformDelegate.getInstance().playMusicCommand(musics, MusicPlatformDelegate.getInstance().musicIndex());
                        }, throwable -> {
                        });
            }
        }
    }

    /**
     * Runs on the main thread after the scan pipelines scan on the io scheduler, and initMusicUI
     * refreshes the screen afterwards. musics is replaced with a new list rather than edited.
     */
    private void initMusic() {
        musics = scannedMusics;

        //判断是否正在播放，已播放则不更新数据
        MusicInfo musicInfoCommand = MusicPlatformDelegate.getInstance().getMusicInfoCommand();
        //首先设置回本地音乐数据
        MusicPlatformDelegate.getInstance().useLocalMusic();
        //移除监听，  然后再次添加监听
        MusicPlatformDelegate.getInstance().removeStatusListener(musicStatusAbstract);
        // Removing before adding keeps repeated scans from registering the listener twice, as long
        // as the delegate's remove undoes its add.
        MusicPlatformDelegate.getInstance().addStatusListener(musicStatusAbstract);

        MusicPlatformDelegate.getInstance().setPlayMusicCommand(musics);

        // With an empty list, playback stops and the index is reset to 0 in the delegate, the
        // adapter and the preferences.
        if (musics.size() == 0) {
            mHandlerMusicplaying.removeCallbacks(mRunnable);
            MusicPlatformDelegate.getInstance().stopMusic();
            MusicPlatformDelegate.getInstance().setMusicIndex(0);
            musicListAdapter.setLastPlayPosition(0);
            SharePreferecnceUtils.setShareMusicIndex(0);
        } else {
            // Takes the saved index from preferences. If the track loaded before the scan is still
            // in the new list, matched by URL, its new position wins and playback continues.
            // Example: saved index 2 with that track now at 4 gives index 4 and no stop.
            int musicIndex = SharePreferecnceUtils.getShareMusicIndex();
//判断是否是当前播放歌曲
            if (musicIndex < musics.size()) {
                boolean isSongPlay = false;
                // musicInfoCommand was read before useLocalMusic switched the source, so it is the
                // track that was loaded before this scan.
                if (musicInfoCommand != null) {
                    for (int i = 0; i < musics.size(); i++) {
                        MusicInfo musicInfo = musics.get(i);
                        if (musicInfoCommand.getUrl().equals(musicInfo.getUrl())) {
                            isSongPlay = true;
                            musicIndex = i;
                            break;
                        }
                    }
                }
                // The loaded track is gone from the new list, so playback stops; the saved index
                // is still applied.
                if (!isSongPlay) {
                    mHandlerMusicplaying.removeCallbacks(mRunnable);
                    MusicPlatformDelegate.getInstance().stopMusic();
                }
                MusicPlatformDelegate.getInstance().setMusicIndex(musicIndex);
                musicListAdapter.setLastPlayPosition(musicIndex);
                SharePreferecnceUtils.setShareMusicIndex(musicIndex);
            } else {
                // A saved index past the end, such as 5 with 3 tracks, stops playback and resets
                // everything to 0.
                mHandlerMusicplaying.removeCallbacks(mRunnable);
                MusicPlatformDelegate.getInstance().stopMusic();
                MusicPlatformDelegate.getInstance().setMusicIndex(0);
                musicListAdapter.setLastPlayPosition(0);
                SharePreferecnceUtils.setShareMusicIndex(0);
            }
        }
    }

    private void initMusicUI() {
        logShow(TAG + "--initMusicUI--");
        musicListAdapter.setData(musics);
        tvMusicCount.setText(getString(R.string.music_count, musics.size()));

        // Delayed 50 ms so the RecyclerView can lay out the new data before visible positions are
        // read. It skips a negative position and scrolls only when the highlighted row is not
        // fully visible.
        rvMusic.postDelayed(() -> {
            int lastPlayPosition = musicListAdapter.getLastPlayPosition();
            if (lastPlayPosition < 0) return;

            int completelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();

            if (lastPlayPosition < completelyVisibleItemPosition || lastPlayPosition > lastVisiblePosition) {
                rvMusic.scrollToPosition(lastPlayPosition);
            }
        }, 50);

        setPlayModeView(MusicPlatformDelegate.getInstance().getPlayMode());

        MusicInfo musicInfo = MusicPlatformDelegate.getInstance().getMusicInfoCommand();


        //没有歌曲
        if (musicInfo == null) {

            // With no loaded track the screen is reset to blank labels, a zero time, the default
            // cover and the play icon.
            tvMusicName.setText("");
            tvArtist.setText("");
            tvEndTime.setText("00:00");
            ivAlbum.setImageResource(R.mipmap.cd_default);
            musicSeekbar.setProgress(0);
            ivPlay.setImageResource(R.mipmap.play);

            return;
        }

        tvMusicName.setText(musicInfo.getTitle());
        String artist = musicInfo.getArtist();
        // "<unknown>" is the MediaStore placeholder for a missing artist, so it is hidden like an
        // empty one. INVISIBLE keeps the layout space.
        if (TextUtils.isEmpty(artist) || artist.equals("<unknown>")) {
            tvArtist.setText("");
            tvArtist.setVisibility(View.INVISIBLE);
        } else {
            tvArtist.setText(artist);
            tvArtist.setVisibility(View.VISIBLE);
        }
        tvEndTime.setText(TimeUtils.formatTime(musicInfo.getDuration()));

        loadAlbum(musicInfo);

        // Only the paused icon is set here; the playing icon comes from playMusic.
        if (!MusicPlatformDelegate.getInstance().isMusicPlayingCommand()) {
            ivPlay.setImageResource(R.mipmap.play);
        }

    }

    private void init() {
        // Builds the brightness stream. Observable.create stores its emitter in mEmitter, values
        // move to the main thread, and throttleFirst keeps the first value in each 80 ms window.
        // The filter drops values while the light is off or the fragment is hidden.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> mEmitter = emitter).observeOn(AndroidSchedulers.mainThread()).throttleFirst(80, TimeUnit.MILLISECONDS)
                .filter(integer -> BleManager.getInstance().getLight().isOnOff() && isShow)
                .subscribe(integer -> {
                    int brightness = getBrightness(integer);
                    // -1 means the change was too small to send.
                    if (brightness != -1) {
                        BleManager.getInstance().writeLightRhythmBrightness((byte) brightness);
                    }
                });

    }

    private int brightness;

    private void initMusicRecyclerView() {
        musicListAdapter = new MusicListAdapter(mContext);
        linearLayoutManager = new LinearLayoutManager(mContext);
        rvMusic.setLayoutManager(linearLayoutManager);
        rvMusic.setHasFixedSize(true);
        rvMusic.setAdapter(musicListAdapter);

        // Tapping the current track toggles pause and resume like clickPlay, but with no rhythm
        // write or delay. Tapping another track switches the delegate to local music and plays
        // from that position.
        musicListAdapter.setListener(position -> {
            if (MusicPlatformDelegate.getInstance().theSamePlayMusic(musics.get(position))) {
                if (MusicPlatformDelegate.getInstance().isMusicPlayingCommand()) {
                    pauseMusic();
                } else {
                    if (MusicPlatformDelegate.getInstance().getCurMusicPositionCommand() > 0) {
                        MusicPlatformDelegate.getInstance().startMusicByUserCommand();
                    } else {
                        MusicPlatformDelegate.getInstance().playMusicCommand(musics, MusicPlatformDelegate.getInstance().musicIndex());
                    }
                }
            } else {
                MusicPlatformDelegate.getInstance().useLocalMusic();
                MusicPlatformDelegate.getInstance().playMusicCommand(musics, position);
            }
        });
    }


    /**
     * Maps a level to a brightness from 0 to 100: below 10 it multiplies by 2.5, below 20 by 3,
     * otherwise by 4, capped at 100. Examples: 8 → 20, 15 → 45, 30 → 120 → 100. It returns -1
     * unless the result differs from lastBrightness by more than 10: after 20, a result of 28
     * gives -1, while 45 is sent and stored.
     */
    private int getBrightness(int average) {
        int b = 0;
        if (average < 10) {
            b = (int) (average * 2.5);
        } else if (average < 20) {
            b = (int) (average * 3);
        } else {
            b = (int) (average * 4);
        }

        if (b > 100) {
            b = 100;
        }
        if (Math.abs(b - lastBrightness) > 10) {
            lastBrightness = b;
            return b;
        } else {
            return -1;
        }
    }

    /**
     * Always refreshes the row's animation. Only when playing does it scroll, and only if that row
     * is not fully visible.
     */
    private void refreshPlayAnim(boolean isPlay, int lastPlayPosition) {
        musicListAdapter.notifyAnimChanged(lastPlayPosition);

        if (!isPlay) return;

        int completelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        int lastVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();

        if (lastPlayPosition < completelyVisibleItemPosition || lastPlayPosition > lastVisiblePosition) {
            rvMusic.scrollToPosition(lastPlayPosition);
        }
    }

    /**
     * Explains and requests RECORD_AUDIO. On denial showPermissionDialog opens, and the tips
     * dialog closes either way. The clicked action is not repeated after a grant, so the user taps
     * again.
     */
    private void showAudioPermissionDesc() {
        ((MainActivity) getActivity()).permissionTipsDialog.show(getChildFragmentManager(),
                getString(R.string.request_mic_permission), getString(R.string.record_audio_desc));
        RxPermissions rxPermissions = new RxPermissions(mBaseActivity);
        rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
            if (!aBoolean) {
                //没有权限
                showPermissionDialog();
            }
            ((MainActivity) getActivity()).permissionTipsDialog.dismiss();

        });
    }

    /**
     * Track shown by the last playMusic; musicPause uses it to find the row whose animation to
     * stop.
     */
    private MusicInfo musicInfo;

    /**
     * Called through musicStatusAbstract when playback starts. It creates the visualizers if
     * needed, restarts the single progress ticker and fills the labels, seekbar, cover, row
     * animation and rotation. Then it writes the light mode at once, the rhythm start after 100
     * ms, and enables capture after 200 ms.
     */
    private void playMusic() {

        initVisualizer();
        //停止固定的更新进度的功能
        mHandlerMusicplaying.removeCallbacks(mRunnable);
        //开启固定的更新进度的功能
        mHandlerMusicplaying.post(mRunnable);
        ivPlay.setImageResource(R.mipmap.stop);

        musicInfo = MusicPlatformDelegate.getInstance().getMusicInfoCommand();
        tvMusicName.setText(musicInfo.getTitle());
        String artist = musicInfo.getArtist();
        if (TextUtils.isEmpty(artist) || artist.equals("<unknown>")) {
            tvArtist.setText("");
            tvArtist.setVisibility(View.INVISIBLE);
        } else {
            tvArtist.setText(artist);
            tvArtist.setVisibility(View.VISIBLE);
        }
        tvEndTime.setText(TimeUtils.formatTime(musicInfo.getDuration()));

        long curMusicPositionCommand = MusicPlatformDelegate.getInstance().getCurMusicPositionCommand();
        // A position of 0 leaves the start label as it was.
        if (curMusicPositionCommand != 0) {
            tvStartTime.setText(TimeUtils.formatTime(curMusicPositionCommand));
        }
        // Same 0 to 100 mapping as the ticker, here on a long.
        int progress = (int) ((curMusicPositionCommand * 100) / MusicPlatformDelegate.getInstance().getMusicInfoCommand().getDuration());
        musicSeekbar.setProgress(progress);

        loadAlbum(musicInfo);
        //通知列表播放动画
        refreshPlayAnim(true, musics.indexOf(musicInfo));
        //专辑图片播放旋转动画
        rotateAlbum();

        BleManager.getInstance().writeLightMode((byte) -80, (byte) 0);

        Observable.timer(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    BleManager.getInstance().writeLightRhythmStart(true);
                });
        Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    enableVisualizer(true);
                    enableVisualizer(true);
                });
    }

    private void rotateAlbum() {
        // Loaded from R.anim.music_rotate with a linear interpolator, so the turning speed stays
        // even; musicPause clears it.
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.music_rotate);
        operatingAnim.setInterpolator(new LinearInterpolator());
        rlAlbum.startAnimation(operatingAnim);
    }

    /**
     * Follows the cycle in onViewClicked: 1 shows list loop, 2 random and 3 single loop. Other
     * values leave the icon unchanged.
     */
    private void setPlayModeView(int modeType) {
        //顺序播放
        if (modeType == 1) {
            ivPlayMode.setImageResource(R.mipmap.list_loop);
        }
        if (modeType == 2) { //随机播放
            ivPlayMode.setImageResource(R.mipmap.random);
        }
        if (modeType == 3) { //单曲循环
            ivPlayMode.setImageResource(R.mipmap.single_loop);
        }
    }

    /**
     * Called by appResume. With storage granted it goes to initByScan; otherwise it shows the tips
     * dialog, requests the permission and scans on the io scheduler if granted. Unlike
     * scanLocalMusic, a denial only closes the tips dialog.
     */
    public void autoScanLocalMusic() {
        logShow(TAG + "---autoScanLocalMusic");
        boolean granted = PermissionUIUtil.getInstance().isGranted(mBaseActivity, PermissionUIUtil.PermissionType.STORAGE);
        if (granted) {
            initByScan();
        } else {
            ((MainActivity) getActivity()).permissionTipsDialog.show(getChildFragmentManager(),
                    getString(R.string.request_storage_permission), getString(R.string.storage_desc));

            RxPermissions rxPermissions = new RxPermissions(mBaseActivity);
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .observeOn(Schedulers.io())
                    .flatMap(granted1 -> {
                        if (granted1) {
                            AppUtils.startRetrievalService(mBaseActivity);
                            scannedMusics = LocalMusicHelper.scanLocalMusic();
                        }
                        return Observable.just(granted1);
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        // The fragment may have been destroyed during the permission dialog or the
                        // scan; if so, the UI is left alone.
                        if (mIsDestroy) return;

                        if (aBoolean) {
                            initMusic();
                            initMusicUI();
                        }
                        ((MainActivity) getActivity()).permissionTipsDialog.dismiss();

                    }, Throwable::printStackTrace);
        }
    }

    private void initByScan() {
        AppUtils.startRetrievalService(mBaseActivity);
        // isShow is read by the filter, so a hidden fragment scans nothing. The scan runs on io,
        // then initMusic and initMusicUI run on the main thread unless the fragment was destroyed.
        Observable.just(isShow)
                .filter(aBoolean -> isShow)
                .observeOn(Schedulers.io())
                .flatMap(aBoolean -> {
                    if (aBoolean) {
                        scannedMusics = LocalMusicHelper.scanLocalMusic();
                    }
                    return Observable.just(aBoolean);
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if (mIsDestroy) return;
                    if (aBoolean) {
                        initMusic();
                        initMusicUI();
                    }
                });
    }

    /**
     * Used by the add button and onShowFragment. Same flow as autoScanLocalMusic, except that the
     * granted branch skips startRetrievalService and a denial opens showPermissionDialog.
     */
    public void scanLocalMusic() {
        boolean granted = PermissionUIUtil.getInstance().isGranted(mBaseActivity, PermissionUIUtil.PermissionType.STORAGE);
        if (granted) {
            initByScan();
        } else {
            ((MainActivity) getActivity()).permissionTipsDialog.show(getChildFragmentManager(),
                    getString(R.string.request_storage_permission), getString(R.string.storage_desc));

            RxPermissions rxPermissions = new RxPermissions(mBaseActivity);
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .observeOn(Schedulers.io())
                    .flatMap(aBoolean -> {
                        if (aBoolean) {
                            scannedMusics = LocalMusicHelper.scanLocalMusic();
                        }
                        return Observable.just(aBoolean);
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        if (mIsDestroy) return;
                        if (aBoolean) {
                            initMusic();
                            initMusicUI();
                        } else {
                            showPermissionDialog();
                        }
                        ((MainActivity) getActivity()).permissionTipsDialog.dismiss();

                    }, Throwable::printStackTrace);
        }
    }

    /**
     * Picks the cover. Null gives the default bitmap; a non-negative id and album id give
     * MediaUtil artwork, or the default if there is none; otherwise Glide loads getAlbumUrl.
     */
    private void loadAlbum(MusicInfo musicInfo) {
        if (musicInfo == null) {
            Bitmap defaultAlumbBitmap = ImageUtils.getDefaultAlumbBitmap(getActivity());
            ivAlbum.setImageBitmap(defaultAlumbBitmap);
        } else {
            if (musicInfo.getId() >= 0 && musicInfo.getAlbumId() >= 0) {
                Bitmap bitmap = MediaUtil.getArtwork(getActivity(), musicInfo.getId(), musicInfo.getAlbumId());
                if (bitmap == null) {
                    bitmap = ImageUtils.getDefaultAlumbBitmap(getActivity());
                }
                ivAlbum.setImageBitmap(bitmap);
            } else {
                // Both listener methods return false, so Glide still delivers to ivAlbum after the
                // listener has set the bitmap itself.
                Glide.with(this).load(musicInfo.getAlbumUrl()).addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ivAlbum.setImageBitmap(ImageUtils.getDefaultAlumbBitmap(getActivity()));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ivAlbum.setImageBitmap(ImageUtils.drawableToBitmap(resource));
                        return false;
                    }
                }).into(ivAlbum);
            }
        }
    }


    @Override
    public void onDestroy() {
        logShow("onDestroy");
        // Teardown order: subscriptions and the process observer first, then pause, then the
        // delegate listener is dropped so no callback touches dead views. After that the service
        // is unbound and both visualizers are released.
        if (subscribe1 != null) {
            subscribe1.dispose();
        }
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        MusicPlatformDelegate.getInstance().pauseMusicByUserCommand();
        MusicPlatformDelegate.getInstance().removeStatusListener(musicStatusAbstract);
        unBindMusic();
        stopVisualizer();
        if (mVisualizerHuawei != null) {
            mVisualizerHuawei.release();
            mVisualizerHuawei = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    private void logShow(String msg) {
        Log.e(TAG, msg);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the start label live. The seek itself happens in
        // onStopTrackingTouch, so the ticker's setProgress calls never move playback.
        if (fromUser) {
            MusicInfo musicInfoCommand = MusicPlatformDelegate.getInstance().getMusicInfoCommand();
            if (musicInfoCommand != null) {
                long currentPosition = (progress * musicInfoCommand.getDuration()) / 100;

                tvStartTime.setText(TimeUtils.formatTime(currentPosition));
            }
        }


    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        MusicInfo musicInfoCommand = MusicPlatformDelegate.getInstance().getMusicInfoCommand();
        if (musicInfoCommand != null) {
            // Progress 25 of a 200000 duration gives 50000, which is passed to the delegate as an
            // int.
            long currentPosition = (seekBar.getProgress() * musicInfoCommand.getDuration()) / 100;
            MusicPlatformDelegate.getInstance().setCurPositionCommand((int) currentPosition);
        }
    }


    private void setupVisualizer() {
        initVisualizer();
    }

    private Visualizer mVisualizer;
    private Visualizer mVisualizerHuawei;

    /**
     * Releases only mVisualizer; onDestroy releases mVisualizerHuawei separately.
     */
    private void stopVisualizer() {
        if (mVisualizer != null) {
            mVisualizer.release();
            mVisualizer = null;
        }
    }

    /**
     * Creates each visualizer once, at the smallest capture size and half the maximum rate, with
     * FFT capture only. Construction needs RECORD_AUDIO. Any exception is logged, and a failure in
     * the first block skips the second for that call. A field left null is retried on the next
     * playMusic.
     */
    private void initVisualizer() {
        try {

            if (mVisualizerHuawei == null) {
                int huaweiAudioSessionId = MusicPlatformDelegate.getInstance().getAudioSessionIdHuawei();
                logShow("huaweiAudioSessionId: " + huaweiAudioSessionId);
                mVisualizerHuawei = new Visualizer(huaweiAudioSessionId);
                int[] captureSizeRange = Visualizer.getCaptureSizeRange();
                mVisualizerHuawei.setCaptureSize(captureSizeRange[0]);
                // This listener ignores its data; only mVisualizer feeds the brightness stream.
                mVisualizerHuawei.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                    @Override
                    public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                    }

                    @Override
                    public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {

                    }
                }, Visualizer.getMaxCaptureRate() / 2, false, true);
            }


            if (mVisualizer == null) {
                int audioSessionId = MusicPlatformDelegate.getInstance().getAudioSessionId();
                logShow("audioSessionId: " + audioSessionId);
                mVisualizer = new Visualizer(audioSessionId);
                int[] captureSizeRange = Visualizer.getCaptureSizeRange();
                mVisualizer.setCaptureSize(captureSizeRange[0]);
                mVisualizer.setDataCaptureListener(mVisualizerListener, Visualizer.getMaxCaptureRate() / 2, false, true);
            }
        } catch (Exception e) {
            Log.e(TAG, "setupVisualizer: " + e.toString());
        }
    }


    /**
     * Applies to whichever visualizers exist and logs the status code each setEnabled returns.
     */
    private void enableVisualizer(boolean isEnable) {
        if (mVisualizerHuawei != null) {
            int result = mVisualizerHuawei.setEnabled(isEnable);
            logShow("huawei: " + result);
        }
        if (mVisualizer != null) {
            int result = mVisualizer.setEnabled(isEnable);
            logShow("normal: " + result);
        }
    }

    byte[] commandBuffer = new byte[11];
    private Visualizer.OnDataCaptureListener mVisualizerListener = new Visualizer.OnDataCaptureListener() {
        @Override
        public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
            // Only forwarded while playing and shown. The bytes are copied before
            // CannelDataUtil.setColor reduces them to the level that getBrightness maps.
            if (MusicPlatformDelegate.getInstance().isMusicPlayingCommand()) {
                if (isShow) {

                    int l = bytes.length;
                    byte[] chars = new byte[l];
                    System.arraycopy(bytes, 0, chars, 0, l);
                    int fft = CannelDataUtil.setColor(chars);
                    mEmitter.onNext(fft);
                }
            }
        }

        @Override
        public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
            int tocolormode = CannelDataUtil.setColorByWave(bytes, mAudioManager);
            mEmitter.onNext(tocolormode);
        }
    };

    private boolean serviceConnect = false;

    private void bindMusicService() {

        // serviceConnect becomes true once the bind is requested, so an unbind before
        // onServiceConnected still releases it.
        if (!serviceConnect) {
            Intent intent = new Intent(mContext, MusicService.class);
           serviceConnect = mContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Clears the flag before unbinding, so a second call does nothing. The notification is
     * cancelled if the service was reached.
     */
    private void unBindMusic() {
        if (serviceConnect) {
            serviceConnect = false;
            mContext.unbindService(conn);
            if (musicService != null) {
                musicService.cancelNotice();
            }
        }
    }

    /**
     * onServiceConnected stores the service and shows its notification. A disconnect clears the
     * flag and cancels the notification.
     */
    private final ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            logShow("---onServiceConnected----Music---");
            serviceConnect = true;
            MusicService.MusicBinder binder = (MusicService.MusicBinder) service;

            musicService = binder.getService();
            musicService.showNotice(getString(R.string.song));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            logShow("---onServiceDisconnected----Music---");
            serviceConnect = false;
            if (musicService != null) {
                musicService.cancelNotice();
            }
        }
    };
}
