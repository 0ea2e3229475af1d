/*
 * Room row for one history entry, keyed by username, with copies of the same four fields to and
 * from InstaUser.
 */
package com.cyneto.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A profile in the history, stored by Room.
 */
@Entity(tableName = "users")
public class User {

    @PrimaryKey
    @NonNull
    public String username = "";
    public String pk;
    public String full_name;
    public String profile_pic_url;

    public String getUsername() {
        return username;
    }

    public static User convert(InstaUser instaUser) {
        User user = new User();
        user.username = instaUser.username;
        user.pk = instaUser.pk;
        user.full_name = instaUser.full_name;
        user.profile_pic_url = instaUser.profile_pic_url;
        return user;
    }
}
