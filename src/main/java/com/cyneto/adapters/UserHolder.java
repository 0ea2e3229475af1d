/*
 * Finds the picture, username and optional full-name views once per cell, then bind fills them and
 * sets the tap handlers each time the cell shows a new item. Both handlers report the holder's
 * current adapter position to the adapter's listener.
 */
package com.cyneto.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.cyneto.AdapterOnClickListener;
import com.cyneto.MyApplication;
import com.cyneto.R;

/**
 * A profile's cell in either list: its picture, username and, where the layout has it, full name.
 */
class UserHolder extends RecyclerView.ViewHolder {
    NetworkImageView picture;
    TextView username;
    TextView fullName;

    UserHolder(@NonNull View itemView) {
        super(itemView);
        picture = itemView.findViewById(R.id.picture);
        username = itemView.findViewById(R.id.username);
        // Null when the inflated layout has no full_name view.
        fullName = itemView.findViewById(R.id.full_name);
    }

    void bind(String pictureUrl, String name, String full, final AdapterOnClickListener listener) {
        picture.setImageUrl(pictureUrl, MyApplication.getInstance().getImageLoader());
        username.setText(name);
        if (fullName != null) {
            fullName.setText(full);
        }
        // Set anew on every bind, and the position is read at tap time, so a recycled cell reports
        // the row it now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, getAdapterPosition());
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onLongClick(v, getAdapterPosition());
                }
                // The long press counts as handled only when a listener took it.
                return listener != null;
            }
        });
    }
}
