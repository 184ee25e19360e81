/*
 * Hosts the training index layout with no setup of its own, since initView is left empty.
 */
package com.velrodor.training.fragment;

import android.view.View;

import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.training.TrainingLayoutRes;

public class TrainingStockPoolFragment extends UPCommonFragment {

    @Override
    public int getFragmentLayoutId() {
        return TrainingLayoutRes.training_index_fragmeng;
    }

    @Override
    public void initView(View view) {

    }
}
