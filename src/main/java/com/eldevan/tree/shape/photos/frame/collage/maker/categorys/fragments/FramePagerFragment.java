/*
 * A fragment that shows one page of frames in a two-column grid, in one of two modes. Image mode
 * is used when imageItems is non-null; otherwise the page lists category-parameter items
 * (cakeItems) picked from EditorState. onViewCreated registers a connectivity receiver and then
 * calls loadRecyclerData, unless the page's list is empty, in which case it shows the empty
 * message. loadRecyclerData builds selection rows on a background thread from the unlock counts
 * saved in ImageUnlockPrefs, then attaches the adapter. A tapped row is handled in one of three
 * ways: it offers a rewarded video (WatchVideoDialog, then showRewardedAd), it opens the
 * subscription screen or closes the page, or it hands the item to the host's CategoryListener. A
 * rewarded video lowers the saved count for the item, and once the count reaches zero the item is
 * handed to the listener when the ad closes.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.categorys.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldevan.tree.shape.photos.frame.collage.maker.R;
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.SubscriptionActivity;
import com.eldevan.tree.shape.photos.frame.collage.maker.ads.RewardVideoAds;
import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.dialog.WatchVideoDialog;
import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.model.ImageItem;
import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.parameter.CategoryParametersItem;
import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.parameter.ParameterList;
import frame.live.adapter.LiveFrameAdapter;
import frame.live.adapter.SimpleFrameAdapter;
import app.category.listener.CategoryListener;
import app.category.selection.ImageSelection;
import app.category.selection.ParameterSelection;
import app.prefs.PrefsManager;
import app.session.EditorState;
import com.eldevan.tree.shape.photos.frame.collage.maker.utils.PreferenceUtils;
import com.eldevan.tree.shape.photos.frame.collage.maker.prefs.ImageUnlockPrefs;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import app.network.ConnectivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field is public, and each static accessor below only reads or writes one of them. The
 * anonymous listeners and ad callbacks reach the fragment's state through these accessors.
 */
public class FramePagerFragment extends Fragment {
    public Context context;
    /**
     * One row per entry of imageItems, in the same order, filled by loadRecyclerData. Because of
     * that order, an adapter position can index both lists.
     */
    public ArrayList<ImageSelection> imageRows;
    /**
     * One row per entry of cakeItems, in the same order, filled by loadRecyclerData. The reward
     * callbacks rely on that order to index cakeItems and cakeRows with the same position.
     */
    public ArrayList<ParameterSelection> cakeRows;
    public CategoryListener frameListener;
    /**
     * Whether this field is null decides the page's mode throughout the class. The constructor
     * used for category items leaves it null.
     */
    public ArrayList<ImageItem> imageItems;
    public ArrayList<CategoryParametersItem> cakeItems;
    public SimpleFrameAdapter frameAdapter;
    public LiveFrameAdapter cakeAdapter;
    public RecyclerView recyclerView;
    public TextView noFrameText;
    public ProgressBar cardProgressBar, cakeProgressBar;

    public boolean isSubscribed = false, isPremium = false, closeOnSelect = false;
    public ConstraintLayout offlineLayout;
    public ImageUnlockPrefs preferenceHelper;
    public ConnectivityReceiver connectivityReceiver;
    /**
     * Set by onUserEarnedReward when an item's last required video is watched while online. It is
     * read and cleared when the ad is dismissed, and only then is the item handed to the listener.
     */
    public boolean rewardPending = false;
    public String category;

    /**
     * Static, so the value is shared by every instance of this fragment. The ad callbacks below
     * only ever reset it to false.
     */
    public static boolean adShowing;
    public Activity activity;
    /**
     * Receives a copy of the tapped item's parameter details, which is then published through
     * EditorState.parameterCache.
     */
    public ArrayList<ParameterList> selectedParameters;

    /**
     * For the framework's re-creation (rotation, process restore): onCreate takes the page's items
     * and flags back from the state saved in onSaveInstanceState.
     */
    public FramePagerFragment() {
    }

    /**
     * Image-mode constructor. The rows are copied into a new list, and cakeItems and cakeRows stay
     * null, so every later mode check takes the image branch.
     */
    public FramePagerFragment(List<ImageItem> rows, String category) {
        imageItems = new ArrayList<>();
        imageItems.addAll(rows);
        Log.e("CardPagerFragment", "FramePagerFragment: " + imageItems);
        imageRows = new ArrayList<>();
        this.category = category;
    }

    /**
     * Category-mode constructor. imageItems stays null, so the page works from cakeItems and
     * cakeRows. Only rows that pass the EditorState filter below are kept. The context argument is
     * stored in a field and is not part of the saved state.
     */
    public FramePagerFragment(List<CategoryParametersItem> rows, boolean isSubscribed, boolean closeOnSelect, boolean isPremium, Context context) {
        cakeItems = new ArrayList<>();
        Log.e("CardPagerFragment", "FramePagerFragment: " + rows.size());
        this.isPremium = isPremium;
        this.closeOnSelect = closeOnSelect;
        this.context = context;
        this.isSubscribed = isSubscribed;
        Log.e("CardPagerFragment", "FramePagerFragment123123: " + cakeItems);
        for (int i = 0; i < rows.size(); i++) {
            try {
                Log.e("CardPagerFragment", "FramePagerFragment11: " + rows.size());
                // When closing on select, a row is kept only if its parameter count equals the
                // number of photos in EditorState. Otherwise the row is kept only if its name
                // matches EditorState.groupName, ignoring case.
                if (closeOnSelect) {
                    Log.e("CardPagerFragment", "FramePagerFragment: " + rows.get(i));
                    if (rows.get(i).getCategory_parameter_details().size() == (EditorState.INSTANCE.getPhotos().size())) {
                        cakeItems.add(rows.get(i));
                    }
                } else {
                    Log.e("12212112323", "FramePagerFragment: " + rows.get(i).getName() + "   " + EditorState.groupName);
                    if (rows.get(i).getName().equalsIgnoreCase(EditorState.groupName))
                        cakeItems.add(rows.get(i));
                    Log.d("CardPagerFragment", "FramePagerFragment: " + cakeItems.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("CardPagerFragment", "FramePagerFragment: " + e.getMessage());
            }
        }
        Log.e("CardPagerFragment", "FramePagerFragment: " + cakeItems.size());
        cakeRows = new ArrayList<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the items and flags are saved, not the built rows. The row list for the active mode
        // is recreated empty here and refilled when onViewCreated calls loadRecyclerData.
        if (savedInstanceState != null) {
            imageItems = (ArrayList<ImageItem>) savedInstanceState.getSerializable("imageItems");
            cakeItems = (ArrayList<CategoryParametersItem>) savedInstanceState.getSerializable("cakeItems");
            category = savedInstanceState.getString("category");
            isSubscribed = savedInstanceState.getBoolean("isSubscribed");
            isPremium = savedInstanceState.getBoolean("isPremium");
            closeOnSelect = savedInstanceState.getBoolean("closeOnSelect");
            // A restored null imageItems means the page is in category mode, so only cakeRows is
            // recreated.
            if (imageItems != null) {
                imageRows = new ArrayList<>();
            } else {
                cakeRows = new ArrayList<>();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both lists are written even though one of them is null. onCreate reads a null back for
        // that list, which keeps the mode unchanged after restore.
        outState.putSerializable("imageItems", imageItems);
        outState.putSerializable("cakeItems", cakeItems);
        outState.putString("category", category);
        outState.putBoolean("isSubscribed", isSubscribed);
        outState.putBoolean("isPremium", isPremium);
        outState.putBoolean("closeOnSelect", closeOnSelect);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the page with R.style.DialogTheme applied on top of the activity's theme.
        LayoutInflater themedLayoutInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.DialogTheme));
        return themedLayoutInflater.inflate(R.layout.fragment_frame_view_pager, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Pairs with the registration in onViewCreated. The exception is swallowed because
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered, such as when the view was torn down before onViewCreated ran.
            requireActivity().unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement CategoryListener. If it doesn't, frameListener stays
        // null and the click and ad handlers skip the listener call.
        if (context instanceof CategoryListener) {
            frameListener = (CategoryListener) context;
            Log.e("CardPagerFragment", "onAttach: Attacsadsdahted");
        } else {
            Log.e("CardPagerFragment", "onAttach: Somethingsdadsds wrong");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity is cached here and later returned by getHostActivity. The click handlers
        // and ad callbacks use it, so before this point getHostActivity returns null.
        activity = getActivity();

        new PrefsManager(requireContext());
        preferenceHelper = new ImageUnlockPrefs(activity);
        recyclerView = view.findViewById(R.id.recyclerViewCard);
        noFrameText = view.findViewById(R.id.noFrameFound);
        cardProgressBar = view.findViewById(R.id.progressBar1);
        cakeProgressBar = view.findViewById(R.id.progressBar2);
        offlineLayout = view.findViewById(R.id.frameOfflineFragment);
        // Shows the progress bar that matches the adapter type. Both bars are hidden again in
        // onPostExecute, or right away when the list is empty.
        if (!isPremium) {
            cardProgressBar.setVisibility(View.VISIBLE);
            cakeProgressBar.setVisibility(View.GONE);
        } else {
            cakeProgressBar.setVisibility(View.VISIBLE);
        }
        connectivityReceiver = new ConnectivityReceiver();
        // Registers for CONNECTIVITY_ACTION broadcasts on the activity. ConnectivityReceiver
        // toggles the offline layout and leaves the page when connectivity is lost.
        requireActivity().registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        recyclerView.setVisibility(View.VISIBLE);
        // With no items of this page's mode there is nothing to load. The empty message replaces
        // the list and both progress bars.
        if ((imageItems != null ? imageItems.size() : cakeItems.size()) == 0) {
            Log.d("CardPagerFragment", "onViewCreated: show data");
            noFrameText.setVisibility(View.VISIBLE);
            cardProgressBar.setVisibility(View.GONE);
            cakeProgressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            loadRecyclerData();
        }
    }

    /**
     * Builds the grid for the current mode. It creates both click listeners, sets a two-column
     * GridLayoutManager, and then runs an AsyncTask. The task fills imageRows or cakeRows in the
     * background and attaches the matching adapter back on the main thread.
     */
    public final void loadRecyclerData() {
        @SuppressLint("StaticFieldLeak") SimpleFrameAdapter.FrameClickListener mFrameAdapterClickListener = new SimpleFrameAdapter.FrameClickListener() {
            @Override
            public void onItemClick(int position, ImageSelection item) {
                // Three cases for an image row. A visible row still needs rewarded videos, so an
                // ad is offered. An enabled row only closes the page. Any other row is free: it is
                // handed to the listener and the page is closed.
                if (item.isVisible()) {
                    if (ConnectivityUtils.isConnected(getHostActivity(FramePagerFragment.this))) {
                        if (RewardVideoAds.Companion.getInstance() != null) {
                            // When no ad comes back, loadAd is called again and no dialog appears,
                            // so the user has to tap again. item.getPosition() is passed as the
                            // remaining video count that showRewardedAd decrements.
                            RewardedAd rewardedAd = RewardVideoAds.Companion.getInstance().loadAd(getHostActivity(FramePagerFragment.this));
                            Log.d("CardPagerFragment", "onItemClick 0: " + rewardedAd);
                            if (rewardedAd != null) {
                                promptWatchVideo(FramePagerFragment.this, position, rewardedAd, item.getPosition());
                            } else {
                                RewardVideoAds.Companion.getInstance().loadAd(getHostActivity(FramePagerFragment.this));
                            }
                        } else {
                            Toast.makeText(getHostActivity(FramePagerFragment.this), getResources().getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(FramePagerFragment.this.getActivity(), "Please check internet connection.", Toast.LENGTH_SHORT).show();
                    }
                } else if (item.isEnabled()) {
                    getHostActivity(FramePagerFragment.this).onBackPressed();
                } else {
                    if (ConnectivityUtils.isConnected(getHostActivity(FramePagerFragment.this))) {
                        // With no listener the selection is dropped, but the page is still closed.
                        if (getFrameListener(FramePagerFragment.this) != null)
                            getFrameListener(FramePagerFragment.this).onImageSelected(item.getImage());
                        getHostActivity(FramePagerFragment.this).onBackPressed();
                    } else {
                        Toast.makeText(getHostActivity(FramePagerFragment.this), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

        LiveFrameAdapter.LiveFrameClickListener mCakeAdapterClickListener = new LiveFrameAdapter.LiveFrameClickListener() {
            @Override
            public void onItemClick(int position, ParameterSelection item) {
                // Same structure as the image listener, with two differences. An enabled row opens
                // SubscriptionActivity when online, and a free row closes the page only when
                // closeOnSelect is set.
                if (item.isVisible()) {
                    if (ConnectivityUtils.isConnected(getHostActivity(FramePagerFragment.this))) {
                        if (RewardVideoAds.Companion.getInstance() != null) {
                            RewardedAd rewardedAd = RewardVideoAds.Companion.getInstance().loadAd(getHostActivity(FramePagerFragment.this));
                            Log.d("CardPagerFragment", "onItemClick 1: " + rewardedAd);
                            if (rewardedAd != null) {
                                promptWatchVideo(FramePagerFragment.this, position, rewardedAd, item.getPosition());
                            } else {
                                RewardVideoAds.Companion.getInstance().loadAd(getHostActivity(FramePagerFragment.this));
                            }
                        } else {
                            Toast.makeText(FramePagerFragment.this.getActivity(), getResources().getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getHostActivity(FramePagerFragment.this), "Please check internet connection.", Toast.LENGTH_SHORT).show();
                    }
                } else if (item.isEnabled()) {
                    Log.d("CardPagerFragment", "onUserEarnedReward: 4");
                    if (ConnectivityUtils.isConnected(getHostActivity(FramePagerFragment.this))) {
                        startActivity(new Intent(requireContext(), SubscriptionActivity.class));
                    } else {
                        Toast.makeText(getHostActivity(FramePagerFragment.this), "Please check internet connection.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A free category row is only handled online. Without a connection the user
                    // just gets a toast, and neither the listener nor EditorState changes.
                    if (ConnectivityUtils.isConnected(getHostActivity(FramePagerFragment.this))) {
                        if (getFrameListener(FramePagerFragment.this) != null) {
                            // Besides notifying the listener, the selection is stored in
                            // EditorState. slotCount is the number of parameter details,
                            // frameImage is the image, and parameterCache is a copy of the
                            // details list.
                            getFrameListener(FramePagerFragment.this).onCategorySelected(item.getItem());
                            EditorState.slotCount = item.getItem().getCategory_parameter_details().size();
                            Log.d("CardPagerFragment", "onItemClick: " + item.getItem().getCategory_parameter_details().size());

                            Log.d("CardPagerFragment", "onItemClick: " + item.getItem().getImage());
                            EditorState.frameImage = item.getItem().getImage();
                            selectedParameters = new ArrayList<>();
                            selectedParameters.clear();
                            selectedParameters.addAll(item.getItem().getCategory_parameter_details());
                            EditorState.parameterCache = selectedParameters;
                        }
                        if (closeOnSelect) {
                            getHostActivity(FramePagerFragment.this).onBackPressed();
                            Log.d("CardPagerFragment", "onUserEarnedReward: 5");
                        }
                    } else {
                        Toast.makeText(getHostActivity(FramePagerFragment.this), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

        // Two columns per row, whatever the item type.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        // doInBackground only builds row objects and reads preferences. All view and adapter
        // changes are left to onPostExecute, which runs on the main thread.
        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, Void> buildRows = new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                ArrayList<ImageSelection> list = new ArrayList<>();
                try {
                    // When the "subscribed" preference is true, an empty list is appended in image
                    // mode and nothing is added in category mode, so in either mode the adapter
                    // receives an empty row list.
                    if (PreferenceUtils.getBoolean(getActivity(), "subscribed", false)) {
                        Log.d("CardPagerFragment", "checkk  4 ");
                        if (imageItems != null) {
                            imageRows.addAll(list);
                        }
                    } else {
                        Log.d("CardPagerFragment", "checkk  3 ");
                        if (imageItems != null) {

                            Log.d("CardPagerFragment", "checkk  1 ");
                            for (int i = 0; i < imageItems.size(); i++) {
                                // first says whether a reward count was saved for this image.
                                // second is that saved count, as written by saveCount or
                                // saveUnlockedCount. A saved count of 0 means every required video
                                // was watched.
                                Pair pair = preferenceHelper.getImageState(imageItems.get(i).getImage());
                                if ((Boolean) pair.first) {
                                    // Example: a saved count of 2 gives third argument true,
                                    // fourth false and a count of 2. A saved count of 0 gives
                                    // third false, fourth true and a count of 0.
                                    imageRows.add(new ImageSelection(imageItems.get(i), false, (Integer) pair.second != 0, (Integer) pair.second == 0, (Integer) pair.second));
                                } else {
                                    // With no saved state, the third argument comes from
                                    // is_premium being nonzero, and the count comes from
                                    // getCoinCost. For example, 30 coins gives a count of 3.
                                    imageRows.add(new ImageSelection(imageItems.get(i), false, imageItems.get(i).getIs_premium() != 0, false, getCoinCost(imageItems.get(i).getCoins())));
                                }
                            }
                        } else {
                            Log.d("CardPagerFragment", "checkk  2 ");
                            // When isSubscribed is set, the second and third arguments are always
                            // false. Saved state only decides the fourth flag, which is true
                            // whenever any count was saved, even a nonzero one, and the saved
                            // count is carried over.
                            if (isSubscribed) {
                                Log.d("CardPagerFragment", "doInBackground: issub");
                                for (int i = 0; i < cakeItems.size(); i++) {
                                    Pair pair = preferenceHelper.getImageState(cakeItems.get(i).getImage());
                                    if ((Boolean) pair.first) {
                                        cakeRows.add(new ParameterSelection(cakeItems.get(i), false, false, true, (Integer) pair.second));
                                    } else {
                                        cakeRows.add(new ParameterSelection(cakeItems.get(i), false, false, false, getCoinCost(cakeItems.get(i).getCoins())));
                                    }
                                }
                            } else {
                                for (int i = 0; i < cakeItems.size(); i++) {

                                    Log.e("121212121212", "onPostExecute: " + cakeItems.get(i).getThumbImage());
                                    Pair pair = preferenceHelper.getImageState(cakeItems.get(i).getImage());
                                    if ((Boolean) pair.first) {
                                        // Same mapping as the image rows. A nonzero saved count
                                        // keeps the row locked with that count, and a saved 0
                                        // marks it as fully unlocked.
                                        cakeRows.add(new ParameterSelection(cakeItems.get(i), false, (Integer) pair.second != 0, (Integer) pair.second == 0, (Integer) pair.second));
                                    } else {
                                        // With no saved state, the second argument comes from
                                        // is_premium being nonzero and the third from coins being
                                        // nonzero. For example, coins of 0 give false for the
                                        // third argument and a count of 1.
                                        cakeRows.add(new ParameterSelection(cakeItems.get(i), cakeItems.get(i).getIs_premium() != 0, cakeItems.get(i).getCoins() != 0, false, getCoinCost(cakeItems.get(i).getCoins())));
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception ends row building early. The rows added so far are kept, and
                    // onPostExecute still runs and shows them.
                    e.getStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The adapter is given the same row list that the reward callback later changes
                // through setPinned, setVisible and setPosition. Those changes appear after
                // notifyItemChanged or notifyDataSetChanged.
                cardProgressBar.setVisibility(View.GONE);
                cakeProgressBar.setVisibility(View.GONE);
                if (imageItems != null) {
                    frameAdapter = new SimpleFrameAdapter(imageRows, getActivity(), mFrameAdapterClickListener);
                    recyclerView.setAdapter(frameAdapter);
                } else {
                    Log.d("CardPagerFragment", "onPostExecute: cake recycler " + cakeRows.size());
                    cakeAdapter = new LiveFrameAdapter(cakeRows, getHostActivity(FramePagerFragment.this), mCakeAdapterClickListener, isPremium);
                    recyclerView.setAdapter(cakeAdapter);
                }
            }
        };
        buildRows.execute();
    }

    /**
     * Turns a coin value into a number of videos. Values below 5, including 0 and negatives, give
     * 1. Other values are divided by 10 and rounded half up: 5 gives 1, 14 gives 1, 15 gives 2 and
     * 30 gives 3.
     */
    public final int getCoinCost(int coins) {
        if (coins < 5)
            return 1;
        return (int) Math.round((double) coins / 10);
    }

    /**
     * Builds the confirmation dialog. Its description uses the card text only in image mode with
     * category "Card", and the cake text in every other case. The positive button dismisses the
     * dialog and starts showRewardedAd with the same position, ad and count. Cancel only
     * dismisses.
     */
    public final void showWatchVideoDialog(final int position, RewardedAd rewardedAd, final int coinCount) {

        getResources().getString(R.string.do_you_want_watch_video);
        String description = "";
        if (imageItems != null && "Card".equals(category)) {
            description = getResources().getString(R.string.do_you_want_watch_video_card);
        } else {
            description = getResources().getString(R.string.do_you_want_watch_video_cake);

        }

        String positive = getResources().getString(R.string.watch_ad);
        WatchVideoDialog dialog = new WatchVideoDialog(getResources().getString(R.string.watch_video), description, positive, "CANCEL", R.drawable.ic_video_dialog, new WatchVideoDialog.ActionListener() {
            @Override
            public void onPositive(WatchVideoDialog dialog) {
                dialog.dismiss();
                showRewardedAd(position, rewardedAd, coinCount);
            }

            @Override
            public void onNegative(WatchVideoDialog dialog) {
                dialog.dismiss();
            }
        });
        // Shown through the parent fragment manager, so the dialog belongs to the fragment that
        // holds this page rather than to this page.
        dialog.show(getParentFragmentManager(), "dialog");
    }

    /**
     * Forwards to the instance method, so the anonymous click listeners can start the dialog flow
     * through a static call.
     */
    public static void promptWatchVideo(FramePagerFragment fragment, final int position, RewardedAd rewardedAd, int coinCount) {
        fragment.showWatchVideoDialog(position, rewardedAd, coinCount);
    }

    public static boolean isRewardPending(FramePagerFragment fragment) {
        return fragment.rewardPending;
    }

    public static CategoryListener getFrameListener(FramePagerFragment fragment) {
        return fragment.frameListener;
    }

    public static ArrayList getImageItems(FramePagerFragment fragment) {
        return fragment.imageItems;
    }

    public static ImageUnlockPrefs getPreferenceHelper(FramePagerFragment fragment) {
        return fragment.preferenceHelper;
    }

    public static int coinCostOf(FramePagerFragment fragment, int i) {
        return fragment.getCoinCost(i);
    }

    public static SimpleFrameAdapter getFrameAdapter(FramePagerFragment fragment) {
        return fragment.frameAdapter;
    }

    public static RecyclerView getRecyclerView(FramePagerFragment fragment) {
        return fragment.recyclerView;
    }

    /**
     * Assigns the flag and returns the new value.
     */
    public static boolean setRewardPending(FramePagerFragment fragment, boolean b) {
        return fragment.rewardPending=b;
        }

    public static ArrayList getCakeItems(FramePagerFragment fragment) {
        return fragment.cakeItems;
    }

    public static LiveFrameAdapter getCakeAdapter(FramePagerFragment fragment) {
        return fragment.cakeAdapter;
    }

    public static LiveFrameAdapter setCakeAdapter(FramePagerFragment fragment, LiveFrameAdapter cakeAdapter) {
        return fragment.cakeAdapter=cakeAdapter;
    }

    public static ArrayList getImageRows(FramePagerFragment fragment) {
        return fragment.imageRows;
    }

    public static ProgressBar getCardProgressBar(FramePagerFragment fragment) {
        return fragment.cardProgressBar;
    }

    public static ProgressBar getCakeProgressBar(FramePagerFragment fragment) {
        return fragment.cakeProgressBar;
    }

    public static ArrayList getCakeRows(FramePagerFragment fragment) {
        return fragment.cakeRows;
    }

    public static SimpleFrameAdapter setFrameAdapter(FramePagerFragment fragment, SimpleFrameAdapter simpleFrameAdapter) {
        return fragment.frameAdapter=simpleFrameAdapter;
    }

    /**
     * Returns the activity cached in onViewCreated rather than calling getActivity.
     */
    public static Activity getHostActivity(FramePagerFragment fragment) {
        return fragment.activity;
    }

    /**
     * Sets the full-screen callbacks, then shows the ad. onUserEarnedReward lowers the saved count
     * for the item at position and updates its row. The item is handed to the listener on
     * dismissal only if that reward step set rewardPending first. A null ad only triggers another
     * loadAd and a toast.
     */
    public void showRewardedAd(int position, RewardedAd rewardedAd, int coinCount) {
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Whichever RewardVideoAds slot holds this ad, compared by identity, is
                    // cleared before loadAd is asked for a replacement.
                    if (RewardVideoAds.Companion.getFirstAd() == rewardedAd) {
                        RewardVideoAds.Companion.setFirstAd(null);
                    } else if (RewardVideoAds.Companion.getSecondAd() == rewardedAd) {
                        RewardVideoAds.Companion.setSecondAd(null);
                    }
                    RewardVideoAds.Companion.getInstance().loadAd(getHostActivity(FramePagerFragment.this));
                    adShowing = false;
                    Log.d("CardPagerFragment", "onRewardedAdClosed: " + isRewardPending(FramePagerFragment.this));
                    if (isRewardPending(FramePagerFragment.this)) {
                        setRewardPending(FramePagerFragment.this, false);
                        if (getFrameListener(FramePagerFragment.this) != null) {
                            if (getImageItems(FramePagerFragment.this) != null) {
                                // position indexes the item list directly. This works because rows
                                // are built one per item in the same order.
                                getFrameListener(FramePagerFragment.this).onImageSelected((ImageItem) getImageItems(FramePagerFragment.this).get(position));
                            } else {
                                getFrameListener(FramePagerFragment.this).onCategorySelected((CategoryParametersItem) getCakeItems(FramePagerFragment.this).get(position));
                            }
                            Log.d("CardPagerFragment", "onRewardedAdClosed: " + position);
                            // In image mode this check uses the same closeOnSelect flag, which the
                            // image-mode constructor leaves false unless restored otherwise.
                            if (closeOnSelect) {
                                getHostActivity(FramePagerFragment.this).onBackPressed();
                            }
                        }
                    } else {
                        Log.d("CardPagerFragment", "onRewardedAdClosed: No Internet");
                    }
                    Log.d("CardPagerFragment", "onAdDismissedFullScreenContent: " + RewardVideoAds.Companion.getFirstAd());
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError rewardedAdError) {
                    super.onAdFailedToShowFullScreenContent(rewardedAdError);
                    adShowing = false;
                    Log.d("CardPagerFragment", "onAdFailedToShowFullScreenContent: " + rewardedAdError.getMessage());
                    // Failure is cleaned up the same way as dismissal, but no item is handed over
                    // and rewardPending is left as it was.
                    if (RewardVideoAds.Companion.getFirstAd() == rewardedAd) {
                        RewardVideoAds.Companion.setFirstAd(null);
                    } else if (RewardVideoAds.Companion.getSecondAd() == rewardedAd) {
                        RewardVideoAds.Companion.setSecondAd(null);
                    }
                    RewardVideoAds.Companion.getInstance().loadAd(getHostActivity(FramePagerFragment.this));
                    Toast.makeText(getActivity(), "Please try again later.", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                }
            });
            rewardedAd.show(getActivity(), new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    if (getImageItems(FramePagerFragment.this) != null) {
                        Log.d("CardPagerFragment", "onUserEarnedReward: as " + coinCount);
                        int count = coinCount;
                        // An item with no saved state gets its first count through saveCount. Once
                        // a count exists, saveUnlockedCount overwrites it. Both store coinCount
                        // minus one.
                        if (!(Boolean) getPreferenceHelper(FramePagerFragment.this).getImageState(((ImageItem) getImageItems(FramePagerFragment.this).get((int) position)).getImage()).first)
                            getPreferenceHelper(FramePagerFragment.this).saveCount(((ImageItem) getImageItems(FramePagerFragment.this).get((int) position)).getImage(), --count);
                        else
                            getPreferenceHelper(FramePagerFragment.this).saveUnlockedCount(((ImageItem) getImageItems(FramePagerFragment.this).get((int) position)).getImage(), --count);
                        if (getImageRows(FramePagerFragment.this) != null) {
                            // Example: a coinCount of 3 stores 2, and the row stays visible and
                            // unpinned with 2 videos left. A coinCount of 1 stores 0, and the row
                            // becomes pinned, hidden and disabled.
                            if (coinCount > 1) {
                                ((ImageSelection) getImageRows(FramePagerFragment.this).get(position)).setPinned(false);
                                ((ImageSelection) getImageRows(FramePagerFragment.this).get(position)).setVisible(true);
                                ((ImageSelection) getImageRows(FramePagerFragment.this).get(position)).setPosition(count);
                                getFrameAdapter(FramePagerFragment.this).notifyItemChanged(position);
                            } else {
                                ((ImageSelection) getImageRows(FramePagerFragment.this).get(position)).setPinned(true);
                                ((ImageSelection) getImageRows(FramePagerFragment.this).get(position)).setVisible(false);
                                ((ImageSelection) getImageRows(FramePagerFragment.this).get(position)).setPosition(0);
                                ((ImageSelection) getImageRows(FramePagerFragment.this).get(position)).setEnabled(false);
                                getFrameAdapter(FramePagerFragment.this).notifyItemChanged(position);
                                // The item is handed to the listener only when the connection is
                                // up at this moment. Offline, the count of 0 is still saved, so
                                // loadRecyclerData later builds the row as unlocked.
                                if (ConnectivityUtils.isConnected(getHostActivity(FramePagerFragment.this))) {
                                    setRewardPending(FramePagerFragment.this, true);
                                } else {
                                    Toast.makeText(getHostActivity(FramePagerFragment.this), "Please check internet connection", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } else {
                        int count = coinCount;
                        // Category-mode version of the same count update, keyed by the category
                        // item's image.
                        if (!(Boolean) getPreferenceHelper(FramePagerFragment.this).getImageState(((CategoryParametersItem) getCakeItems(FramePagerFragment.this).get((int) position)).getImage()).first)
                            getPreferenceHelper(FramePagerFragment.this).saveCount(((CategoryParametersItem) getCakeItems(FramePagerFragment.this).get((int) position)).getImage(), --count);
                        else
                            getPreferenceHelper(FramePagerFragment.this).saveUnlockedCount(((CategoryParametersItem) getCakeItems(FramePagerFragment.this).get((int) position)).getImage(), --count);
                        if (getCakeRows(FramePagerFragment.this) != null) {
                            if (coinCount > 1) {
                                ((ParameterSelection) getCakeRows(FramePagerFragment.this).get(position)).setPinned(false);
                                ((ParameterSelection) getCakeRows(FramePagerFragment.this).get(position)).setVisible(true);
                                ((ParameterSelection) getCakeRows(FramePagerFragment.this).get(position)).setPosition(count);
                                getCakeAdapter(FramePagerFragment.this).notifyItemChanged(position);
                            } else {
                                ((ParameterSelection) getCakeRows(FramePagerFragment.this).get(position)).setPinned(true);
                                ((ParameterSelection) getCakeRows(FramePagerFragment.this).get(position)).setVisible(false);
                                ((ParameterSelection) getCakeRows(FramePagerFragment.this).get(position)).setPosition(0);
                                ((ParameterSelection) getCakeRows(FramePagerFragment.this).get(position)).setEnabled(false);
                                if (ConnectivityUtils.isConnected(getHostActivity(FramePagerFragment.this))) {
                                    Log.d("CardPagerFragment", "onUserEarnedReward: " + count);
                                    // This branch is reached only when coinCount is at most 1, so
                                    // count is 0 when coinCount was 1. In that case the whole list
                                    // is refreshed instead of a single row.
                                    if (count == 0) {
                                        getCakeAdapter(FramePagerFragment.this).notifyDataSetChanged();
                                    }
                                    setRewardPending(FramePagerFragment.this, true);
                                } else {
                                    if (count == 0) {
                                        getCakeAdapter(FramePagerFragment.this).notifyDataSetChanged();
                                    }
                                    Log.d("CardPagerFragment", "onUserEarnedReward: no iiiiiii");
                                    Toast.makeText(getHostActivity(FramePagerFragment.this), "Please check internet connection", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                    // Cleared after every earned reward, in both modes.
                    adShowing = false;
                }
            });
        } else {
            // Asks RewardVideoAds for a new ad and tells the user to retry. No row or count
            // changes.
            RewardVideoAds.Companion.getInstance().loadAd(activity);
            Toast.makeText(getActivity(), "Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inner class, so it reaches offlineLayout and the host activity directly. It is registered in
     * onViewCreated and unregistered in onDestroyView.
     */
    public class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isConnected = ConnectivityUtils.isConnected(context);
            // Online hides the offline layout. Offline shows it, then backs out of the host
            // activity.
            if (isConnected) {
                offlineLayout.setVisibility(View.GONE);
            } else {
                offlineLayout.setVisibility(View.VISIBLE);
                requireActivity().onBackPressed();
                Log.d("CardPagerFragment", "onReceive: false");


            }
        }
    }
}
