/*
 * Robolectric tests that walk the list screens over the copied asset database: from home to the
 * model list, the brand search, the favourite toggle, and the database helper's reads and
 * favourite copies. Helpers lay out each RecyclerView at 1080x1920 so rows exist as views. They
 * tap real rows after the double-tap guard, and they poll the main looper while AsyncTasks run on
 * worker threads. Statics are reset before each test because they outlive activities.
 */
package caldenex.ac_remote.for_york;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import caldenex.ac_remote.for_york.caldenex_Adapter.caldenex_AcList_Adapter;
import caldenex.ac_remote.for_york.caldenex_DBHelper.caldenex_MyDb;
import caldenex.ac_remote.for_york.caldenex_Modal.caldenex_AcCodes_All;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void resetStatics() {
        // Static ad counters, the refresh flag and the preloaded ad outlive every activity, so
        // they are reset here. preload_intertial at "11" makes MyUtils.loadInterstitial return at
        // once.
        caldenex_AcList_Adapter.mainAdFlag = 0;
        caldenex_FavList.isRefresh = false;
        MyUtils.interstitialAd = null;
        caldenex_splash_screen.startAdFlagOnline = "1";
        caldenex_splash_screen.alloption_intertial = "11";
        caldenex_splash_screen.home_intertial = "11";
        caldenex_splash_screen.preload_intertial = "11";
    }

    /** Runs the main looper (background AsyncTasks run on real threads) until cond holds, or fails after ~10 s. */
    static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    /** Copies the asset DB the way the screens do. */
    void copyDb() {
        // Opens the database once before copying, as the screens do, and requires the copy to
        // report success.
        caldenex_MyDb db = new caldenex_MyDb(app);
        db.getReadableDatabase();
        assertTrue(db.copyDataBase(app));
        db.close();
    }

    void sql(String statement) {
        // Opens the copied database file directly in read/write mode, so a test can change rows
        // that the screens and the helper then read.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(caldenex_MyDb.DBNAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL(statement);
        db.close();
    }

    static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // An exact 1080x1920 measure and layout creates the row views; without it
        // findViewHolderForAdapterPosition has nothing to return.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** The texts of the laid-out rows. */
    static List<String> rows(Activity a, int id) {
        RecyclerView rv = list(a, id);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(i);
            // Fails when a row lies outside the laid-out area, rather than quietly returning fewer
            // texts.
            assertNotNull("row " + i + " of " + rv.getAdapter().getItemCount() + " not on screen", row);
            texts.add(((TextView) row.itemView.findViewById(R.id.ac_item)).getText().toString());
        }
        return texts;
    }

    /** Taps a real row view (past the 1000 ms double-tap guard) and returns the screen it opened. */
    static Intent tapRow(Activity a, int id, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list(a, id).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ac_item).performClick();
        return started(a);
    }

    static Intent started(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off the shadow's queue, so each started intent
        // can be read only once.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        return next;
    }

    static void assertOpens(Intent intent, Class<?> target, String... extras) {
        assertEquals(target.getName(), intent.getComponent().getClassName());
        // Extras come as key and value pairs: ("acname", "York") checks that the acname extra
        // equals York.
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i], extras[i + 1], intent.getStringExtra(extras[i]));
        }
    }

    static caldenex_Remote_Activity loadedRemote(Intent intent) throws InterruptedException {
        caldenex_Remote_Activity remote = Robolectric.buildActivity(caldenex_Remote_Activity.class, intent).setup().get();
        // The remote counts as loaded once its data is set and its loading dialog exists and has
        // closed.
        waitFor("remote data", () -> remote.data != null && remote.dialog != null && !remote.dialog.isShowing());
        return remote;
    }

    static caldenex_FavList loadedFavList() throws InterruptedException {
        caldenex_FavList fav = Robolectric.buildActivity(caldenex_FavList.class).setup().get();
        // The list counts as loaded once its loading dialog exists and has closed.
        waitFor("favourites list", () -> fav.dialog != null && !fav.dialog.isShowing());
        return fav;
    }

    /** Clicks btn_fav; checks the dialog it shows, then waits for CopyData to finish. */
    static void toggleFav(caldenex_Remote_Activity remote, int expectedBackground) throws InterruptedException {
        remote.findViewById(R.id.btn_fav).performClick();
        assertTrue(remote.dialog.isShowing());
        // The dialog background shows which way the toggle went: save when adding, removing when
        // taking away.
        assertEquals(expectedBackground, shadowOf(remote.dialog.findViewById(R.id.layout_main).getBackground()).getCreatedFromResId());
        waitFor("CopyData", () -> !remote.dialog.isShowing());
    }

    @Test
    public void startShowsOneRowPerModelAndOpensItsRemote() throws Exception {
        caldenex_Home_Activity home = Robolectric.buildActivity(caldenex_Home_Activity.class).setup().get();
        // Drains any activities started while home was created, so started() later sees the start
        // button's own intent.
        while (shadowOf(home).getNextStartedActivity() != null) { }
        // Two seconds pass first so the click clears the double-tap guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.findViewById(R.id.start_btn).performClick();
        Intent toSub = started(home);
        assertOpens(toSub, caldenex_Subcategory.class, "acname", "York");

        caldenex_Subcategory sub = Robolectric.buildActivity(caldenex_Subcategory.class, toSub).setup().get();
        RecyclerView rv = sub.findViewById(R.id.list_Remote_Componey1);
        waitFor("remote rows", () -> rv.getAdapter().getItemCount() > 0);
        // A further ~200 ms of idling lets the list finish updating after the first rows appear.
        for (int i = 0; i < 20; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
        // The asset database holds two York models, and each is shown as one row.
        assertEquals(Arrays.asList("York Model 1", "York Model 2"), rows(sub, R.id.list_Remote_Componey1));
        assertEquals("York AC Remotes", ((TextView) sub.findViewById(R.id.Label_Ac)).getText().toString());

        // Row 1 is the second model, so its remote opens with type All and that model's name.
        assertOpens(tapRow(sub, R.id.list_Remote_Componey1, 1), caldenex_Remote_Activity.class,
                "type", "All", "brand", "York", "acname", "York Model 2");
    }

    @Test
    public void homeOpensBrandAndFavouriteLists() {
        caldenex_Home_Activity home = Robolectric.buildActivity(caldenex_Home_Activity.class).setup().get();
        // Drains startup intents so each started() call reads the intent of the button just
        // clicked.
        while (shadowOf(home).getNextStartedActivity() != null) { }
        home.findViewById(R.id.brand_btn).performClick();
        assertOpens(started(home), caldenex_ListActivity.class);
        home.findViewById(R.id.fav_btn).performClick();
        assertOpens(started(home), caldenex_FavList.class);
    }

    @Test
    public void brandListFiltersLiterallyAndOpensTheBrand() throws Exception {
        copyDb();
        // A second brand makes the search filter observable.
        sql("INSERT INTO brand VALUES ('Daikin')");
        caldenex_ListActivity brands = Robolectric.buildActivity(caldenex_ListActivity.class).setup().get();
        int rv = R.id.list_Remote_Componey;
        waitFor("brand rows", () -> brands.<RecyclerView>findViewById(rv).getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Daikin", "York"), rows(brands, rv));

        View search = brands.findViewById(R.id.lay_Search), bar = brands.findViewById(R.id.tool2_bar);
        EditText et = brands.findViewById(R.id.Et1);
        brands.findViewById(R.id.btn_search).performClick();
        assertEquals(View.VISIBLE, search.getVisibility());
        assertEquals(View.GONE, bar.getVisibility());

        // Matching ignores case: "yo" keeps York and "DAI" keeps Daikin.
        et.setText("yo");
        assertEquals(Arrays.asList("York"), rows(brands, rv));
        et.setText("DAI");
        assertEquals(Arrays.asList("Daikin"), rows(brands, rv));
        // A dot matches no brand, so the filter treats the text literally rather than as a
        // pattern.
        et.setText(".");
        assertEquals(Arrays.asList(), rows(brands, rv));
        // Empty text restores every row.
        et.setText("");
        assertEquals(Arrays.asList("Daikin", "York"), rows(brands, rv));

        et.setText("yo");
        // Hide clears the text, swaps the search bar back for the toolbar and lists every brand
        // again.
        brands.findViewById(R.id.hide_btn).performClick();
        assertEquals("", et.getText().toString());
        assertEquals(View.GONE, search.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(Arrays.asList("Daikin", "York"), rows(brands, rv));

        // After the reset, row 1 is York, which opens its model list.
        assertOpens(tapRow(brands, rv, 1), caldenex_Subcategory.class, "acname", "York");
    }

    @Test
    public void favToggleAddsTheModelOnceAndRemovesIt() throws Exception {
        copyDb();
        caldenex_Remote_Activity remote = loadedRemote(new Intent(app, caldenex_Remote_Activity.class)
                .putExtra("type", "All").putExtra("brand", "York").putExtra("acname", "York Model 1"));
        // On a freshly copied database the model is not yet a favourite.
        assertFalse(remote.isFav);
        toggleFav(remote, R.drawable.save);
        assertTrue(remote.isFav);

        caldenex_FavList fav = loadedFavList();
        assertEquals(Arrays.asList("York Model 1"), rows(fav, R.id.list_Remote_Componey3));
        // A favourite row opens its remote with type Fav instead of All.
        Intent toRemote = tapRow(fav, R.id.list_Remote_Componey3, 0);
        assertOpens(toRemote, caldenex_Remote_Activity.class, "type", "Fav", "brand", "York", "acname", "York Model 1");

        caldenex_Remote_Activity favRemote = loadedRemote(toRemote);
        assertTrue(favRemote.isFav);
        // Toggling on the favourite remote removes the model, and the reloaded list is empty.
        toggleFav(favRemote, R.drawable.removing);
        assertFalse(favRemote.isFav);
        assertEquals(Arrays.asList(), rows(loadedFavList(), R.id.list_Remote_Componey3));
    }

    @Test
    public void dbReadsCodesFallsBackForMissingTemperaturesAndManagesFavourites() {
        copyDb();
        caldenex_MyDb db = new caldenex_MyDb(app);
        // Reads Model 1's codes from the remote table; its fan code is at 38000 Hz and begins with
        // the listed timings.
        caldenex_AcCodes_All all = db.getAllData("York", "York Model 1");
        assertNotNull("Fan", all.getFan());
        assertEquals("38000", all.getFan().getFrequency());
        assertTrue(all.getFan().getIrCode().startsWith("9000,4500,560,560"));

        // copyDataFav makes isAvailable true and gives the Fav table the same frequency for the
        // fan and for both lowest temperatures.
        assertFalse(db.isAvailable("York Model 1"));
        db.copyDataFav("York Model 1", "York");
        assertTrue(db.isAvailable("York Model 1"));
        caldenex_AcCodes_All fav = db.getAllFavData("York", "York Model 1");
        assertNotNull("Fav Fan", fav.getFan());
        assertEquals("38000", fav.getFan().getFrequency());
        assertEquals("38000", fav.getCool_Temp_16().getFrequency());
        assertEquals("38000", fav.getCool_Temp_17().getFrequency());

        // With Model 2's T_16 and T_17 rows deleted, both the remote read and the copied Fav read
        // give NoFrequency for cool 16 instead of failing.
        sql("DELETE FROM remote WHERE fragment='York Model 2' AND button_fragment IN ('T_16','T_17')");
        db.copyDataFav("York Model 2", "York");
        assertEquals("NoFrequency", db.getAllData("York", "York Model 2").getCool_Temp_16().getFrequency());
        assertEquals("NoFrequency", db.getAllFavData("York", "York Model 2").getCool_Temp_16().getFrequency());

        // Unpair reports true once it removes Model 1 and leaves Model 2 in place, then reports
        // false when there is nothing left to remove.
        assertTrue(db.Unpair("York Model 1", "York"));
        assertFalse(db.isAvailable("York Model 1"));
        assertTrue(db.isAvailable("York Model 2"));
        assertFalse(db.Unpair("York Model 1", "York"));
        db.close();
    }
}
