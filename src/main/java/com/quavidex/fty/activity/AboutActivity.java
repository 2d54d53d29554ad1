/*
 * Shows an about screen with a title and the app version, and opens the user agreement or privacy
 * policy page on a tap. A long press on the time icon or the version row asks BleManager to read
 * the device's online time or software version. Those replies come back later as EventBus messages
 * and are shown as short toasts. The generated binding class fills the view fields and routes
 * clicks and long presses to the handlers here.
 */
package com.quavidex.fty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.quavidex.fty.R;
import com.quavidex.fty.bean.EventBusMessage;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.utils.AppUtils;
import com.quavidex.fty.utils.ToastUI;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.lay_root)
    LinearLayout layRoot;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.iv_time)
    ImageView iv_time;
    @BindView(R.id.rl_version)
    RelativeLayout rl_version;

    /**
     * Passes no extras, because the screen reads everything it shows by itself.
     */
    public static void startActivity(Context context) {
        final Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both calls use @BindView fields, so these fields must already be bound when
        // super.onCreate returns.
        initTitle(layRoot, false);
        initUI();
    }

    private void initUI() {
        tvTitle.setText(R.string.about);
        tvVersion.setText(AppUtils.getVersion());
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage event) {
        super.onEvent(event);
        switch (event.message) {
            // Both replies are handled the same way: the raw string is shown as-is.
            case "EVENT_BLUETOOTH_ONLINETIME": // 开机时间
                ToastUI.showShort((String) event.value);
                break;
            case "EVENT_BLUETOOTH_VERSEION": // 软件版本号
                ToastUI.showShort((String) event.value);
                break;
        }
    }

    @OnClick({R.id.lay_left, R.id.rl_user_agreement, R.id.rl_privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_left:
                finish();
                break;
            case R.id.rl_user_agreement:
                PrivacyAgreementActivity.startActivity(this, getString(R.string.user_agreement), getString(R.string.url_user));
                break;
            case R.id.rl_privacy_policy:
                PrivacyAgreementActivity.startActivity(this, getString(R.string.privacy_policy), getString(R.string.url_privacy));
                break;
        }
    }

    /**
     * Only sends the read request; the answer comes back through onEvent and not as a return
     * value.
     */
    @OnLongClick({R.id.iv_time, R.id.rl_version})
    public void onViewlongClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_time: // 获取开机时间
                BleManager.getInstance().readDeviceOnLinetime();
                break;
            case R.id.rl_version: // 获取软件版本号
                BleManager.getInstance().readDeviceVersion();
                break;
        }
    }

}
