/*
 * Lets the user choose which light channel each of red, green and blue maps to, using three rows
 * of three buttons. It then sends that order to BleManager. Choices cascade: picking red's channel
 * enables the two remaining green channels, and picking green's channel enables the one blue
 * channel left. On open, the light's saved order is replayed as simulated clicks, row by row, and
 * confirming turns the selections into indices 0, 1 and 2. Button state lives in isSelected, not
 * in the RadioButton checked state.
 */
package com.quavidex.fty.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.fty.R;
import com.quavidex.fty.bean.Light;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.utils.TitleBarUtil;
import com.quavidex.fty.utils.ToastUI;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class AdjustmentActivity extends BaseActivity {

    @BindView(R.id.lay_root)
    LinearLayout layRoot;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * In each row, the suffix names the output channel: R is index 0, G is 1 and B is 2, matching
     * the values sent on confirm.
     */
    @BindView(R.id.rb_red_r)
    RadioButton rbRedR;
    @BindView(R.id.rb_red_g)
    RadioButton rbRedG;
    @BindView(R.id.rb_red_b)
    RadioButton rbRedB;
    @BindView(R.id.rb_green_r)
    RadioButton rbGreenR;
    @BindView(R.id.rb_green_g)
    RadioButton rbGreenG;
    @BindView(R.id.rb_green_b)
    RadioButton rbGreenB;
    @BindView(R.id.rb_blue_r)
    RadioButton rbBlueR;
    @BindView(R.id.rb_blue_g)
    RadioButton rbBlueG;
    @BindView(R.id.rb_blue_b)
    RadioButton rbBlueB;

    @Override
    protected int getContentView() {
        return R.layout.activity_adjustment;
    }

    @Override
    public boolean finishByDisconnect() {
        // With no group set, this always answers true. With a group, it answers true only when
        // checkGroupOnline reports false.
        return BleManager.getInstance().getGroup() != null ? !BleManager.getInstance().checkGroupOnline() : true;
    }

    public static void startActivity(Context context) {
        final Intent intent = new Intent(context, AdjustmentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();

        // getLight must not return null here. An order value outside 0..2 leaves that row with
        // nothing selected.
        final Light light = BleManager.getInstance().getLight();
        if (light.getOrderR() == 0) {
            // callOnClick runs the same handler as a tap. Red goes first because a red click
            // clears and disables the green and blue rows.
            rbRedR.callOnClick();
        } else if (light.getOrderR() == 1) {
            rbRedG.callOnClick();
        } else if (light.getOrderR() == 2) {
            rbRedB.callOnClick();
        }

        // Green waits 100 ms and blue waits 200 ms, so each row is set after the row it depends
        // on. This also keeps the simulated clicks apart for the binding's debouncing listener,
        // which drops a click that comes before the previous one is released.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (light.getOrderG() == 0) {
                        rbGreenR.callOnClick();
                    } else if (light.getOrderG() == 1) {
                        rbGreenG.callOnClick();
                    } else if (light.getOrderG() == 2) {
                        rbGreenB.callOnClick();
                    }
                });

        Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (light.getOrderB() == 0) {
                        rbBlueR.callOnClick();
                    } else if (light.getOrderB() == 1) {
                        rbBlueG.callOnClick();
                    } else if (light.getOrderB() == 2) {
                        rbBlueB.callOnClick();
                    }
                });
    }

    private void initUI() {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Because the layout now extends under the transparent status bar, the root is pushed down
        // by the value createStatusView returns.
        layRoot.setPadding(0, TitleBarUtil.createStatusView(this), 0, 0);
        tvTitle.setText(R.string.adjustment);
    }

    @OnClick({R.id.lay_left, R.id.tv_sure, R.id.rb_red_r, R.id.rb_red_g, R.id.rb_red_b,
            R.id.rb_green_r, R.id.rb_green_g, R.id.rb_green_b, R.id.rb_blue_r, R.id.rb_blue_g, R.id.rb_blue_b})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_left:
                finish();
                break;
            case R.id.rb_red_r:
                // Changing red makes every green and blue choice invalid, so those rows are
                // cleared and disabled first.
                setGreenBlueUnenabled();
                // A toggle, so clicking the selected red button deselects it and leaves green
                // disabled.
                rbRedR.setSelected(!rbRedR.isSelected());
                rbRedG.setSelected(false);
                rbRedB.setSelected(false);
                // Enables only the two green channels red did not take. For example, red on G
                // enables green R and green B.
                if (rbRedR.isSelected()) {
                    rbGreenG.setEnabled(true);
                    rbGreenB.setEnabled(true);
                }
                break;
            case R.id.rb_red_g:
                setGreenBlueUnenabled();
                rbRedG.setSelected(!rbRedG.isSelected());
                rbRedR.setSelected(false);
                rbRedB.setSelected(false);
                if (rbRedG.isSelected()) {
                    rbGreenR.setEnabled(true);
                    rbGreenB.setEnabled(true);
                }
                break;
            case R.id.rb_red_b:
                setGreenBlueUnenabled();
                rbRedB.setSelected(!rbRedB.isSelected());
                rbRedR.setSelected(false);
                rbRedG.setSelected(false);
                if (rbRedB.isSelected()) {
                    rbGreenR.setEnabled(true);
                    rbGreenG.setEnabled(true);
                }
                break;
            case R.id.rb_green_r:
                rbGreenR.setSelected(!rbGreenR.isSelected());
                rbGreenG.setSelected(false);
                rbGreenB.setSelected(false);
                // Blue depends on both earlier rows, so it is reset on every green change.
                setBlueUnenabled();
                if (rbGreenR.isSelected()) {
                    // Only one blue channel is left. With red on G and green on R, blue can only
                    // be B. Otherwise red must be B here (green R is disabled when red is R),
                    // which leaves G.
                    if (rbRedG.isSelected()) {
                        rbBlueB.setEnabled(true);
                    } else {
                        rbBlueG.setEnabled(true);
                    }
                }
                break;
            case R.id.rb_green_g:
                rbGreenG.setSelected(!rbGreenG.isSelected());
                rbGreenR.setSelected(false);
                rbGreenB.setSelected(false);
                setBlueUnenabled();
                if (rbGreenG.isSelected()) {
                    // Red R with green G leaves blue B; otherwise red is B, which leaves blue R.
                    if (rbRedR.isSelected()) {
                        rbBlueB.setEnabled(true);
                    } else {
                        rbBlueR.setEnabled(true);
                    }
                }
                break;
            case R.id.rb_green_b:
                rbGreenB.setSelected(!rbGreenB.isSelected());
                rbGreenG.setSelected(false);
                rbGreenR.setSelected(false);
                setBlueUnenabled();
                if (rbGreenB.isSelected()) {
                    // Red G with green B leaves blue R; otherwise red is R, which leaves blue G.
                    if (rbRedG.isSelected()) {
                        rbBlueR.setEnabled(true);
                    } else {
                        rbBlueG.setEnabled(true);
                    }
                }
                break;
            // Blue clicks only toggle and enable nothing further. After a green pick just one blue
            // button is enabled, so a user can select at most one.
            case R.id.rb_blue_r:
                rbBlueR.setSelected(!rbBlueR.isSelected());
                break;
            case R.id.rb_blue_g:
                rbBlueG.setSelected(!rbBlueG.isSelected());
                break;
            case R.id.rb_blue_b:
                rbBlueB.setSelected(!rbBlueB.isSelected());
                break;
            case R.id.tv_sure:
                // A blue choice is the end of the cascade, so it implies red and green were chosen
                // as well. A row with nothing selected would fall back to 0.
                if (rbBlueB.isSelected() || rbBlueG.isSelected() || rbBlueR.isSelected()) {
                    int orderR = 0, orderG = 0, orderB = 0;
                    if (rbRedR.isSelected()) {
                        orderR = 0;
                    } else if (rbRedG.isSelected()) {
                        orderR = 1;
                    } else if (rbRedB.isSelected()) {
                        orderR = 2;
                    }

                    if (rbGreenR.isSelected()) {
                        orderG = 0;
                    } else if (rbGreenG.isSelected()) {
                        orderG = 1;
                    } else if (rbGreenB.isSelected()) {
                        orderG = 2;
                    }

                    if (rbBlueB.isSelected()) {
                        orderB = 2;
                    } else if (rbBlueG.isSelected()) {
                        orderB = 1;
                    } else if (rbBlueR.isSelected()) {
                        orderB = 0;
                    }

                    // Every order is 0..2, so the byte cast loses nothing. For example, red G,
                    // green R and blue B are sent as (1, 0, 2).
                    BleManager.getInstance().setRGBAdjustment((byte) orderR, (byte) orderG, (byte) orderB);
                    // The success toast shows as soon as the command is handed to BleManager; it
                    // does not wait for any reply.
                    showDialog();
                } else {
                    ToastUI.showShort(getString(R.string.choose_rgb_order));
                }
                break;
        }
    }

    /**
     * Resets both dependent rows to disabled and unselected whenever the red choice changes.
     */
    private void setGreenBlueUnenabled() {
        rbGreenR.setEnabled(false);
        rbGreenG.setEnabled(false);
        rbGreenB.setEnabled(false);
        rbBlueR.setEnabled(false);
        rbBlueG.setEnabled(false);
        rbBlueB.setEnabled(false);

        rbGreenR.setSelected(false);
        rbGreenG.setSelected(false);
        rbGreenB.setSelected(false);
        rbBlueR.setSelected(false);
        rbBlueG.setSelected(false);
        rbBlueB.setSelected(false);
    }

    /**
     * Does the same for the blue row alone, for when the green choice changes.
     */
    private void setBlueUnenabled() {
        rbBlueR.setEnabled(false);
        rbBlueG.setEnabled(false);
        rbBlueB.setEnabled(false);

        rbBlueR.setSelected(false);
        rbBlueG.setSelected(false);
        rbBlueB.setSelected(false);
    }

    private void showDialog() {
        // Inflated with a null parent, so the layout root's own layout params are not applied; the
        // toast positions the view instead.
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_adjustment_success, null);

        final Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
