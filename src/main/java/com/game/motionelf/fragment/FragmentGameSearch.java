/*
 * The search key is the state shared by all steps. onKey edits it, drops the cached search result,
 * requests a new one and calls refreshSearch. refreshSearch renders whatever GameDataManager holds
 * for the key, or the hot searches when the key is empty. onShow hands the SearchHandler to the
 * activity so replies reach this page. The root view is inflated once and detached from its parent
 * in onDestroyView, so later onCreateView calls can reuse it.
 */
package com.game.motionelf.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.motionelf.GamepadState;
import com.common.helper.AppUtils;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.SearchResultAdapter;
import com.game.motionelf.b.ItemGroup;
import com.game.motionelf.cache.AppManager;
import com.game.motionelf.data.GameDataManager;

import java.util.ArrayList;

/**
 * Game search: an on-screen keyboard of digits and letters builds the search key. With no key the
 * list shows the hot searches, otherwise the games found for the key; a game opens its detail.
 */
public class FragmentGameSearch extends BaseFragment {

    /**
     * Set in onAttach. It builds the adapter and the result-count string, so onAttach must run
     * before initViews.
     */
    private Context context = null;
    /**
     * Kept across view recreation so the layout and its listeners are built only once.
     */
    private View rootView = null;
    private TextView inputText = null;
    private TextView headerText = null;
    private View emptyView = null;
    private ListView resultList = null;
    private SearchResultAdapter adapter = null;
    /**
     * Holds only lowercase letters and digits from the key tags, and is shown in upper case.
     */
    String searchKey = "";
    Handler handler = new SearchHandler(this);
    /**
     * A single listener serves all 36 character keys plus delete and clear.
     */
    private View.OnClickListener keyClickListener = new SearchKeyClickListener(this);

    /**
     * Order matters: index i becomes the key's tag in initViews, 0–9 for digits and 10–35 for a–z.
     * Index 10, the 'a' key, takes focus in onShow.
     */
    private static final int[] KEY_IDS = {R.id.btn_search_0, R.id.btn_search_1, R.id.btn_search_2,
            R.id.btn_search_3, R.id.btn_search_4, R.id.btn_search_5, R.id.btn_search_6,
            R.id.btn_search_7, R.id.btn_search_8, R.id.btn_search_9, R.id.btn_search_a,
            R.id.btn_search_b, R.id.btn_search_c, R.id.btn_search_d, R.id.btn_search_e,
            R.id.btn_search_f, R.id.btn_search_g, R.id.btn_search_h, R.id.btn_search_i,
            R.id.btn_search_j, R.id.btn_search_k, R.id.btn_search_l, R.id.btn_search_m,
            R.id.btn_search_n, R.id.btn_search_o, R.id.btn_search_p, R.id.btn_search_q,
            R.id.btn_search_r, R.id.btn_search_s, R.id.btn_search_t, R.id.btn_search_u,
            R.id.btn_search_v, R.id.btn_search_w, R.id.btn_search_x, R.id.btn_search_y,
            R.id.btn_search_z};

    private void initViews(View view) {
        inputText = (TextView) view.findViewById(R.id.tv_search_input);
        headerText = (TextView) view.findViewById(R.id.tv_search_favorite);
        emptyView = view.findViewById(R.id.ll_search_nothing);
        resultList = (ListView) view.findViewById(R.id.lv_search_games);
        adapter = new SearchResultAdapter(context);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(new SearchItemClickListener(this));
        for (int i = 0; i < KEY_IDS.length; i++) {
            View key = view.findViewById(KEY_IDS[i]);
            // For example, i = 3 gives '0'+3 = "3", and i = 12 gives 'a'+2 = "c".
            key.setTag(i < 10 ? String.valueOf((char) ('0' + i)) : String.valueOf((char) ('a' + i - 10)));
            key.setOnClickListener(keyClickListener);
        }
        // Delete and clear get no tag here.
        view.findViewById(R.id.btn_search_delete).setOnClickListener(keyClickListener);
        view.findViewById(R.id.btn_search_clear).setOnClickListener(keyClickListener);
    }

    /**
     * Shows the list that fits the key: the hot searches while it is empty, the search result
     * otherwise. A list that is not loaded yet is requested and shown when its reply comes.
     */
    public void refreshSearch() {
        inputText.setText(searchKey.toUpperCase());
        ItemGroup group;
        // An empty key shows the fixed "favorite" header over the hot-search list.
        if (searchKey.equals("")) {
            group = GameDataManager.getInstance().getHotSearchData();
            headerText.setText(R.string.new_label_search_favorite);
            // The hot searches are requested only when not cached; until the reply comes, the
            // group stays null.
            if (group == null) {
                ActivityMotionelf.getInstance().dispatchFragmentData("get_hot_search", null);
            }
        } else {
            // The result was cleared by onKey, so this is null until the reply for the current key
            // arrives.
            group = GameDataManager.getInstance().getSearchResultData();
        }
        // A null group or item list renders as an empty list.
        ArrayList items = (group != null && group.getItems() != null) ? group.getItems() : new ArrayList();
        if (!searchKey.equals("")) {
            // For example, 3 games found are formatted into the count header as 3.
            headerText.setText(String.format(context.getString(R.string.new_label_search_count), items.size()));
        }
        adapter.setItems(items);
        // "Nothing found" appears only for a loaded group with zero items. While the group is null
        // (still loading), it stays hidden.
        emptyView.setVisibility(items.size() > 0 || group == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Adds a key to the search key; a null key deletes the last one and an empty key clears it.
     */
    public void onKey(String key) {
        // Delete on an empty key does nothing, though the result is still cleared and the list
        // refreshed below.
        if (key == null) {
            if (searchKey.length() > 0) {
                searchKey = searchKey.substring(0, searchKey.length() - 1);
            }
        } else if (key.equals("")) {
            searchKey = "";
        } else {
            searchKey = searchKey + key;
        }
        // The old result belongs to the previous key, so it is dropped before any request is made.
        GameDataManager.getInstance().clearSearchResult();
        // An empty key sends no search; refreshSearch falls back to the hot searches.
        if (!searchKey.equals("")) {
            ActivityMotionelf.getInstance().dispatchFragmentData("get_search_game", searchKey);
        }
        refreshSearch();
    }

    @Override
    public void onShow() {
        // From here on, the activity's replies go to this page's SearchHandler.
        ActivityMotionelf.getInstance().setMessageHandler(handler);
        refreshSearch();
        // Focus starts on KEY_IDS[10], the 'a' key.
        AppUtils.requestFocusForce(rootView.findViewById(KEY_IDS[10]));
        AppManager.getInstance().onPageStart("搜索", new String[0]);
    }

    @Override
    public void onHide() {
        AppManager.getInstance().onPageEvent("search");
    }

    @Override
    public void onAttach(Activity activity) {
        context = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After the first call the cached view is returned and initViews is not run again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_game_search, container, false);
            initViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view can have only one parent, so the cached root is removed from the old container
        // before being reused.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing or hiding the fragment maps to onShow or onHide. The log lines appear only while
        // GamepadState.x9Pending is set.
        if (!hidden) {
            if (GamepadState.x9Pending) {
                Log.e("FragmentGameSearch", "onFragmentResume");
            }
            onShow();
        } else {
            if (GamepadState.x9Pending) {
                Log.e("FragmentGameSearch", "onFragmentPause");
            }
            onHide();
        }
    }
}
