package com.quavidex.fty.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quavidex.fty.databinding.FragmentPirPirBinding;

public class PirPIRFragment extends BaseViewBindingFragment<FragmentPirPirBinding> {

    @Override
    protected FragmentPirPirBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentPirPirBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
    }
}
