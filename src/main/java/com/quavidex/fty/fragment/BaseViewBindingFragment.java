/*
 * Lifecycle base like the ButterKnife one, but here the subclass supplies a ViewBinding and its
 * root becomes the fragment's view. Creation, hide/show and the user-visible hint set isShow and
 * call onShowFragment, and EventBusMessage events arrive in onEvent for subclasses to override.
 */
package com.quavidex.fty.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.activity.BaseActivity;
import com.quavidex.fty.bean.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment基类
 */
public abstract class BaseViewBindingFragment<T extends ViewBinding> extends Fragment implements View.OnClickListener {

    /**
     * Set on each onCreateView and null before the first one.
     */
    protected T bindView;
    protected BaseActivity mBaseActivity;
    protected Context mContext;
    protected boolean mIsDestroy;
    protected boolean isShow = false;

    public BaseViewBindingFragment() {
    }

    /**
     * The returned root is handed to the framework, which attaches it itself, so it must not
     * already be attached to container.
     */
    protected abstract T getViewBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract void initAllMembersData(Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mBaseActivity = (BaseActivity) context;
        mContext = context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        bindView = getViewBinding(inflater, container);
        // Registers before initAllMembersData, so events posted on the main thread during setup
        // already reach onEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initAllMembersData(savedInstanceState);
        isShow = true;
        onShowFragment(true);
        return bindView.getRoot();
    }
    /**
     * This empty handler stops register from throwing for subclasses that declare no subscriber of
     * their own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage message) {
    }

    protected void onShowFragment(boolean isShow) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isShow = !hidden;
        onShowFragment(!hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShow = isVisibleToUser;
        onShowFragment(isVisibleToUser);
    }

    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Checked first, so nothing is unregistered if the view was never created.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mIsDestroy = true;
        super.onDestroy();
    }

    public void onClick(View v) {
    }

}
