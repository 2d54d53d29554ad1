package com.quavidex.fty.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quavidex.fty.databinding.FragmentPirCombinedBinding;

public class PirCombinedFragment extends BaseViewBindingFragment<FragmentPirCombinedBinding> {

    @Override
    protected FragmentPirCombinedBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentPirCombinedBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
    }
}
