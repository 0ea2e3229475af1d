package com.cyneto.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cyneto.models.User;

import java.util.List;

@Dao
public interface UserDao {
    /** A profile opened again replaces its old entry and moves to the front. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(User user);

    /**
     * rowid DESC puts the newest first: REPLACE deletes the old row, and the new one gets a new
     * rowid, normally the highest.
     */
    @Query("SELECT * FROM users ORDER BY rowid DESC")
    List<User> getAll();

    @Query("DELETE FROM users")
    void deleteAll();
}
