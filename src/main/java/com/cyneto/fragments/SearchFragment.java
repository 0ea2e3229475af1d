/*
 * Searches accounts by name, lists the matches and opens a chosen one full screen while recording
 * it in the local history. A query from the Enter key or the search button is cleaned up and sent
 * through the app's shared Volley queue; ParseData parses the JSON reply off the main thread and
 * moves the results into users, the list the adapter draws. A tap opens the profile directly, or,
 * when an interstitial ad is loaded, shows the ad first and opens the profile from the ad's
 * dismiss callback using the stored clickedPosition. An ad that has been shown or has failed to
 * show is dropped, and closing one requests the next.
 */
package com.cyneto.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.cyneto.AdapterOnClickListener;
import com.cyneto.MyApplication;
import com.cyneto.R;
import com.cyneto.activities.FullImageActivity;
import com.cyneto.adapters.SearchAdapter;
import com.cyneto.database.AppDatabase;
import com.cyneto.models.InstaUser;
import com.cyneto.models.User;
import com.cyneto.utils.Constants;
import com.cyneto.utils.LinearLayoutManagerWrapper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchFragment extends Fragment {

    View view;
    public EditText searchET;
    public ImageButton imageButton;
    RecyclerView recyclerView;
    SearchAdapter adapter;
    /**
     * Search results plus the extra entries ParseData inserts. Changed only in ParseData's
     * onPreExecute and onPostExecute, and read by position in both tap paths.
     */
    List<InstaUser> users = new ArrayList<>();
    ProgressDialog progressDialog;
    View infoView;

    /**
     * Stored on every tap because, when an ad is shown, the profile is opened later from an ad
     * callback that receives no position.
     */
    private int clickedPosition;
    private View clickedView;
    private InterstitialAd mInterstitialAd;
    private String TAG = "tarvok";
    ProgressBar progressBar;

    AppDatabase database;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, which runs before onCreateView, so the tap listeners built in
        // listeners() find it set.
        database = AppDatabase.getDatabase(getContext());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search, container, false);
        initViews();
        listeners();
        return view;
    }


    private void listeners() {
        searchET.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Perform action on key press
                    String searchText = searchET.getText().toString();
                    // Empty text is ignored, yet the Enter press is still consumed by returning
                    // true, so it does not also reach the EditText.
                    if (!searchText.equals("")){
                        search(searchText);
                    }
                    return true;
                }
                return false;
            }
        });
        view.findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchText = searchET.getText().toString();
                if (!searchText.equals("")){
                    search(searchText);
                }
            }
        });

        adapter.setListener(new AdapterOnClickListener() {
            @Override
            public void onClick(View view, int position) {
                SearchFragment.this.clickedView = view;
                SearchFragment.this.clickedPosition = position;
                // With an ad ready, the profile is not opened here; onAdDismissedFullScreenContent
                // opens the entry at clickedPosition once the ad closes. Without one, the same
                // open-and-record steps run at once.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(getActivity());
                } else {
                    try {
                        InstaUser user = users.get(position);
                    Intent intent = new Intent(getContext(), FullImageActivity.class);
                    intent.putExtra("user", new Gson().toJson(user));
                    // The account is stored in history before the activity starts; HistoryFragment
                    // reads these rows back. If the conversion or insert throws, the activity is
                    // not started and the error is only printed.
                    database.userDao().insert(User.convert(user));
                    startActivity(intent);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });
    }

    private void initViews() {
        searchET = view.findViewById(R.id.search_et);
        imageButton = view.findViewById(R.id.search_button);
        recyclerView = view.findViewById(R.id.recyclerView);
        infoView = view.findViewById(R.id.infoView);
        // The first ad is requested as soon as the views exist; until onAdLoaded fires, taps open
        // profiles directly.
        loadInterstitialAd();

        // One dialog serves both the request and the parse. Being non-cancelable, it stays up
        // until the error listener or ParseData.onPostExecute dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);

        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getContext()));
        adapter = new SearchAdapter(getContext(), users);
        recyclerView.setAdapter(adapter);

        String url = null;
        try {
            url = new Constants().decrypt(Constants.INSTA_LIST) + "tarvok";
        } catch (Exception e) {
        } finally {
            Log.e("tarvok url", url + " ");
        }
    }

    private void search(String username) {
        hideKeyBoard();
        infoView.setVisibility(View.GONE);
        username = username.replace("https://instagram.com/", "");
        username = username.replace("https://www.instagram.com/", "");
        username = username.replace("/", "");
        if (username.contains("?")) {
            String[] strings = username.split("\\?");
            username = strings[0];
        }
        System.out.println("username--->" + username);

        try {
            // Percent-encodes the name for the query string, so a space becomes "+". UTF-8 is a
            // charset every Java platform must support, so the catch is not expected to run.
            username = URLEncoder.encode(username, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The reply string goes to a new ParseData task so parsing happens off the main thread. On
        // a network error only the dialog is dismissed, and the previous results stay as they
        // were.
        MyApplication.getInstance().addToRequestQueue(new StringRequest(Request.Method.GET, "https://www.instagram.com/web/search/topsearch/?context=blended&query=" + username,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        new ParseData().execute(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("error-->" + error);
                progressDialog.dismiss();
            }
        }));

        // Shown after queuing; Volley delivers its callbacks later on the main thread, so the
        // dismiss in either listener comes after this show.
        progressDialog.show();
    }

    private void hideKeyBoard() {
        try {
            searchET.clearFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(searchET.getWindowToken(), 0);
            // Also sets the window's soft input state to always hidden. Any failure, such as no
            // attached activity, is printed and the search still goes ahead.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous: mInterstitialAd stays null until onAdLoaded, and the tap
        // handler takes null to mean there is no ad.
        InterstitialAd.load(getActivity(),
                getString(R.string.home_interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        SearchFragment.this.mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        SearchFragment.this.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("TAG", "The ad was dismissed.");
                                // A fresh ad is requested each time one closes, so a later tap can
                                // show another. The profile at clickedPosition is then opened and
                                // recorded with the same steps as the no-ad tap path.
                                loadInterstitialAd();
                                try {
                                    InstaUser user = users.get(clickedPosition);
                                    Intent intent = new Intent(getContext(), FullImageActivity.class);
                                    intent.putExtra("user", new Gson().toJson(user));
                                    database.userDao().insert(User.convert(user));
                                    startActivity(intent);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("TAG", "The ad failed to show.");
                                // The profile opens as if the ad had been dismissed, and the unshown ad
                                // is let go so that later taps don't meet it again.
                                mInterstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Set the ad reference to null so you don't show the ad a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // No new request is made after a load failure, so taps open profiles
                        // directly until the views are created again.
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Parses on a background thread; users and the adapter are touched only in onPreExecute and
     * onPostExecute, which run on the main thread.
     */
    public class ParseData extends AsyncTask<String, Void, Void> {
        List<InstaUser> parsed = new ArrayList<>();

        @Override
        protected Void doInBackground(String... strings) {
            System.out.println("response-->" + strings[0]);
            try {
                JSONObject jsonObject = new JSONObject(strings[0]);
                JSONArray jsonArray = jsonObject.getJSONArray("users");
                // When the array has fewer than 20 entries, count is its length; otherwise count
                // is 50. Example: 12 users give count 12. Any exception ends the loop, and the
                // entries gathered so far are still shown.
                int count = 50;
                if (jsonArray.length() < 20) {
                    count = jsonArray.length();
                }

                for (int i = 0; i < count; i++) {
                    InstaUser user = new Gson().fromJson(jsonArray.getJSONObject(i).getJSONObject("user").toString(), InstaUser.class);

                    // The users are gathered here, off the list the adapter holds, which takes them
                    // on the main thread in onPostExecute.
                    parsed.add(user);
                    // After each user whose index is a positive multiple of 5, an empty InstaUser
                    // with display type 1 is added. Example: indexes 0 to 5 fill positions 0 to 5
                    // and the extra entry lands at position 6, so adapter positions stop matching
                    // response indexes.
                    if (i>0 &&  i%5==0){
                        InstaUser instaUser = new InstaUser();
                        instaUser.setDisplay_type(1);
                        parsed.add(instaUser);
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // The old results are emptied before the background parse begins, so the list is blank
            // while it runs.
            users.clear();
            adapter.notifyDataSetChanged();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // New results appear in a single change once parsing ends, and the dialog is dismissed
            // even when nothing was parsed.
            users.addAll(parsed);
            adapter.notifyDataSetChanged();
            progressDialog.dismiss();
        }
    }
}
