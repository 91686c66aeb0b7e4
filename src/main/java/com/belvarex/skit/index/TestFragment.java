/*
 * Minimal fragment that inflates the toolbar binding and makes the icon and label of its included
 * row visible, adding no listeners or other behavior.
 */
package com.belvarex.skit.index;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.common.base.BaseFragment;

import app.databinding.ToolbarBinding;

public class TestFragment extends BaseFragment<ToolbarBinding>{
    @Override
    public void initView() {
        binding.includedRow.icon.setVisibility(View.VISIBLE);
        binding.includedRow.label.setVisibility(View.VISIBLE);
    }

    @Override
    public ToolbarBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ToolbarBinding.inflate(inflater, container, false);
    }
}
