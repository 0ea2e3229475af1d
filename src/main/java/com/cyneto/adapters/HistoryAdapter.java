/*
 * Binds each history entry of the list it was given to a UserHolder, passing on the click listener
 * that the history screen sets. The list is kept by reference, so changes to it show only after
 * the adapter is notified.
 */
package com.cyneto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.AdapterOnClickListener;
import com.cyneto.R;
import com.cyneto.models.User;

import java.util.List;

/**
 * The history grid: a cell with the picture and username of each opened profile.
 */
public class HistoryAdapter extends RecyclerView.Adapter<UserHolder> {
    Context context;
    List<User> users;
    /**
     * May stay null, and UserHolder then ignores taps.
     */
    AdapterOnClickListener clickListener;

    public HistoryAdapter(Context context, List<User> users) {
        this.context = context;
        this.users = users;
    }

    public void setClickListener(AdapterOnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself.
        return new UserHolder(LayoutInflater.from(context).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserHolder holder, int position) {
        User user = users.get(position);
        // No full name is passed here; UserHolder writes it only when the cell has a full_name
        // view.
        holder.bind(user.profile_pic_url, user.username, null, clickListener);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
