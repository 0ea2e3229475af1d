package com.cyneto;

import android.view.View;

/**
 * Receives taps on the rows of SearchAdapter and HistoryAdapter, with the adapter position.
 */
public interface AdapterOnClickListener {
    void onClick(View view, int position);

    /**
     * UserHolder reports a long press as handled only when a listener is set.
     */
    void onLongClick(View view, int position);
}
