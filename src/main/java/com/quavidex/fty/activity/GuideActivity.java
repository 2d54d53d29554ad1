/*
 * Help screen with two entries, one for smart lights and one for PIR lights. Each entry opens
 * PrivacyAgreementActivity with the help_guidance title and its own URL string resource. The back
 * arrow closes the screen. initTitle is overridden so the status bar is translucent and the root
 * layout is padded below it.
 */
package com.quavidex.fty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.fty.R;
import com.quavidex.fty.utils.TitleBarUtil;

public class GuideActivity extends BaseActivity {


    @BindView(R.id.lay_root)
    LinearLayout layRoot;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_guide_smart_light)
    LinearLayout laySmartLight;
    @BindView(R.id.ll_guide_pir_light)
    LinearLayout layPIRLight;

    /**
     * Starts the screen from any Context without extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the override below, with useThemestatusBarColor set to false.
        initTitle(layRoot, false);
        tvTitle.setText(R.string.help_guidance);
    }

    @Override
    public boolean finishByDisconnect() {
        return true;
    }

    @OnClick({R.id.lay_left, R.id.ll_guide_smart_light, R.id.ll_guide_pir_light})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_left:
                finish();
                break;
            case R.id.ll_guide_smart_light:
                // Both entries open the same viewer and differ only in the URL string resource.
                PrivacyAgreementActivity.startActivity(this, getString(R.string.help_guidance),
                        getString(R.string.guidance_url), true);
                break;
            case R.id.ll_guide_pir_light:
                PrivacyAgreementActivity.startActivity(this, getString(R.string.help_guidance),
                        getString(R.string.guidance_pir_url), true);
                break;
        }
    }

    @Override
    protected void initTitle(View view, boolean useThemestatusBarColor) {
        // The translucent flag and the ADJUST_PAN input mode are set for every API level.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Below API 23 it uses TitleBarUtil.setTitleBar and returns, so the root view gets no
        // extra padding.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            TitleBarUtil.setTitleBar(this);
            return;
        }
        TitleBarUtil.setTranslucentTitleBar(this, useThemestatusBarColor);
        // Pads the root view's top by the value createStatusView returns, keeping the content
        // below the status area.
        view.setPadding(0, TitleBarUtil.createStatusView(this), 0, 0);
    }
}
