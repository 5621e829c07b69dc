/*
 * Turns JSON replies from the game server into cached model objects, held by one lazily created
 * GameDataManager. parseResponse first checks the reply's error code, then hands the parsed object
 * to one parse method chosen by the "action" string. Each parse method builds its objects in local
 * lists and writes them into the shared fields only after every required key has been read. So a
 * reply that fails part-way leaves the earlier cached data in place. Paged game and collection
 * lists are cached per category and page, and the first page stored under a key is the one kept.
 * clearAll empties the caches and drops the instance, so the next getInstance call starts from
 * scratch.
 */
package com.game.motionelf.data;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.config.ProfileStore;
import com.tormeren.floating.model.DefaultTextHolder;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.b.AppConfig;
import com.game.motionelf.b.AppEntry;
import com.game.motionelf.b.AppMeta;
import com.game.motionelf.b.Batch;
import com.game.motionelf.b.BatchItem;
import com.game.motionelf.b.Catalog;
import com.game.motionelf.b.CatalogEntry;
import com.game.motionelf.b.EntryItem;
import com.game.motionelf.b.GameProfile;
import com.game.motionelf.b.GiftDetail;
import com.game.motionelf.b.GroupItem;
import com.game.motionelf.b.ItemGroup;
import com.game.motionelf.b.ListPage;
import com.game.motionelf.b.MatchRange;
import com.game.motionelf.b.NamedItem;
import com.game.motionelf.b.PageEntry;
import com.game.motionelf.b.PageGroup;
import com.game.motionelf.b.PageItem;
import com.game.motionelf.b.PagedItem;
import com.game.motionelf.b.PagedResult;
import com.game.motionelf.b.ProfileNote;
import com.game.motionelf.b.ProfileOption;
import com.game.motionelf.b.PromoInfo;
import com.game.motionelf.b.Result;
import com.game.motionelf.b.SettingsCache;
import com.game.motionelf.b.SettingsStore;
import com.game.motionelf.b.StartImage;
import com.game.motionelf.b.Tally;
import com.game.motionelf.user.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide store for parsed server responses. parseResponse routes each reply by its "action"
 * field to one parser, and the outcome is reported as a Result through ActivityMotionelf.getInstance() when
 * that is non-null. Lists and maps are filled in place, so references handed out by the getters
 * see later updates.
 */
public class GameDataManager {

    /**
     * Categories from get_category_info, with entries marked INVISIBLE left out and the synthetic
     * "latest" entry at the end; getCategoryName searches this list.
     */
    private ArrayList categoryList = new ArrayList();
    /**
     * TV categories from get_category_tvgames, stored unfiltered and without a synthetic entry.
     */
    private ArrayList tvCategoryList = new ArrayList();
    /**
     * Holds at most one Batch, because setCollectionList clears the list before adding.
     */
    private ArrayList collectionList = new ArrayList();
    private PageGroup collectionsData = null;
    private Catalog topListData = null;
    private ItemGroup hotSearchData = null;
    private ItemGroup searchResultData = null;
    /**
     * Game id to GameProfile; filled by parseGameDetail through addGameDetail, where the first
     * profile for an id is kept.
     */
    private HashMap gameDetails = new HashMap();
    /**
     * Keyed by GiftDetail.getLevel(), not by an id field; the first entry for a level is kept.
     */
    private HashMap topicMap = new HashMap();
    /**
     * Game id to name; the first name for an id wins.
     */
    private HashMap gameNames = new HashMap();
    /**
     * String key (the language code passed to putPage) to AppMeta; unlike the add methods, putPage
     * overwrites.
     */
    private HashMap pageMap = new HashMap();
    /**
     * Starts as an empty AppConfig, so getHomeData returns a non-null value before any
     * get_re_games reply; parseRecommendGames replaces it.
     */
    private AppConfig homeData = new AppConfig();
    private StartImage updateInfo = null;
    /**
     * Category id to SettingsCache, whose values map is page number to ListPage; a "latest" list
     * is stored under id -100.
     */
    public HashMap gameLists = new HashMap();
    /**
     * Same layout as gameLists, filled by parseTvGameList through addTvGameList.
     */
    public HashMap tvGameLists = new HashMap();
    public ArrayList cachedList = new ArrayList();
    public ArrayList otherList = new ArrayList();
    public HashMap pendingMap = new HashMap();
    /**
     * Collection id (ctid) to SettingsStore, whose values map is page number to PagedResult;
     * filled by parseCollectionInfo.
     */
    public HashMap collectionPages = new HashMap();
    private ArrayList recommendVideos = new ArrayList();
    public ArrayList recentList = new ArrayList();
    /**
     * Reset to null by clearAll, which makes getInstance build a new manager on its next call.
     */
    private static GameDataManager instance = null;
    /**
     * Handler passed to startRequest; it is only stored here.
     */
    Handler handler = null;
    /**
     * Receives the result of ProfileStore.loadProfile started by startRequest; it is built with a
     * reference to this manager.
     */
    private Handler callbackHandler = new GameListHandler(this);

    /**
     * Creates the manager on first use and returns the same object afterwards until clearAll
     * clears the static reference.
     */
    public static GameDataManager getInstance() {
        if (instance == null) {
            instance = new GameDataManager();
        }
        return instance;
    }

    /**
     * Returns null when no page was stored for the key; hasPage is checked first, so a missing key
     * gives null without a map lookup cast.
     */
    public AppMeta getPage(String langCode) {
        return hasPage(langCode) ? (AppMeta) this.pageMap.get(langCode) : null;
    }

    /**
     * Linear scan of the shared category list by id. For example, id -100 returns the localized
     * "latest" label once get_category_info has been parsed.
     */
    public String getCategoryName(int categoryId) {
        ArrayList categories = getCategoryList();
        if (categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                NamedItem info = (NamedItem) categories.get(i);
                if (info.getId() == categoryId) {
                    return info.getName();
                }
            }
        }
        // Unknown ids, and calls made before any category reply, give an empty string rather than
        // null.
        return "";
    }

    /**
     * Stores one page of a category's game list, creating that category's page map on first use.
     */
    public void addGameList(int categoryId, int pageNum, ListPage info) {
        SettingsCache pages = (SettingsCache) gameLists.get(categoryId);
        if (pages == null) {
            pages = new SettingsCache();
            gameLists.put(categoryId, pages);
        }
        // First write wins: a second reply for category 5 page 2 is ignored and the earlier
        // ListPage stays, so a refresh must clear gameLists first.
        if (((ListPage) pages.values.get(pageNum)) == null) {
            pages.values.put(pageNum, info);
        }
    }

    /**
     * parseCollectionInfo passes the collection id as the first argument and the page number as
     * the second, so the outer key is the collection and the inner key is the page.
     */
    public void addCollectionPage(int pageNum, int count, PagedResult info) {
        SettingsStore pages = (SettingsStore) this.collectionPages.get(pageNum);
        if (pages == null) {
            pages = new SettingsStore();
            this.collectionPages.put(pageNum, pages);
        }
        // As with game lists, an existing page under the same key is kept and the new one is
        // dropped.
        if (((PagedResult) pages.values.get(count)) == null) {
            pages.values.put(count, info);
        }
    }

    /**
     * Keeps the first name recorded for a game id; later calls with the same id do nothing.
     */
    public void addGameName(int gameId, String gameName) {
        if (!this.gameNames.containsKey(gameId)) {
            this.gameNames.put(gameId, gameName);
        }
    }

    /**
     * Stores the caller's handler and then starts loading the profile at the path built from
     * AppState.configDir followed by AppState.testConfigName.
     */
    public void startRequest(Handler h) {
        this.handler = h;
        // The load reports back through callbackHandler, not through the handler just stored.
        ProfileStore.loadProfile(AppState.configDir + AppState.testConfigName, this.callbackHandler);
    }

    public void setHomeData(AppConfig homeData) {
        this.homeData = homeData;
    }

    public AppConfig getHomeData() {
        return this.homeData;
    }

    /**
     * Copies into the existing list instead of replacing the field, and the argument must be
     * non-null for addAll.
     */
    public void setCategoryList(ArrayList categoryList) {
        this.categoryList.clear();
        this.categoryList.addAll(categoryList);
    }

    public ArrayList getCategoryList() {
        return this.categoryList;
    }

    public void setTvCategoryList(ArrayList tvCategoryList) {
        this.tvCategoryList.clear();
        this.tvCategoryList.addAll(tvCategoryList);
    }

    public ArrayList getTvCategoryList() {
        return this.tvCategoryList;
    }

    public void setHotSearchData(ItemGroup data) {
        this.hotSearchData = data;
    }

    public ItemGroup getHotSearchData() {
        return this.hotSearchData;
    }

    public void setSearchResultData(ItemGroup data) {
        this.searchResultData = data;
    }

    public ItemGroup getSearchResultData() {
        return this.searchResultData;
    }

    /**
     * Does nothing when no search result is held.
     */
    public void clearSearchResult() {
        if (this.searchResultData != null) {
            // The item list is emptied before the reference is dropped, so a view still holding
            // that list sees it empty.
            this.searchResultData.getItems().clear();
            this.searchResultData = null;
        }
    }

    public void setUpdateInfo(StartImage info) {
        this.updateInfo = info;
    }

    public void setTopListData(Catalog topListData) {
        this.topListData = topListData;
    }

    public Catalog getTopListData() {
        return this.topListData;
    }

    /**
     * Replaces any earlier Batch, so the list holds one element after each call.
     */
    public void setCollectionList(Batch collectionList) {
        this.collectionList.clear();
        this.collectionList.add(collectionList);
    }

    public void setCollectionsData(PageGroup collectionsData) {
        this.collectionsData = collectionsData;
    }

    public PageGroup getCollectionsData() {
        return this.collectionsData;
    }

    /**
     * Null is ignored, and a profile whose id is already cached does not replace the stored one.
     */
    public void addGameDetail(GameProfile info) {
        if (info != null) {
            int gameId = info.getId();
            if (!this.gameDetails.containsKey(gameId)) {
                this.gameDetails.put(gameId, info);
            }
        }
    }

    public HashMap getGameDetails() {
        return this.gameDetails;
    }

    /**
     * The map key is the level value, so two topics with the same level keep only the first.
     */
    public void addTopic(GiftDetail info) {
        if (info != null) {
            int topicId = info.getLevel();
            if (!this.topicMap.containsKey(topicId)) {
                this.topicMap.put(topicId, info);
            }
        }
    }

    public HashMap getTopicMap() {
        return this.topicMap;
    }

    public HashMap getGameNames() {
        return this.gameNames;
    }

    /**
     * Overwrites any page already stored for the same key.
     */
    public void putPage(String langCode, AppMeta page) {
        this.pageMap.put(langCode, page);
    }

    public boolean hasPage(String langCode) {
        return this.pageMap.containsKey(langCode);
    }

    public ArrayList getRecommendVideos() {
        return this.recommendVideos;
    }

    public void setRecommendVideos(ArrayList videos) {
        this.recommendVideos.clear();
        this.recommendVideos.addAll(videos);
    }

    /**
     * Uses isSuccess false, which is the mode in which successful parses of some actions are also
     * forwarded as raw messages to the activity.
     */
    public boolean parseResponse(String response) {
        return parseResponse(response, false);
    }

    /**
     * Returns true only when the action was known and its parser succeeded. Unparseable JSON and a
     * null response return false without reporting a Result, while every other outcome is reported
     * through handleResponse.
     */
    public boolean parseResponse(String response, boolean isSuccess) {
        boolean parseOk = false;
        if (response != null) {
            JSONObject obj;
            try {
                // A reply that is not a JSON object ends here, before any Result is built.
                obj = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            Result result = new Result();
            try {
                // org.json throws when "err" is missing, and that lands in the catch below as code
                // 3; any non-zero value is passed through as the Result code with the action as
                // title.
                int errCode = obj.getInt("err");
                if (errCode != 0) {
                    String errAction = obj.getString("action");
                    result.setCode(errCode);
                    result.setTitle(errAction);
                    result.setMessage("");
                    result.setSuccess(isSuccess);
                    if (ActivityMotionelf.getInstance() != null) {
                        ActivityMotionelf.getInstance().handleResponse(result);
                    }
                    return false;
                }
                // A missing "action" key also throws and ends up as code 3; an action that matches
                // no branch leaves parseOk false and is reported as code 1.
                String action = obj.getString("action");
                if (action == null) {
                    return false;
                }
                if (action.equals("post_userinfo")) {
                    parseOk = parseChannelUpdate(obj);
                } else if (action.equals("getSupportGames")) {
                    parseOk = parseSupportGames(obj);
                    // When isSuccess is false, a successful parse also forwards the raw response
                    // string to the activity as a Message. The what codes are 1 for
                    // getSupportGames, 2 for get_re_games, 9 for get_re_videos, 3 for
                    // get_category_info and 8 for get_category_tvgames.
                    if (!isSuccess && parseOk) {
                        Message m = new Message();
                        m.what = 1;
                        m.obj = response;
                        ActivityMotionelf.getInstance().forwardMessage(m);
                    }
                } else if (action.equals("get_hot_search")) {
                    parseOk = parseHotSearch(obj);
                } else if (action.equals("get_search_game")) {
                    parseOk = parseSearchGames(obj);
                } else if (action.equals("get_re_games")) {
                    parseOk = parseRecommendGames(obj);
                    if (!isSuccess && parseOk) {
                        Message m2 = new Message();
                        m2.what = 2;
                        m2.obj = response;
                        ActivityMotionelf.getInstance().forwardMessage(m2);
                    }
                } else if (action.equals("get_re_videos")) {
                    parseOk = parseRecommendVideos(obj);
                    if (!isSuccess && parseOk) {
                        Message m3 = new Message();
                        m3.what = 9;
                        m3.obj = response;
                        if (ActivityMotionelf.getInstance() != null) {
                            ActivityMotionelf.getInstance().forwardMessage(m3);
                        }
                    }
                } else if (action.equals("get_top_list")) {
                    parseOk = parseTopListData(obj);
                } else if (action.equals("get_category_info")) {
                    parseOk = parseCategoryInfo(obj);
                    if (!isSuccess && parseOk) {
                        Message m4 = new Message();
                        m4.what = 3;
                        m4.obj = response;
                        if (ActivityMotionelf.getInstance() != null) {
                            ActivityMotionelf.getInstance().forwardMessage(m4);
                        }
                    }
                } else if (action.equals("get_game_list")) {
                    parseOk = parseGameList(obj, result);
                } else if (action.equals("get_category_tvgames")) {
                    parseOk = parseTvCategories(obj);
                    if (!isSuccess && parseOk) {
                        Message m5 = new Message();
                        m5.what = 8;
                        m5.obj = response;
                        if (ActivityMotionelf.getInstance() != null) {
                            ActivityMotionelf.getInstance().forwardMessage(m5);
                        }
                    }
                } else if (action.equals("get_tvgames_list")) {
                    parseOk = parseTvGameList(obj, result);
                } else if (action.equals("get_game_detail")) {
                    parseOk = parseGameDetail(obj);
                } else if (action.equals("get_cfg_games")) {
                    parseOk = parseCollectionList(obj);
                } else if (action.equals("get_collection_info")) {
                    parseOk = parseCollectionInfo(obj, result);
                } else if (action.equals("get_collection_list")) {
                    parseOk = parseCollections(obj);
                } else if (action.equals("get_new_start_image")) {
                    parseOk = parseUpdateInfo(obj);
                }
                // result code: 0 parsed, 1 not parsed, 3 exception
                result.setCode(parseOk ? 0 : 1);
                // The action string is the Result title, so receivers tell replies apart by it;
                // for game, TV game and collection lists, the Result data also carries a Tally set
                // by the parser.
                result.setTitle(action);
                result.setMessage("");
                result.setSuccess(isSuccess);
                if (ActivityMotionelf.getInstance() != null) {
                    ActivityMotionelf.getInstance().handleResponse(result);
                }
            } catch (Exception e) {
                // Any exception thrown during dispatch or parsing is reported with its message and
                // code 3 instead of reaching the caller.
                result.setCode(3);
                result.setTitle("");
                result.setMessage(e.getMessage());
                result.setSuccess(isSuccess);
                if (ActivityMotionelf.getInstance() != null) {
                    ActivityMotionelf.getInstance().handleResponse(result);
                }
            }
        }
        // After an error reply the method has already returned false, so reaching here means the
        // reply had err 0 or was null.
        return parseOk;
    }

    /**
     * Builds a fresh ItemGroup from the "lists" array and replaces the hot search data only after
     * every entry parsed. Each entry's id becomes the rank, icon the subtitle, title the title and
     * size the url.
     */
    public boolean parseHotSearch(JSONObject obj) {
        int count;
        boolean parseOk = true;
        ItemGroup group = new ItemGroup();
        ArrayList allItems = new ArrayList();
        try {
            count = obj.getInt("count");
            Log.d("TAG", obj.getString("count"));
            group.setGroupId(count);
            JSONArray results = obj.getJSONArray("lists");
            // The loop runs "count" times, not over the array length, so a count larger than the
            // array makes results.get throw and the whole parse return false.
            for (int j = 0; j < count; j++) {
                JSONObject json = (JSONObject) results.get(j);
                GroupItem item = new GroupItem(group);
                item.setRank(json.getInt("id"));
                item.setSubtitle(json.getString("icon"));
                item.setTitle(json.getString("title"));
                item.setUrl(json.getString("size"));
                allItems.add(item);
            }
            group.setItems(allItems);
            // Reached only on success, so a failed reply leaves the previous hot search group in
            // place.
            setHotSearchData(group);
        } catch (NumberFormatException e2) {
            e2.printStackTrace();
            parseOk = false;
        } catch (JSONException e3) {
            e3.printStackTrace();
            parseOk = false;
        }
        return parseOk;
    }

    public boolean parseSearchGames(JSONObject obj) {
        int count;
        boolean parseOk = true;
        ItemGroup group = new ItemGroup();
        ArrayList tmpList = new ArrayList();
        try {
            count = obj.getInt("count");
            group.setGroupId(count);
            JSONArray results = obj.getJSONArray("games");
            for (int j = 0; j < count; j++) {
                JSONObject json = (JSONObject) results.get(j);
                GroupItem item = new GroupItem(group);
                item.setRank(json.getInt("id"));
                item.setSubtitle(json.getString("icon"));
                item.setTitle(json.getString("title"));
                item.setUrl(json.getString("size"));
                tmpList.add(item);
            }
            group.setItems(tmpList);
            setSearchResultData(group);
        } catch (JSONException e2) {
            e2.printStackTrace();
            parseOk = false;
        }
        return parseOk;
    }

    /**
     * Reads each collection's title, pkgname and version into a BatchItem under a new Batch whose
     * size is the reply's count.
     */
    public boolean parseCollectionList(JSONObject json) {
        int size;
        boolean parseOk = true;
        Batch cl = new Batch();
        ArrayList pathList = new ArrayList();
        try {
            size = json.getInt("count");
            cl.setSize(size);
            JSONArray listJson = json.getJSONArray("collections");
            // Iterates over the real array length, so "count" is only stored and never bounds the
            // loop.
            for (int i = 0; i < listJson.length(); i++) {
                JSONObject collectionJson = (JSONObject) listJson.get(i);
                BatchItem pathInfo = new BatchItem(cl);
                pathInfo.setPath(collectionJson.getString("title"));
                pathInfo.setLabel(collectionJson.getString("pkgname"));
                pathInfo.setHint(collectionJson.getString("version"));
                pathList.add(pathInfo);
            }
            cl.setEntries(pathList);
            setCollectionList(cl);
        } catch (NumberFormatException e2) {
            e2.printStackTrace();
            parseOk = false;
        } catch (JSONException e3) {
            e3.printStackTrace();
            parseOk = false;
        }
        return parseOk;
    }

    /**
     * Builds a PageGroup from "collections": id becomes position, title the title, desc the url
     * and thumb the subtitle. It replaces collectionsData only when every entry parsed.
     */
    public boolean parseCollections(JSONObject json) {
        boolean ret = true;
        PageGroup collections = new PageGroup();
        ArrayList list = new ArrayList();
        try {
            collections.setGroupId(json.getInt("count"));
            JSONArray infoArray = json.getJSONArray("collections");
            for (int j = 0; j < infoArray.length(); j++) {
                JSONObject jsonInfo = (JSONObject) infoArray.get(j);
                PageEntry info = new PageEntry(collections);
                info.setPosition(jsonInfo.getInt("id"));
                info.setTitle(jsonInfo.getString("title"));
                info.setUrl(jsonInfo.getString("desc"));
                info.setSubtitle(jsonInfo.getString("thumb"));
                list.add(info);
            }
            collections.setEntries(list);
            setCollectionsData(collections);
        } catch (NumberFormatException e2) {
            e2.printStackTrace();
            ret = false;
        } catch (JSONException e3) {
            e3.printStackTrace();
            ret = false;
        }
        return ret;
    }

    /**
     * Fills one CatalogEntry from the block named by the name argument and adds it to topList only
     * when the whole block parsed.
     */
    public boolean parseTopList(JSONObject json, Catalog topList, CatalogEntry item, String name) {
        int j;
        boolean ret = true;
        ArrayList list = new ArrayList();
        list.clear();
        try {
            // The named field is read as text and parsed again as a JSON object, so its content
            // must be valid JSON.
            JSONObject temp = new JSONObject(json.getString(name));
            JSONArray listJson = temp.getJSONArray("list");
            item.setName(temp.getString("list_title"));
            item.setType(temp.getInt("count"));
            // The bound is item.type, which was just set from the block's "count". A count of 3
            // with only two list items makes the third get throw and the method return false.
            for (j = 0; j < item.type; j++) {
                JSONObject singleApp = (JSONObject) listJson.get(j);
                EntryItem info = new EntryItem(item);
                info.setRank(singleApp.getInt("id"));
                info.setUrl(singleApp.getString("icon"));
                info.setTitle(singleApp.getString("title"));
                list.add(info);
            }
            item.setChildren(list);
            topList.addEntry(item);
        } catch (JSONException e2) {
            e2.printStackTrace();
            ret = false;
        }
        return ret;
    }

    /**
     * Builds a catalog from the blocks "top_list_1" and "top_list_2", in that order.
     */
    public boolean parseTopListData(JSONObject json) {
        Catalog topList = new Catalog();
        CatalogEntry topListItem1 = new CatalogEntry(topList);
        CatalogEntry topListItem2 = new CatalogEntry(topList);
        // The && skips the second block when the first fails, and topListData is replaced only
        // when both succeed.
        boolean ret = parseTopList(json, topList, topListItem1, "top_list_1") && parseTopList(json, topList, topListItem2, "top_list_2");
        if (ret) {
            setTopListData(topList);
        }
        return ret;
    }

    /**
     * Each video maps title to name, icon to summary, sign to image url, length to link url, date
     * to date, url to tag and type to priority.
     */
    public boolean parseRecommendVideos(JSONObject json) {
        boolean ret = true;
        ArrayList list = new ArrayList();
        try {
            JSONArray listJson = json.getJSONArray("videos");
            for (int j = 0; j < listJson.length(); j++) {
                JSONObject objJson = (JSONObject) listJson.get(j);
                PromoInfo info = new PromoInfo();
                info.setName(objJson.getString("title"));
                info.setSummary(objJson.getString("icon"));
                info.setImageUrl(objJson.getString("sign"));
                info.setLinkUrl(objJson.getString("length"));
                info.setDate(objJson.getString("date"));
                info.setTag(objJson.getString("url"));
                info.setPriority(objJson.getInt("type"));
                list.add(info);
            }
            // Replaces the contents of the shared list only after all entries parsed.
            setRecommendVideos(list);
        } catch (NumberFormatException e2) {
            e2.printStackTrace();
            ret = false;
        } catch (JSONException e3) {
            e3.printStackTrace();
            ret = false;
        }
        return ret;
    }

    /**
     * Only entries whose listbg is not INVISIBLE are kept, and those keep listbg as their icon
     * path.
     */
    public boolean parseCategoryInfo(JSONObject json) {
        boolean ret = true;
        ArrayList categoryList = new ArrayList();
        try {
            JSONArray listJson = json.getJSONArray("result");
            for (int j = 0; j < listJson.length(); j++) {
                JSONObject categoryJson = (JSONObject) listJson.get(j);
                NamedItem categoryInfo = new NamedItem();
                categoryInfo.setId(categoryJson.getInt("id"));
                categoryInfo.setName(categoryJson.getString("name"));
                categoryInfo.setOrder(categoryJson.getInt("num"));
                String categoryName = categoryJson.getString("listbg");
                // The comparison ignores case, so "invisible" and "Invisible" are both dropped.
                if (!categoryName.toUpperCase().equals("INVISIBLE")) {
                    categoryInfo.setIconPath(categoryName);
                    categoryList.add(categoryInfo);
                }
            }
            // A synthetic "latest" category with id -100 and a bundled background is always
            // appended last. parseGameList maps catid 1 with listtype 2 onto this id.
            // ActivityMotionelf.getInstance() must be non-null here. Otherwise the exception surfaces in
            // parseResponse as code 3.
            NamedItem categoryInfo2 = new NamedItem();
            categoryInfo2.setId(-100);
            categoryInfo2.setName(ActivityMotionelf.getInstance().getString(R.string.new_label_gc_latest));
            categoryInfo2.setIconPath("gc_bg_latest.jpg");
            categoryList.add(categoryInfo2);
            setCategoryList(categoryList);
        } catch (JSONException e2) {
            e2.printStackTrace();
            ret = false;
        }
        return ret;
    }

    /**
     * Unlike parseCategoryInfo, every entry is kept and no "latest" category is added.
     */
    public boolean parseTvCategories(JSONObject json) {
        boolean ret = true;
        ArrayList categoryList = new ArrayList();
        try {
            JSONArray listJson = json.getJSONArray("result");
            for (int j = 0; j < listJson.length(); j++) {
                JSONObject categoryJson = (JSONObject) listJson.get(j);
                NamedItem categoryInfo = new NamedItem();
                categoryInfo.setId(categoryJson.getInt("id"));
                categoryInfo.setName(categoryJson.getString("name"));
                categoryInfo.setOrder(categoryJson.getInt("num"));
                categoryInfo.setIconPath(categoryJson.getString("listbg"));
                categoryList.add(categoryInfo);
            }
            setTvCategoryList(categoryList);
        } catch (JSONException e2) {
            e2.printStackTrace();
            ret = false;
        }
        return ret;
    }

    /**
     * Applies the "result" object to the shared UserInfo. Any exception, including a missing key,
     * makes it return false, while a reply with channel 0 or less returns true and changes
     * nothing.
     */
    public boolean parseChannelUpdate(JSONObject json) {
        boolean ret = true;
        UserInfo userInfo = UserInfo.getInstance();
        try {
            JSONObject jsonObj = json.getJSONObject("result");
            int channel = jsonObj.getInt("channel");
            // Only a positive channel updates the user; both the status and the id comparison
            // below are skipped otherwise.
            if (channel > 0) {
                userInfo.setStatus(channel);
                String uuid = jsonObj.getString("updatetime");
                // The "updatetime" value is compared with the stored device id. If the stored id
                // is "a" and the reply has "b", the user is marked logged in and "b" is stored. An
                // empty value or an equal one leaves both unchanged.
                if (!(uuid.equals("") || uuid.equals(userInfo.getDeviceId()))) {
                    userInfo.setLoggedIn(true);
                    userInfo.setDeviceId(uuid);
                    if (AppState.mappingEnabled) {
                        Log.e("isNew", "true");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    /**
     * Parses in two phases, "games" and then "more", and homeData is replaced only if both
     * succeed. The list for setPinnedApps is never filled, so it is always empty.
     */
    public boolean parseRecommendGames(JSONObject json) {
        AppConfig item = new AppConfig();
        ArrayList topList = new ArrayList();
        ArrayList intimeList = new ArrayList();
        ArrayList moreList = new ArrayList();
        JSONObject obj;
        try {
            obj = json.getJSONObject("result");
            item.setVersion(obj.getString("image_top"));
            item.setSource(obj.getString("image_collection"));
            JSONArray listJson = obj.getJSONArray("games");
            for (int j = 0; j < listJson.length(); j++) {
                JSONObject topJson = (JSONObject) listJson.get(j);
                AppEntry info = new AppEntry(item);
                info.setId(topJson.getInt("type"));
                info.setName(topJson.getString("title"));
                info.setIconUrl(topJson.getString("value"));
                info.setDescription(topJson.getString("pic"));
                info.setCategory(topJson.getString("sign"));
                // "subtype" is optional: when it is missing or unreadable the sort order is left
                // at its default and the entry is still added.
                try {
                    info.setSortOrder(topJson.getInt("subtype"));
                } catch (Exception e) {
                }
                topList.add(info);
            }
        } catch (NumberFormatException e2) {
            e2.printStackTrace();
            return false;
        } catch (JSONException e3) {
            Log.e("", "acmepad TranslationRecommendGame json=" + json.toString().substring(4000));
            e3.printStackTrace();
            Log.e("", "acmepad TranslationRecommendGame e=" + e3.toString());
            return false;
        }
        // obj is only reached here when the first phase succeeded, because every catch above
        // returns.
        try {
            JSONArray recommendArray = obj.getJSONArray("more");
            for (int i = 0; i < recommendArray.length(); i++) {
                ArrayList list = new ArrayList();
                JSONObject recommendJson = (JSONObject) recommendArray.get(i);
                // Each "more" element becomes its own list. The first MatchRange is the category
                // header, with start holding the category id and end the category type; the game
                // entries follow.
                MatchRange infoItem = new MatchRange(item);
                infoItem.start = recommendJson.getInt("category_id");
                infoItem.label = recommendJson.getString("category_pic");
                infoItem.end = recommendJson.getInt("category_type");
                infoItem.hint = recommendJson.getString("category_name");
                list.add(infoItem);
                JSONArray gamesArray = recommendJson.getJSONArray("game");
                for (int j2 = 0; j2 < gamesArray.length(); j2++) {
                    JSONObject gamesJson = (JSONObject) gamesArray.get(j2);
                    MatchRange info = new MatchRange(item);
                    info.start = gamesJson.getInt("id");
                    info.label = gamesJson.getString("icon");
                    info.hint = gamesJson.getString("title");
                    // Game entries always get end 2; the header's end comes from category_type.
                    info.end = 2;
                    list.add(info);
                }
                moreList.add(list);
            }
            // The top games go to setBlockedApps and the grouped "more" lists to setRecentApps.
            item.setBlockedApps(topList);
            item.setPinnedApps(intimeList);
            item.setRecentApps(moreList);
            setHomeData(item);
        } catch (NumberFormatException e5) {
            e5.printStackTrace();
            Log.e("", "acmepad TranslationRecommendGame e=" + e5.toString());
            return false;
        } catch (JSONException e6) {
            Log.e("", "acmepad TranslationRecommendGame json=" + json.toString().substring(4000));
            e6.printStackTrace();
            Log.e("", "acmepad TranslationRecommendGame e=" + e6.toString());
            return false;
        }
        return true;
    }

    /**
     * Parses one page of a category's game list, caches it in gameLists and attaches a Tally to
     * the Result so the receiver knows which page arrived.
     */
    public boolean parseGameList(JSONObject json, Result result) {
        int categoryId;
        int pageNum;
        int repeated;
        boolean ret = true;
        ListPage listPage = new ListPage();
        ArrayList list = new ArrayList();
        try {
            // The "result" field is read as text and parsed again as a JSON object.
            JSONObject jsonObject = new JSONObject(json.getString("result"));
            int count = jsonObject.getInt("count");
            categoryId = jsonObject.getInt("catid");
            pageNum = jsonObject.getInt("page");
            repeated = jsonObject.getInt("listtype");
            // For example, catid 1, page 3, listtype 2 is stored under category -100, page 3, and
            // reported as -100 in the Tally.
            if (categoryId == 1 && repeated == 2) {
                categoryId = -100;
            }
            // The page index field holds the reply's "count", not its page number.
            listPage.setPageIndex(count);
            JSONArray listJson = jsonObject.getJSONArray("games");
            for (int j = 0; j < listJson.length(); j++) {
                JSONObject singleApp = (JSONObject) listJson.get(j);
                PageItem info = new PageItem(listPage);
                info.setSubtitle(singleApp.getString("desc"));
                info.setFlags(singleApp.getInt("dtiem"));
                info.setCount(singleApp.getInt("handway"));
                info.setId(singleApp.getInt("id"));
                info.setOrder(singleApp.getInt("star"));
                info.setUrl(singleApp.getString("thumb"));
                info.setName(singleApp.getString("title"));
                info.setBadge(singleApp.getString("apk_other_size"));
                info.setTitle(singleApp.getString("bigpic"));
                info.setNote(singleApp.getString("updatetime"));
                list.add(info);
            }
            listPage.setItems(list);
            addGameList(categoryId, pageNum, listPage);
            // The Tally carries category id in successCount, page number in failCount and listtype
            // in skipCount; receivers must read those fields with these meanings.
            Tally tally = new Tally();
            tally.successCount = categoryId;
            tally.failCount = pageNum;
            tally.skipCount = repeated;
            result.setData(tally);
        } catch (NumberFormatException e2) {
            e2.printStackTrace();
            ret = false;
        } catch (JSONException e3) {
            e3.printStackTrace();
            ret = false;
        }
        return ret;
    }

    /**
     * Same format, remapping and Tally as parseGameList, but the page goes into tvGameLists.
     */
    public boolean parseTvGameList(JSONObject json, Result result) {
        int categoryId;
        int pageNum;
        int repeated;
        boolean ret = true;
        ListPage listPage = new ListPage();
        ArrayList detailsList = new ArrayList();
        try {
            JSONObject jsonObject = new JSONObject(json.getString("result"));
            int count = jsonObject.getInt("count");
            categoryId = jsonObject.getInt("catid");
            pageNum = jsonObject.getInt("page");
            repeated = jsonObject.getInt("listtype");
            if (categoryId == 1 && repeated == 2) {
                categoryId = -100;
            }
            listPage.setPageIndex(count);
            JSONArray listJson = jsonObject.getJSONArray("games");
            for (int j = 0; j < listJson.length(); j++) {
                JSONObject singleApp = (JSONObject) listJson.get(j);
                PageItem info = new PageItem(listPage);
                info.setSubtitle(singleApp.getString("desc"));
                info.setFlags(singleApp.getInt("dtiem"));
                info.setCount(singleApp.getInt("handway"));
                info.setId(singleApp.getInt("id"));
                info.setOrder(singleApp.getInt("star"));
                info.setUrl(singleApp.getString("thumb"));
                info.setName(singleApp.getString("title"));
                info.setBadge(singleApp.getString("apk_other_size"));
                info.setTitle(singleApp.getString("bigpic"));
                info.setNote(singleApp.getString("updatetime"));
                detailsList.add(info);
            }
            listPage.setItems(detailsList);
            // First write wins here too, so a repeated category and page keeps its earlier
            // ListPage.
            addTvGameList(categoryId, pageNum, listPage);
            Tally tally = new Tally();
            tally.successCount = categoryId;
            tally.failCount = pageNum;
            tally.skipCount = repeated;
            result.setData(tally);
        } catch (NumberFormatException e2) {
            e2.printStackTrace();
            ret = false;
        } catch (JSONException e3) {
            e3.printStackTrace();
            ret = false;
        }
        return ret;
    }

    /**
     * Same first-write-wins rule as addGameList, but for the TV map.
     */
    public void addTvGameList(int categoryId, int pageNum, ListPage info) {
        SettingsCache pages = (SettingsCache) this.tvGameLists.get(categoryId);
        if (pages == null) {
            pages = new SettingsCache();
            this.tvGameLists.put(categoryId, pages);
        }
        if (((ListPage) pages.values.get(pageNum)) == null) {
            pages.values.put(pageNum, info);
        }
    }

    /**
     * Copies the "result" object's fields into a GameProfile. Each scalar key and the "pics" array
     * must be present, and any missing or mistyped one makes the method return false without
     * caching.
     */
    public boolean parseGameDetail(JSONObject json) {
        GameProfile gameDetail = new GameProfile();
        ArrayList images = new ArrayList();
        ArrayList actions = new ArrayList();
        try {
            JSONObject resultJson = new JSONObject(json.getString("result"));
            gameDetail.setHeight(resultJson.getInt("dlnum"));
            gameDetail.setIconPath(resultJson.getString("englishname"));
            gameDetail.setSortOrder(resultJson.getInt("addpack"));
            gameDetail.setScore(resultJson.getDouble("apksize"));
            gameDetail.setLanguage(resultJson.getString("desc"));
            gameDetail.setControlScheme(resultJson.getString("desc_en"));
            gameDetail.setVersion(resultJson.getString("gamebg"));
            gameDetail.setWidth(resultJson.getInt("handway"));
            gameDetail.setPlayerCount(resultJson.getInt("drive"));
            gameDetail.setEnabled(resultJson.getBoolean("gift"));
            gameDetail.setPrice(resultJson.getString("language"));
            gameDetail.setFilePath(resultJson.getString("company"));
            gameDetail.setId(resultJson.getInt("id"));
            gameDetail.setSummary(resultJson.getString("localdl"));
            gameDetail.setPlatform(resultJson.getString("localdl_360"));
            gameDetail.setGenre(resultJson.getString("localdl_91"));
            gameDetail.setReleaseDate(resultJson.getString("localdl_dcn"));
            gameDetail.setHint(resultJson.getString("localdl_mi"));
            gameDetail.setPublisher(resultJson.getString("localdl_mzw"));
            gameDetail.setTag(resultJson.getString("localdl_wdj"));
            gameDetail.setDownloadUrl(resultJson.getString("localdl_uc"));
            gameDetail.setPackageName(resultJson.getString("down_official"));
            gameDetail.setMinOs(resultJson.getString("down_official_img"));
            gameDetail.setName(resultJson.getString("name"));
            gameDetail.setTheme(resultJson.getString("notice"));
            gameDetail.setDescription(resultJson.getString("packname"));
            gameDetail.setRating(resultJson.getInt("star"));
            gameDetail.setSensitivity(resultJson.getInt("startnum"));
            gameDetail.setLevel(resultJson.getInt("tag"));
            gameDetail.setAuthor(resultJson.getString("thumb"));
            gameDetail.setVideoUrl(resultJson.getString("updatetime"));
            gameDetail.setNotes(resultJson.getString("vedio"));
            gameDetail.setBackgroundUrl(resultJson.getString("version"));

            JSONArray listJson = resultJson.getJSONArray("pics");
            for (int j = 0; j < listJson.length(); j++) {
                JSONObject singleApp = (JSONObject) listJson.get(j);
                ProfileNote image = new ProfileNote(gameDetail);
                image.setText(singleApp.getString("pic"));
                images.add(image);
            }
            gameDetail.setButtons(images);
            // A JSON null "relid" gives an empty actions list, but a missing "relid" key makes get
            // throw and the whole detail fail.
            if (resultJson.get("relid") != JSONObject.NULL) {
                JSONArray actionsJson = resultJson.getJSONArray("relid");
                for (int j = 0; j < actionsJson.length(); j++) {
                    JSONObject singleAction = (JSONObject) actionsJson.get(j);
                    ProfileOption action = new ProfileOption(gameDetail);
                    action.setIndex(singleAction.getInt("id"));
                    action.setValue(singleAction.getString("name"));
                    action.setLabel(singleAction.getString("thumb"));
                    actions.add(action);
                }
            }
            gameDetail.setActions(actions);
            // The profile is cached only if no profile with the same id is already there.
            addGameDetail(gameDetail);
        } catch (NumberFormatException e2) {
            e2.printStackTrace();
            return false;
        } catch (JSONException e3) {
            e3.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Reads its fields from the top level of the reply, not from a nested "result", and caches the
     * page under the collection id and page number.
     */
    public boolean parseCollectionInfo(JSONObject json, Result result) {
        int categoryId;
        int pageNum;
        boolean ret = true;
        PagedResult collection = new PagedResult();
        ArrayList detailsList = new ArrayList();
        try {
            // The same two values are stored in the PagedResult's page and total fields and
            // reported in the Tally.
            categoryId = json.getInt("ctid");
            pageNum = json.getInt("page");
            collection.setCount(json.getInt("count"));
            collection.setCode(json.getString("collection_bg"));
            collection.setLabel(json.getString("desc"));
            collection.setPage(categoryId);
            collection.setTotal(pageNum);
            collection.setName(json.getString("title"));
            JSONArray listJson = json.getJSONArray("games");
            for (int j = 0; j < listJson.length(); j++) {
                JSONObject singleApp = (JSONObject) listJson.get(j);
                PagedItem info = new PagedItem(collection);
                info.setIconUrl(singleApp.getString("gamebigpic"));
                info.setPosition(singleApp.getInt("id"));
                info.setName(singleApp.getString("name"));
                info.setSize(singleApp.getInt("score"));
                info.setUrl(singleApp.getString("size"));
                detailsList.add(info);
            }
            collection.setItems(detailsList);
            addCollectionPage(categoryId, pageNum, collection);
            // Only successCount (collection id) and failCount (page number) are set; skipCount
            // keeps its default.
            Tally tally = new Tally();
            tally.successCount = categoryId;
            tally.failCount = pageNum;
            result.setData(tally);
        } catch (NumberFormatException e2) {
            e2.printStackTrace();
            ret = false;
        } catch (JSONException e3) {
            e3.printStackTrace();
            ret = false;
        }
        return ret;
    }

    /**
     * Turns each string in "data" into a DefaultTextHolder and replaces
     * AppState.whitelistedPackages with them. Any exception returns false.
     */
    public boolean parseSupportGames(JSONObject json) {
        boolean ret = false;
        LogUtil.logDebug("TranslationAllAcmepadGame");
        ArrayList gameList = new ArrayList();
        try {
            JSONArray jsonArray = json.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                DefaultTextHolder item = new DefaultTextHolder();
                item.setText(jsonArray.getString(i));
                gameList.add(item);
            }
            // The shared set is cleared only after every element was read, so a bad reply leaves
            // the previous contents in place.
            AppState.whitelistedPackages.clear();
            AppState.whitelistedPackages.addAll(gameList);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return ret;
        }
    }

    /**
     * Builds a StartImage from the whole reply and stores it. If the activity exists, the reply is
     * forwarded as a message with what 6, but only when it differs from the value the activity has
     * stored.
     */
    public boolean parseUpdateInfo(JSONObject obj) {
        boolean ret = true;
        try {
            StartImage info = new StartImage(obj);
            setUpdateInfo(info);
            if (ActivityMotionelf.getInstance() != null) {
                Message m = new Message();
                m.what = 6;
                // Key 6 of the activity's configStore holds the previously saved start image as
                // text.
                String curValue = ActivityMotionelf.getInstance().configStore.getValue(6);
                if (curValue != null && !curValue.equals("")) {
                    try {
                        StartImage curInfo = new StartImage(curValue);
                        // The message is sent when the saved value is empty, cannot be parsed, or
                        // differs in date, option, image or link. With the same four values,
                        // nothing is sent.
                        if (!(info.getDate().equals(curInfo.getDate()) && info.getOption() == curInfo.getOption() && info.getImage().equals(curInfo.getImage()) && info.getLink().equals(curInfo.getLink()))) {
                            m.obj = info.toJson();
                            ActivityMotionelf.getInstance().forwardMessage(m);
                        }
                    } catch (JSONException e) {
                        m.obj = info.toJson();
                        ActivityMotionelf.getInstance().forwardMessage(m);
                    }
                } else {
                    m.obj = info.toJson();
                    ActivityMotionelf.getInstance().forwardMessage(m);
                }
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
            ret = false;
        }
        return ret;
    }

    /**
     * Empties the category and collection lists, the game detail, game list and collection page
     * maps, and drops the cached groups. topicMap, gameNames, pageMap, tvGameLists,
     * recommendVideos and homeData are not touched.
     */
    public void clearAll() {
        this.categoryList.clear();
        this.tvCategoryList.clear();
        this.collectionList.clear();
        if (this.collectionsData != null) {
            this.collectionsData = null;
        }
        if (this.topListData != null) {
            this.topListData = null;
        }
        if (this.hotSearchData != null) {
            this.hotSearchData = null;
        }
        if (this.searchResultData != null) {
            this.searchResultData = null;
        }
        this.gameDetails.clear();
        this.gameLists.clear();
        this.collectionPages.clear();
        // Callers still holding this object keep its emptied collections, while the next
        // getInstance call returns a new, empty manager.
        instance = null;
    }
}
