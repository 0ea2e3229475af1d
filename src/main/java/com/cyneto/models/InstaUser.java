package com.cyneto.models;

/**
 * The "user" object of a search result, read by Gson. A row with display_type 1 is a placeholder
 * and holds no user.
 */
public class InstaUser extends BannerView {

    /**
     * Field names match the JSON keys Gson reads, so renaming one stops it being filled.
     */
    String pk;
    String username;
    String full_name;
    String profile_pic_url;

    public String getUsername() {
        return username;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }

    /**
     * Copies only the four profile fields.
     */
    public static InstaUser convert(User user) {
        InstaUser instaUser = new InstaUser();
        instaUser.pk = user.pk;
        instaUser.username = user.username;
        instaUser.full_name = user.full_name;
        instaUser.profile_pic_url = user.profile_pic_url;
        return instaUser;
    }
}
