package com.quavidex.fty.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quavidex.fty.databinding.FragmentPirPhotodiodeBinding;

public class PirPhotodiodeFragment extends BaseViewBindingFragment<FragmentPirPhotodiodeBinding> {

    @Override
    protected FragmentPirPhotodiodeBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentPirPhotodiodeBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
    }
}
