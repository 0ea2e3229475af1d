package com.cyneto.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager without predictive animations: the search results are replaced
 * whole, with notifyDataSetChanged, so there are no item moves to animate.
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context) {
        super(context);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // With false, RecyclerView also skips the pre-layout pass that predictive animations need.
        return false;
    }
}
