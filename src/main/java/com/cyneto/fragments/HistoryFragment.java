/*
 * Shows the stored search history as a three-column staggered grid and lets the user open an entry
 * or clear all of them. onCreateView finds the views, builds the adapter over recentUsers, wires
 * the clear button and does a first load, and onResume loads again. loadPreviousSearches is the
 * one refresh path: it refills recentUsers from the database's user table, notifies the adapter
 * and switches between the empty text and the clear button. The clear button and the toolbar
 * delete item both ask for confirmation, delete every stored user and then run that refresh.
 */
package com.cyneto.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.cyneto.AdapterOnClickListener;
import com.cyneto.R;
import com.cyneto.activities.FullImageActivity;
import com.cyneto.adapters.HistoryAdapter;
import com.cyneto.database.AppDatabase;
import com.cyneto.models.InstaUser;
import com.cyneto.models.User;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends Fragment {
    HistoryAdapter historyAdapter;
    TextView emptyHistory;
    ImageView clearHistoryButton;
    RecyclerView previousList;
    /**
     * Handed to the adapter once in init and afterwards only refilled in place, so the grid and
     * the tap handler look up the same entries by position.
     */
    List<User> recentUsers = new ArrayList<>();
    AppDatabase database;
    View view;

    @Override
    public void onResume() {
        super.onResume();
        // History is reloaded on every resume so that profiles opened from the search screen show
        // up on return. On first display this runs after the load in initializeApp.
        loadPreviousSearches();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recent, container, false);
        // Order matters: init must find the views and create historyAdapter before clickListeners
        // uses clearHistoryButton and before initializeApp's load touches the adapter and the
        // empty view.
        init();
        clickListeners();
        initializeApp();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Without this call onCreateOptionsMenu is never invoked and the delete item does not
        // appear.
        setHasOptionsMenu(true);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The delete item only opens the confirmation dialog in clearHistory; nothing is
            // removed until Yes is pressed.
            case R.id.menu_delete:
                clearHistory();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.history_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void init() {
        database = AppDatabase.getDatabase(getContext());
        clearHistoryButton = view.findViewById(R.id.clearHistoryButton);
        emptyHistory = view.findViewById(R.id.emptyView);

        emptyHistory.setVisibility(View.GONE);

        previousList = view.findViewById(R.id.historyList);
        previousList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        historyAdapter = new HistoryAdapter(getContext(), recentUsers);
        previousList.setAdapter(historyAdapter);

        historyAdapter.setClickListener(new AdapterOnClickListener() {
            @Override
            public void onClick(View view, int position) {
                try {
                    // position indexes recentUsers. The stored User is converted and sent to
                    // FullImageActivity as JSON under the key "user", the same form SearchFragment
                    // sends. Unlike a search tap, nothing is written to the database here, and any
                    // failure is printed and the tap ignored.
                    InstaUser user = InstaUser.convert(recentUsers.get(position));
                    Intent intent = new Intent(getContext(), FullImageActivity.class);
                    intent.putExtra("user", new Gson().toJson(user));
                    startActivity(intent);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });

    }


    private void loadPreviousSearches() {
        // Clear and addAll keep the list object the adapter was given. getAll runs synchronously
        // on the calling thread.
        recentUsers.clear();
        recentUsers.addAll(database.userDao().getAll());
        historyAdapter.notifyDataSetChanged();

        for (User user : recentUsers) {
            System.out.println("user-->" + user.getUsername());
        }

        // With zero rows the empty text shows and the clear button turns INVISIBLE, keeping its
        // layout space; otherwise the reverse. After a clear this is what puts the screen in the
        // empty state.
        if (recentUsers.size() == 0) {
            emptyHistory.setVisibility(View.VISIBLE);
            clearHistoryButton.setVisibility(View.INVISIBLE);
        } else {
            emptyHistory.setVisibility(View.GONE);
            clearHistoryButton.setVisibility(View.VISIBLE);
        }

    }

    private void initializeApp() {

        loadPreviousSearches();
        // Keeps the keyboard hidden for this window; skipped when the fragment has no activity.
        if (getActivity() != null)
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    /**
     * Gives clearHistoryButton its confirm dialog; called from onCreateView once the views are found.
     */
    public void clickListeners() {

        clearHistoryButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                alert.setTitle("Are you sure?");
                alert.setMessage("This will clear the previously entered usernames.");
                // Non-cancelable, so back or an outside tap cannot close the dialog; only its two
                // buttons do.
                alert.setCancelable(false)
                        .setPositiveButton("Yeah, it's ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // Deletes every stored user, then reloads so the grid empties and
                                // the empty text appears.
                                database.userDao().deleteAll();
                                loadPreviousSearches();
                            }
                        });
                alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                alert.create().show();
            }
        });
    }

    /**
     * Same confirm, delete-all and refresh flow as the clear button, with different wording,
     * reached from the toolbar menu.
     */
    private void clearHistory() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("Alert!");
        alert.setMessage("Are you want to delete history?");
        alert.setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        database.userDao().deleteAll();
                        loadPreviousSearches();
                    }
                });
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        alert.create().show();
    }

}
