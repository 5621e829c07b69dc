/*
 * Runs GameApi calls against the local StandInServer while the ActivityMotionelf hall is running,
 * then checks what GameDataManager parsed and what the hall wrote to its configStore. setUp gives
 * each test a fresh process and hall, then swaps in a main-looper handler that collects every
 * Result sent with what 10 into results. The codes and await helpers read that list to wait for
 * replies and inspect them by action name. Some tests repoint ApiUrls.host or checkUrl, and
 * tearDown restores both so the next test talks to the default host again.
 */
package com.game.motionelf.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.game.motionelf.Start;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.DeviceModeState;
import com.game.motionelf.activity.NewProcess;
import com.game.motionelf.b.AppConfig;
import com.game.motionelf.b.AppEntry;
import com.game.motionelf.b.CatalogEntry;
import com.game.motionelf.b.EntryItem;
import com.game.motionelf.b.GameProfile;
import com.game.motionelf.b.GroupItem;
import com.game.motionelf.b.ListPage;
import com.game.motionelf.b.MatchRange;
import com.game.motionelf.b.NamedItem;
import com.game.motionelf.b.PageEntry;
import com.game.motionelf.b.PageItem;
import com.game.motionelf.b.PagedItem;
import com.game.motionelf.b.PagedResult;
import com.game.motionelf.b.ProfileOption;
import com.game.motionelf.b.Result;
import com.game.motionelf.b.SettingsCache;
import com.game.motionelf.b.SettingsStore;
import com.game.motionelf.b.StartImage;
import com.game.motionelf.data.GameDataManager;
import com.game.motionelf.user.UserInfo;
import com.tormeren.helper.ApiUrls;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import standin.StandInServer;

/** The catalog calls: GameApi -> stand-in server -> GameDataManager, with the hall running. */
@RunWith(AppTestRunner.class)
public class GameApiTest {
    /**
     * Read once when the class loads, so tearDown can put back the check URL that
     * failedDomainCheckSwitchesTheHost overwrites.
     */
    private static final String CHECK_URL = ApiUrls.checkUrl;
    private ActivityMotionelf hall;
    private GameApi api;
    /**
     * Filled on the main looper by the hall's handler. JUnit builds a new instance for each test,
     * so replies never carry over between tests.
     */
    private final List<Result> results = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started once for the whole class; each test only resets process and hall
        // state.
        StandInServer.start();
    }

    @Before
    public void setUp() throws Exception {
        NewProcess.start();
        hall = Robolectric.buildActivity(ActivityMotionelf.class).setup().get();
        Start.settle(2);
        api = GameApi.getInstance();
        // the page shown receives each reply's Result as what 10
        hall.setMessageHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 10) {
                    results.add((Result) msg.obj);
                }
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Two tests point the host at offline.example and one moves it to a backup domain; without
        // this reset, later tests would keep hitting that host.
        ApiUrls.host = "www.vendor.example";
        ApiUrls.checkUrl = CHECK_URL;
        hall.finish();
        NewProcess.end();
    }

    /**
     * Each element is cast to T without a check, so a wrong element type shows up as a
     * ClassCastException inside f. The tests use it to project model lists to names or ids for
     * list equality.
     */
    static <T> List<Object> map(List<?> list, Function<T, Object> f) {
        List<Object> out = new ArrayList<>();
        for (Object o : list) {
            out.add(f.apply((T) o));
        }
        return out;
    }

    /**
     * Gathers the code of every Result whose title matches the action and sorts them ascending, so
     * two replies arriving in either order compare the same, e.g. [0, 2].
     */
    private List<Integer> codes(String action) {
        List<Integer> out = new ArrayList<>();
        for (Result r : results) {
            if (action.equals(r.getTitle())) {
                out.add(r.getCode());
            }
        }
        out.sort(null);
        return out;
    }

    /** Waits for the Result of each action to reach the page. */
    private void await(String... actions) throws InterruptedException {
        // Returns true once each named action has at least one Result, and later replies for the
        // same action are not waited for. With no actions it is true at once.
        Start.until(() -> {
            for (String action : actions) {
                if (codes(action).isEmpty()) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void recommendedGamesOfTheHome() throws Exception {
        api.getRecommendGame(2);
        await("get_re_games");
        AppConfig home = GameDataManager.getInstance().getHomeData();
        // the banners open a game's detail (type 1, the id as value)
        assertEquals(Arrays.asList("Sky Runner", "Drift King", "Ice Hockey Pro"), map(home.getBlockedApps(), (AppEntry e) -> e.getName()));
        // For banners the game's id is carried in the icon URL field, so Drift King's id arrives
        // as "8".
        assertEquals("8", ((AppEntry) home.getBlockedApps().get(1)).getIconUrl());
        // one row per category: its header, then its most downloaded games
        List<?> racing = (List<?>) home.getRecentApps().get(1);
        assertEquals(Arrays.asList("Racing", "Drift King", "Night Racer", "Kart Mania", "Turbo Bikes", "Road Fury"),
                map(racing, (MatchRange m) -> m.hint));
        // The home data is written to configStore slot 2 asynchronously, so the test waits for it
        // rather than reading it once.
        Start.until(() -> hall.configStore.getValue(2).contains("Boxing Champ"));
        assertTrue(hall.configStore.getValue(2).contains("Boxing Champ"));
    }

    @Test
    public void deviceIdentityIsPosted() throws Exception {
        // The post is judged finished when the state moves from 1 to 2, so it is set to 1 first.
        DeviceModeState.userState = 1;
        api.getRawRequest(UserInfo.getInstance().toJson());
        Start.until(() -> DeviceModeState.userState == 2);
        assertEquals(2, DeviceModeState.userState);
        String sent = null;
        // The server's request list is copied before it is scanned. If several requests match, the
        // last one is the one decoded.
        for (String r : new ArrayList<>(StandInServer.requests)) {
            if (r.contains("action=post_userinfo&data=")) {
                // Skips the six characters of "&data=" and URL-decodes the rest, which is the
                // posted user JSON.
                sent = URLDecoder.decode(r.substring(r.indexOf("&data=") + 6), "UTF-8");
            }
        }
        JSONObject user = new JSONObject(sent);
        assertEquals("1.0", user.getString("ver"));
        assertEquals(Arrays.asList(1, 2), Arrays.asList(user.getInt("device"), user.getInt("type")));
        assertTrue(user.has("mac") && user.has("platform"));
    }

    @Test
    public void categoriesAndTvCategories() throws Exception {
        api.getCategoryInfo(2);
        api.getCategoryDetail(2);
        await("get_category_info", "get_category_tvgames");
        // Slot 3 holds the categories and slot 8 the TV categories; both are written after the
        // replies are parsed.
        Start.until(() -> hall.configStore.getValue(3).contains("Sports") && hall.configStore.getValue(8).contains("Shooter"));
        GameDataManager data = GameDataManager.getInstance();
        // the server's categories, then the hall's own "latest" entry
        assertEquals(Arrays.asList(1, 2, 3, -100), map(data.getCategoryList(), (NamedItem c) -> c.getId()));
        assertEquals("Racing", data.getCategoryName(2));
        assertEquals(Arrays.asList(11, 12), map(data.getTvCategoryList(), (NamedItem c) -> c.getId()));
        // kept for the next start
        assertTrue(hall.configStore.getValue(3).contains("Sports"));
        assertTrue(hall.configStore.getValue(8).contains("Shooter"));
    }

    @Test
    public void gameListsArePagedPerCategory() throws Exception {
        // Racing, most downloaded first, page 2 of 2 a page; catid 1 with listtype 2 is "latest"
        api.getGameList(2, 2, 15, 1, 2, 2);
        // Catid 1 with listtype 2 is stored under the key -100, the id the hall appends to the
        // category list.
        api.getGameList(2, 1, 15, 2, 1, 8);
        api.getGameListByType(2, 11, 15, 0, 1, 3);
        GameDataManager data = GameDataManager.getInstance();
        Start.until(() -> data.gameLists.containsKey(2) && data.gameLists.containsKey(-100) && data.tvGameLists.containsKey(11));
        // The Racing list keeps one ListPage per page number. Page 2 at two games a page holds the
        // third and fourth games, Kart Mania and Turbo Bikes.
        ListPage racing = (ListPage) ((SettingsCache) data.gameLists.get(2)).values.get(2);
        assertEquals(Arrays.asList("Kart Mania", "Turbo Bikes"), map(racing.getItems(), (PageItem g) -> g.getName()));
        assertEquals(6, racing.getPageIndex());
        ListPage latest = (ListPage) ((SettingsCache) data.gameLists.get(-100)).values.get(1);
        assertEquals("Tank Storm", ((PageItem) latest.getItems().get(0)).getName());
        // Category 11's first page at three games a page.
        ListPage tv = (ListPage) ((SettingsCache) data.tvGameLists.get(11)).values.get(1);
        assertEquals(Arrays.asList("Night Racer", "Kart Mania", "Road Fury"), map(tv.getItems(), (PageItem g) -> g.getName()));
    }

    @Test
    public void gameDetailAndUnknownGame() throws Exception {
        api.getGameDetail(2, 8);
        api.getGameDetail(2, 99);
        // Both replies share the action name, so the wait is for two codes; await would return
        // after the first.
        Start.until(() -> codes("get_game_detail").size() == 2);
        GameProfile detail = (GameProfile) GameDataManager.getInstance().getGameDetails().get(8);
        assertEquals("Drift King", detail.getName());
        // The description carries the package name, and the summary the download address built on
        // the default host.
        assertEquals("com.example.driftking", detail.getDescription());
        assertEquals("http://www.vendor.example/download/com.example.driftking.apk", detail.getSummary());
        assertEquals(129.6, detail.getScore(), 0.001);
        assertEquals(Arrays.asList("Road Fury", "Kart Mania", "Desert Rally", "Night Racer", "Turbo Bikes"),
                map(detail.getActions(), (ProfileOption o) -> o.getValue()));
        // the server's error code reaches the page under the action's name
        assertEquals(Arrays.asList(0, 2), codes("get_game_detail"));
    }

    @Test
    public void rankingsHotSearchAndSearch() throws Exception {
        api.getTopList(2);
        api.getHotSearch(2);
        api.getSearchGame(2, "ra");
        await("get_top_list", "get_hot_search", "get_search_game");
        GameDataManager data = GameDataManager.getInstance();
        // Each top list entry has a name and its games as children.
        List<?> tops = data.getTopListData().getEntries();
        assertEquals(Arrays.asList("Most downloaded", "Best rated"), map(tops, (CatalogEntry e) -> e.getName()));
        assertEquals("Drift King", ((EntryItem) ((CatalogEntry) tops.get(0)).getChildren().get(0)).getTitle());
        assertEquals(8, ((CatalogEntry) tops.get(1)).getChildren().size());
        // Hot search keeps the 18 items the server returns.
        assertEquals(18, data.getHotSearchData().getItems().size());
        assertEquals(Arrays.asList("Ninja Trail", "Robot Brawl", "Desert Rally", "Night Racer"),
                map(data.getSearchResultData().getItems(), (GroupItem g) -> g.getTitle()));
    }

    @Test
    public void collectionsAndACollectionPage() throws Exception {
        api.getCollectionList(2);
        // Asks for collection 2, page 1, three games a page.
        api.getCollectionInfo(2, 2, 1, 3);
        await("get_collection_list", "get_collection_info");
        GameDataManager data = GameDataManager.getInstance();
        assertEquals(Arrays.asList("Play with friends", "Top racers"),
                map(data.getCollectionsData().getEntries(), (PageEntry e) -> e.getTitle()));
        // Collection pages are kept per collection id, then per page number.
        PagedResult page = (PagedResult) ((SettingsStore) data.collectionPages.get(2)).values.get(1);
        // The count is 4 while only three games came back, so it is not the length of this page.
        assertEquals(4, page.getCount());
        assertEquals(Arrays.asList("Road Fury", "Drift King", "Kart Mania"), map(page.getItems(), (PagedItem g) -> g.getName()));
    }

    @Test
    public void gameConfigIsAskedOnceThenCached() throws Exception {
        // Records every what this handler receives, independent of the shared results list.
        List<Integer> whats = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                whats.add(msg.what);
            }
        };
        api.checkGameConfig(handler, "com.example.tankstorm");
        api.checkGameConfig(handler, "com.example.skyrunner");
        Start.until(() -> !whats.isEmpty());
        // the other gets an error reply, which sends nothing
        Start.settle(1);
        // only the game with a config answers
        assertEquals(Arrays.asList(1), whats);
        // With the host offline the second ask for the same package can only be answered from the
        // cache; idling the looper is enough to deliver it.
        ApiUrls.host = "offline.example";
        api.checkGameConfig(handler, "com.example.tankstorm");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1, 1), whats);
    }

    @Test
    public void firstStartTipForTheDevice() throws Exception {
        List<Object> tips = new ArrayList<>();
        // What 0 carries the tip text in obj; any other what is recorded as a number so a failure
        // shows in the assertion.
        api.getFirstStartTip(2, "acme", "pad-1", new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                tips.add(msg.what == 0 ? msg.obj : msg.what);
            }
        });
        Start.until(() -> !tips.isEmpty());
        assertEquals(Arrays.asList("Connect your gamepad, then open the game."), tips);
    }

    @Test
    public void startImageIsKeptForTheNextStart() throws Exception {
        // the hall asked for it when it started
        Start.until(() -> !hall.configStore.getValue(6).isEmpty());
        // StartImage parses the string kept in slot 6 back into its date and image.
        StartImage stored = new StartImage(hall.configStore.getValue(6));
        assertEquals("2026-12-31", stored.getDate());
        assertEquals("http://www.vendor.example/img/app_logo.png", stored.getImage());
    }

    @Test
    public void failedRequestReachesThePageUnderItsAction() throws Exception {
        // An unreachable host makes the request fail, and its Result still reaches the page with
        // code 2.
        ApiUrls.host = "offline.example";
        api.getTopList(2);
        await("get_top_list");
        assertEquals(Arrays.asList(2), codes("get_top_list"));
    }

    @Test
    public void failedDomainCheckSwitchesTheHost() throws Exception {
        // the check is answered with an error: the backup domain
        ApiUrls.checkUrl = CHECK_URL + "_unknown";
        api.fetchGameList();
        // The host change happens on another path, so the test polls until it differs from the
        // default.
        Start.until(() -> !ApiUrls.host.equals("www.vendor.example"));
        assertEquals("www2.acme.example", ApiUrls.host);
        api.getTopList(2);
        await("get_top_list");
        // Requests made after the switch go to the backup domain and succeed with code 0.
        assertEquals(Arrays.asList(0), codes("get_top_list"));
        // the check gets no answer at all: the second backup domain
        ApiUrls.checkUrl = "http://offline.example/apiv3_2.php?action=check_url";
        api.fetchGameList();
        Start.until(() -> !ApiUrls.host.equals("www2.acme.example"));
        assertEquals("www2.vendor.example", ApiUrls.host);
    }
}
