/*
 * Base for fragments whose view comes from a layout resource bound with ButterKnife. onAttach
 * keeps the host as a BaseActivity, and onCreateView inflates getContentViewId, binds the views,
 * then calls initAllMembersData, so subclass setup sees bound views and a context. Creation,
 * hide/show and the user-visible hint all set isShow and call onShowFragment. Each instance
 * receives EventBusMessage through getEventBus and releases its bindings and subscription in
 * onDestroy. It also offers a tap debounce helper and a dialog that leads to the app's system
 * settings page.
 */
package com.quavidex.fty.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavidex.fty.R;
import com.quavidex.fty.activity.BaseActivity;
import com.quavidex.fty.bean.EventBusMessage;
import com.quavidex.fty.weidge.CommonDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Becomes true in onDestroy and is never reset by this class.
     */
    protected boolean mIsDestroy;
    /**
     * Holds the last value passed to onShowFragment.
     */
    protected boolean isShow = false;
    protected View mViewRoot;
    protected BaseActivity mBaseActivity;
    protected Context mContext;
    private Unbinder mBind;
    private CommonDialog permissionDialog;
    private RxPermissions rxPermissions;

    public BaseFragment() {
    }

    public abstract int getContentViewId();

    protected abstract void initAllMembersData(Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        mBaseActivity = (BaseActivity) context;
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mViewRoot = inflater.inflate(getContentViewId(), container, false);
        mBind = ButterKnife.bind(this, mViewRoot);
        // Runs after binding, so ButterKnife fields are set. On the first creation it runs before
        // EventBus registration, so events posted during setup do not reach getEventBus.
        initAllMembersData(savedInstanceState);
        isShow = true;
        // Called before the view is returned to the framework, so it is not yet attached to the
        // container.
        onShowFragment(true);
        // Registered on the first onCreateView and unregistered only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mViewRoot;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(EventBusMessage message) {}

    /**
     * Disables the view and dims it to 30% alpha, then restores both 100 ms later on the main
     * thread. AutoDispose drops the restore if the matching lifecycle end event comes first.
     */
    protected void viewAnim(View view) {
        view.setEnabled(false);
        view.setAlpha(0.3f);
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(aLong -> {
                    view.setEnabled(true);
                    view.setAlpha(1f);
                });
    }

    protected void onShowFragment(boolean isShow) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Inverted because isShow means shown while hidden means the opposite.
        isShow = !hidden;
        onShowFragment(!hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The framework can call this before onCreateView, when no views are bound yet.
        super.setUserVisibleHint(isVisibleToUser);
        isShow = isVisibleToUser;
        onShowFragment(isVisibleToUser);
    }

    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy() {
        mIsDestroy = true;
        if (mBind != null) {
            mBind.unbind();
        }
        // Pairs with the registration in onCreateView; because it runs in onDestroy, the
        // subscription lasts until the fragment itself ends, not its view.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onClick(View v) {

    }

    /**
     * The dialog is built once and reused. Close only dismisses it, while setup dismisses it and
     * opens this app's details page in system settings.
     */
    protected void showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog  = new CommonDialog();
            permissionDialog.setMessage(R.string.permission_leak);
            permissionDialog.setNegativeButton(R.string.permission_close, view -> permissionDialog.dismiss());
            permissionDialog.setPositiveButton(R.string.permission_setup, view -> {
                permissionDialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: scheme plus the app's package name is the data form
                // ACTION_APPLICATION_DETAILS_SETTINGS expects.
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                startActivity(intent);
            });
        }

        // isAdded stops a second show while the same dialog is still in the fragment manager.
        if (!permissionDialog.isAdded()) {
            permissionDialog.show(getActivity().getSupportFragmentManager());
        }
    }
}
