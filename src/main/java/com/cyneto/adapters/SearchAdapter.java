/*
 * Turns the list of search entries into rows of two kinds, chosen by each entry's display_type: a
 * banner row for 1 and a user row for any other value. Banner rows get their ad when the holder is
 * created, while user rows get data and the click listener on every bind.
 */
package com.cyneto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.AdapterOnClickListener;
import com.cyneto.R;
import com.cyneto.models.InstaUser;
import com.cyneto.utils.AdmobHelper;

import java.util.List;

/**
 * The search results: a row for each user, and a banner row for each entry with display_type 1.
 */
public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<InstaUser> users;
    AdapterOnClickListener listener;

    public SearchAdapter(Context context, List<InstaUser> users) {
        this.context = context;
        this.users = users;
    }

    public void setListener(AdapterOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the entry's display_type as is; in the search test, rows 6 and 12 of 14
        // return 1 and the rest return 0.
        return users.get(position).getDisplay_type();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 1) {
            RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.item_banner, parent, false);
            // Runs once per created holder, not per bind, so a recycled banner row keeps the ad it
            // was given.
            AdmobHelper.showBannerAd(context, layout, AdmobHelper.ADSHOWN);
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(layout) {
            };
        }
        return new UserHolder(inflater.inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Banner holders are not UserHolders and are left untouched here.
        if (holder instanceof UserHolder) {
            InstaUser user = users.get(position);
            ((UserHolder) holder).bind(user.getProfile_pic_url(), user.getUsername(), user.getFull_name(), listener);
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
