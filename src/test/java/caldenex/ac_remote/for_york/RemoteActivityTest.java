/*
 * Robolectric tests of the York AC remote screen, checked through the IR codes it sends. setUp
 * copies the bundled remote database into the app's database path and registers a fake consumer IR
 * binder service that records each transmit in sent; tearDown removes that service and restores
 * SDK_INT. launch starts the activity for one model and waits until its data has loaded and its
 * loading dialog has closed. press clicks a view and compares sent with the codes that row() reads
 * from the same copied database, so the expected codes come from the database itself. Some tests
 * edit that database with sql() before launch, and others switch the activity to the LG or HTC
 * send paths.
 */
package caldenex.ac_remote.for_york;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.IConsumerIrService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.view.View;

import caldenex.ac_remote.for_york.caldenex_DBHelper.caldenex_MyDb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RemoteActivityTest {
    /**
     * Model names passed as the "acname" extra; row() also uses them as the fragment column of the
     * remote table.
     */
    static final String M1 = "York Model 1", M2 = "York Model 2";
    final Application app = RuntimeEnvironment.getApplication();
    /** Every transmit that reached the fake IR service, as "frequency:pattern". */
    final List<String> sent = new ArrayList<>();
    caldenex_Remote_Activity a;
    /**
     * Set by launch, so row() reads the codes of the model that is on screen.
     */
    String model;

    @Before
    public void setUp() {
        caldenex_MyDb db = new caldenex_MyDb(app);
        // Lets SQLiteOpenHelper create the database file and its folder before copyDataBase, whose
        // result must be true.
        db.getReadableDatabase();
        assertTrue(db.copyDataBase(app));
        db.close();
        // ConsumerIrManager calls now reach this stub, which records the frequency and the
        // comma-joined pattern: 38000 with {9000,4500} is stored as "38000:9000,4500". The carrier
        // frequencies are read in pairs, so {30000, 60000} is one range from 30000 to 60000 Hz.
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, new IConsumerIrService.Stub() {
            @Override public boolean hasIrEmitter() { return true; }
            @Override public void transmit(String pkg, int freq, int[] pattern) {
                sent.add(freq + ":" + Arrays.stream(pattern).mapToObj(String::valueOf).collect(Collectors.joining(",")));
            }
            @Override public int[] getCarrierFrequencies() { return new int[]{30000, 60000}; }
        });
    }

    @After
    public void tearDown() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(ShadowServiceManager.class, "binderServices")).remove(Context.CONSUMER_IR_SERVICE);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", RuntimeEnvironment.getApiLevel());
    }

    /**
     * Polls up to 1000 times, idling the main looper each round so that work posted from
     * background threads runs, and sleeps 10 ms between rounds, which gives about 10 s before the
     * AssertionError.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    void launch(String type, String model) throws InterruptedException {
        this.model = model;
        a = Robolectric.buildActivity(caldenex_Remote_Activity.class, new Intent(app, caldenex_Remote_Activity.class)
                .putExtra("type", type).putExtra("brand", "York").putExtra("acname", model)).setup().get();
        // Waits until the codes are loaded and the loading dialog is gone, then clears sent so
        // that nothing sent at start-up counts toward later press checks.
        waitUntil(() -> a.data != null && !a.dialog.isShowing());
        sent.clear();
    }

    SQLiteDatabase db() {
        // Opens the copied file read-write on its own connection; each caller closes it with
        // try-with-resources.
        return SQLiteDatabase.openDatabase(app.getDatabasePath(caldenex_MyDb.DBNAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    void sql(String sql, String... args) {
        try (SQLiteDatabase d = db()) { d.execSQL(sql, args); }
    }

    /** {frequency, main_frame} of one button of the current model, read from the copied DB. */
    String[] row(String button) {
        // Selects by model, brand and button name; the assertion names the button when its row is
        // missing.
        try (SQLiteDatabase d = db(); Cursor c = d.rawQuery("SELECT frequency, main_frame FROM remote WHERE fragment=? AND brand=? AND button_fragment=?",
                new String[]{model, "York", button})) {
            assertTrue(button, c.moveToFirst());
            // The pair matches the fake service's record once joined with ":", because main_frame
            // is already comma-separated, e.g. {"38000","9000,4500"} gives "38000:9000,4500".
            return new String[]{c.getString(0), c.getString(1)};
        }
    }

    /** Clicks a view and checks that exactly the given buttons' codes were transmitted, in order. */
    void press(int id, String... buttons) {
        sent.clear();
        a.findViewById(id).performClick();
        // Runs the posted sends before comparing; a press with no buttons listed expects that
        // nothing was sent.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> expected = new ArrayList<>();
        for (String b : buttons) expected.add(String.join(":", row(b)));
        assertEquals(expected, sent);
    }

    /** Presses down from 24 until the count would reach {@code to}; the count never goes below floor. */
    void stepDown(int to, int floor) {
        // The loop starts at 23 because the count starts at 24. At the floor the press sends the
        // floor code again: stepDown(15, 16) sends T_23 to T_16 and then T_16 once more, leaving
        // the count at 16. The last check holds only when to is at most floor.
        for (int t = 23; t >= to; t--) {
            int n = Math.max(t, floor);
            press(R.id.btn_down_lay, "T_" + n);
            assertEquals(String.valueOf(n), a.degree.getText().toString());
        }
        assertEquals(floor, a.Tempcount);
    }

    @Test
    public void buttonsSendTheirCodesThroughConsumerIr() throws Exception {
        launch("All", M1);
        // While the remote is off these buttons send nothing and the count stays at 24.
        for (int id : new int[]{R.id.button_5, R.id.button_2, R.id.button_6, R.id.btn_up_lay, R.id.btn_down_lay}) press(id);
        assertEquals(24, a.Tempcount);

        // Powering on sends two codes: PowerOn first, then the current temperature.
        press(R.id.button_1, "PowerOn", "T_24");
        assertEquals(View.VISIBLE, a.degree_lay.getVisibility());
        // Confirms the 38000 frequency stored in the database is the one the fake service records.
        assertEquals("38000", row("PowerOn")[0]);
        // The arrow images inside the up and down layouts step the temperature too.
        press(R.id.button_3, "T_25");
        press(R.id.button_4, "T_24");
        // Each press moves to the next of the four modes; in the database, Cool is sent as the
        // T_18 code.
        String[][] modes = {{"T_18", "Mode Cool"}, {"Mode_Fan", "Mode Fan"}, {"Mode_Heat", "Mode Heat"}, {"Mode_Auto", "Mode Auto"}};
        for (String[] m : modes) {
            press(R.id.button_5, m[0]);
            assertEquals(m[1], a.textMode.getText().toString());
        }
        String[][] fans = {{"FAN_LOW", "Low"}, {"FAN_MED", "Medium"}, {"FAN_HIGH", "High"}, {"FAN_AUTO", "Auto"}};
        for (String[] f : fans) {
            press(R.id.button_2, f[0]);
            assertEquals(f[1], a.speed_mode.getText().toString());
        }
        // Swing alternates between two codes.
        press(R.id.button_6, "swing1");
        press(R.id.button_6, "swing2");
        press(R.id.button_6, "swing1");

        // The count is back at 24 after the arrow presses, so this walks down to 16, with one
        // extra T_16.
        stepDown(15, 16);
        for (int t = 17; t <= 30; t++) {
            press(R.id.btn_up_lay, "T_" + t);
            assertEquals(String.valueOf(t), a.degree.getText().toString());
        }
        // At 30 an up press sends nothing, while at the bottom a down press repeats the floor
        // code.
        press(R.id.btn_up_lay);
        assertEquals(30, a.Tempcount);

        press(R.id.button_1, "PowerOff");
        assertFalse(a.isOn);
        assertEquals(View.INVISIBLE, a.degree_lay.getVisibility());
        // Power on again starts from the shown 24, not from the last count.
        press(R.id.button_1, "PowerOn", "T_24");
        assertEquals("24", a.degree.getText().toString());
        press(R.id.btn_up_lay, "T_25");
    }

    @Test
    public void loadingARemoteClosesEveryCursor() {
        // Collects every cursor that the factory below creates.
        List<Cursor> cursors = new ArrayList<>();
        caldenex_MyDb myDb = new caldenex_MyDb(app);
        // Swaps in a database opened with a recording cursor factory, so every cursor that
        // getAllData and getAllFavData create can be checked; the isEmpty check ensures they did
        // query.
        ReflectionHelpers.setField(myDb, "mDatabase", SQLiteDatabase.openDatabase(app.getDatabasePath(caldenex_MyDb.DBNAME).getPath(),
                (d, driver, table, query) -> { Cursor c = new SQLiteCursor(driver, table, query); cursors.add(c); return c; }, SQLiteDatabase.OPEN_READWRITE));
        myDb.getAllData("York", M1);
        myDb.getAllFavData("York", M1);
        assertFalse(cursors.isEmpty());
        for (Cursor c : cursors) assertTrue(c.isClosed());
    }

    @Test
    public void favouriteRemoteStepsDownTo16AndSendsFanMode() throws Exception {
        launch("All", M2);
        // Marks M2 as a favourite and waits for the save to finish, so the relaunch below can open
        // it with type "Fav".
        a.findViewById(R.id.btn_fav).performClick();
        waitUntil(() -> a.isFav && !a.dialog.isShowing());

        launch("Fav", M2);
        assertTrue(a.isFav);
        press(R.id.button_1, "PowerOn", "T_24");
        // to equals the floor here, so there is no repeated code: T_23 to T_16 are each sent once.
        stepDown(16, 16);
        press(R.id.button_5, "T_18");
        press(R.id.button_5, "Mode_Fan");
    }

    @Test
    public void modelWithout16And17StopsAt18() throws Exception {
        // With T_16 and T_17 gone, the lowest code is T_18: stepDown(17, 18) sends T_23 to T_18,
        // then T_18 again, and the count stays at 18.
        sql("DELETE FROM remote WHERE fragment=? AND button_fragment IN ('T_16','T_17')", M1);
        launch("All", M1);
        press(R.id.button_1, "PowerOn", "T_24");
        stepDown(17, 18);
    }

    @Test
    public void codeThatIsNotNumbersSendsNothingAndScreenGoesOn() throws Exception {
        // Makes the FAN_LOW frame non-numeric: that press sends nothing but still shows Low, and
        // the next press sends FAN_MED as usual.
        sql("UPDATE remote SET main_frame='9000,abc' WHERE fragment=? AND button_fragment='FAN_LOW'", M1);
        launch("All", M1);
        press(R.id.button_1, "PowerOn", "T_24");
        press(R.id.button_2);
        assertEquals("Low", a.speed_mode.getText().toString());
        press(R.id.button_2, "FAN_MED");
    }

    @Test
    public void lgRouteSendsThroughTheBlaster() throws Exception {
        // The LGIRst2 flag in "spwremote" selects the LG route. With the fake service present,
        // mIR_ready is true, IRb is false and the codes still reach the service.
        app.getSharedPreferences("spwremote", Context.MODE_PRIVATE).edit().putBoolean("LGIRst2", true).commit();
        launch("All", M1);
        assertTrue(a.mIR_ready);
        assertFalse(a.IRb);
        press(R.id.button_1, "PowerOn", "T_24");
    }

    @Test
    public void lgRouteWithoutABlasterStillOpensTheRemote() throws Exception {
        // With the IR service removed, power still switches the remote on, and press asserts that
        // nothing was transmitted.
        tearDown(); // no IR service, so no blaster
        app.getSharedPreferences("spwremote", Context.MODE_PRIVATE).edit().putBoolean("LGIRst2", true).commit();
        launch("All", M1);
        press(R.id.button_1);
        assertTrue(a.isOn);
    }

    @Test
    public void htcRouteSendsCarrierCyclesToTheCirService() throws Exception {
        // The HTC manufacturer together with API level 22 selects the HTC route; tearDown resets
        // SDK_INT.
        ShadowBuild.setManufacturer("HTC");
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        List<Integer> whats = new ArrayList<>();
        List<caldenex_HtcFirerData> commands = new ArrayList<>();
        // Acts as the HTC CIR service, recording every message code; code 4 carries a
        // caldenex_HtcFirerData under key_command.
        Handler service = new Handler(Looper.getMainLooper()) {
            @Override public void handleMessage(Message m) {
                whats.add(m.what);
                if (m.what == 4) commands.add((caldenex_HtcFirerData) m.getData().getSerializable(caldenex_FirerControl.key_command));
            }
        };
        // Binding to this component name hands the activity the messenger's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.htc.cirmodule", "com.htc.cirmodule.CIRControlService"), new Messenger(service).getBinder());
        launch("All", M1);
        waitUntil(() -> whats.contains(1));

        press(R.id.button_1);
        waitUntil(() -> commands.size() == 2);
        String[] buttons = {"PowerOn", "T_24"};
        for (int i = 0; i < 2; i++) {
            caldenex_HtcFirerData cmd = commands.get(i);
            assertEquals(38000, cmd.getFrequency());
            assertEquals(1, cmd.getRepeatCount());
            // Converts each microsecond duration into carrier cycles at 38 kHz: 9000 µs gives
            // round(9000 × 38000 / 1e6) = 342.
            int[] cycles = Arrays.stream(row(buttons[i])[1].split(",")).mapToInt(s -> (int) Math.round(Integer.parseInt(s) * 38000 / 1e6)).toArray();
            assertArrayEquals(cycles, cmd.getFrame());
        }
    }
}
