/*
 * Gives read and write access to a prebuilt SQLite file of air-conditioner IR codes that
 * copyDataBase copies from the app assets into the databases folder before any query runs. Lookups
 * go through mDatabase, a read-write connection that openDatabase opens lazily and then reuses.
 * Favourite inserts and deletes go through the helper's own getWritableDatabase connection
 * instead. getAllData and getAllFavData call getAll or getAllFav once per remote button and pack
 * each frequency/data pair into one caldenex_AcCodes_All object. Favourites are rows that
 * copyDataFav copies from remote into Fav and Unpair removes, and isAvailable tells whether a
 * fragment is already saved.
 */
package caldenex.ac_remote.for_york.caldenex_DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import caldenex.ac_remote.for_york.caldenex_Modal.caldenex_AcCodes;
import caldenex.ac_remote.for_york.caldenex_Modal.caldenex_AcCodes_All;
import caldenex.ac_remote.for_york.caldenex_Modal.caldenex_PairIr;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The helper is version 1 with empty onCreate and onUpgrade, so it creates no tables; remote,
 * brand and Fav are read but never created here and must come from the copied asset file.
 */
public class caldenex_MyDb extends SQLiteOpenHelper {
    public static final String DBNAME = "ACLOCAL.sqlite";
    /**
     * Static and rewritten by every constructor call, so all instances share the directory
     * computed last; copyDataBase writes into it.
     */
    public static String DBLOCATION;
    private Context context;
    /**
     * Connection used by the query methods; once openDatabase has opened it, later calls reuse it
     * while it stays open.
     */
    private SQLiteDatabase mDatabase;
    public caldenex_MyDb(Context context)
    {
        super(context,DBNAME,null,1);
        DBLOCATION = context.getApplicationInfo().dataDir + "/databases/";
        this.context = context;
    }

    public void openDatabase()
    {
        String dbPath = context.getDatabasePath(DBNAME).getPath();
        // Returns early while the connection is live, so each query method can call this first; a
        // closed or never-opened connection is replaced by a new one.
        if (mDatabase != null && mDatabase.isOpen()) {
            return;
        }
        // Opened directly rather than through SQLiteOpenHelper, so onOpen and its WAL setting do
        // not run for this connection; without CREATE_IF_NECESSARY this throws if the file has not
        // been copied yet.
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
    /**
     * Runs only for connections obtained through getReadableDatabase or getWritableDatabase, which
     * in this class are the ones copyDataFav and Unpair use.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Disable Write-Ahead Logging
        db.disableWriteAheadLogging();
    }
    /**
     * Opens mDatabase if needed and returns every remote row for the brand in the order SQLite
     * yields them; an unknown brand gives an empty list, not null.
     */
    public List<caldenex_AcCodes> getCode(String brand){
        //this function return a list of the ir codes according to there main brands for the sub brands.
        List<caldenex_AcCodes> list = new ArrayList<>();
        openDatabase();
        String query = "SELECT * FROM remote WHERE brand=?";
        Log.e("QUERY",query);
        Cursor cursor = mDatabase.rawQuery(query,new String[]{brand});
        Log.e("DATABASE","LIST PICKED"+cursor.getCount());
        while (cursor.moveToNext())
        {
            // Reads columns by position, the first as an int and the next six as strings, so the
            // remote table's column order must match the caldenex_AcCodes constructor.
            list.add(new caldenex_AcCodes(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6)));
        }
        cursor.close();
        return list;
    }
    /**
     * Opens mDatabase if needed; an empty brand table gives an empty list.
     */
    public List<String> getBrand(){
        //this function return a list of all the main brands
        List<String> list = new ArrayList<>();
        openDatabase();
        String query = "SELECT * FROM brand";
        Log.e("QUERY",query);
        Cursor cursor = mDatabase.rawQuery(query,null);
        Log.e("DATABASE","LIST PICKED"+cursor.getCount());
        while (cursor.moveToNext())
        {
            // Keeps only the first column of each brand row, in unspecified order since the query
            // has no ORDER BY.
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }
    /**
     * Must succeed before the first openDatabase call, since that call cannot create the file. Any
     * exception, such as a missing databases folder that FileOutputStream does not create, makes
     * it return false.
     */
    public boolean copyDataBase(Context context) {
        try {
            InputStream myInput = context.getAssets().open(DBNAME);
            // The copy is only found later if this path is the same file that openDatabase gets
            // from getDatabasePath.
            String outFileName = DBLOCATION+ DBNAME;
            OutputStream myOutput = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1024-byte chunks until read returns -1 at end of stream; FileOutputStream
            // truncates any file already at the target, so a second copy replaces the database.
            while ((length = myInput.read(buffer))>0){
                myOutput.write(buffer, 0, length);
            }

            //Close the output stream
            myOutput.flush();
            myOutput.close();
            myInput.close();
            return true;

        } catch (Exception e) {
            e.getStackTrace();
        }
        return false;
    }
    /**
     * Each setter below gets one getAll result, so any button with no matching row leaves its
     * field null, except T_16 and T_17, which get the NoFrequency placeholder.
     */
    public caldenex_AcCodes_All getAllData(String brand, String fragment){
        // collects the codes of every button into one object

        caldenex_AcCodes_All acCodes = new caldenex_AcCodes_All();

        // The keys are compared exactly with button_fragment, so they must match the stored names;
        // only swing1, swing2 and T_16 to T_30 also have looser matches inside getAll.
        acCodes.setOff(getAll(brand,fragment,"PowerOff"));
        acCodes.setOn(getAll(brand,fragment,"PowerOn"));
        acCodes.setCool(getAll(brand,fragment,"Mode_Cool"));
        acCodes.setHeat(getAll(brand,fragment,"Mode_Heat"));
        acCodes.setAuto(getAll(brand,fragment,"Mode_Auto"));
        acCodes.setFan(getAll(brand,fragment,"Mode_Fan"));
        acCodes.setFan_High(getAll(brand,fragment,"FAN_HIGH"));
        acCodes.setFan_Low(getAll(brand,fragment,"FAN_LOW"));
        acCodes.setFan_Medium(getAll(brand,fragment,"FAN_MED"));
        acCodes.setFan_Auto(getAll(brand,fragment,"FAN_AUTO"));
        acCodes.setSwing_1(getAll(brand,fragment,"swing1"));
        acCodes.setSwing_2(getAll(brand,fragment,"swing2"));
        // Temperatures 16 to 30 map to keys T_16 to T_30; getAll turns each into a pattern such as
        // '24%C' when the exact key finds nothing.
        acCodes.setCool_Temp_16(getAll(brand,fragment,"T_16"));
        acCodes.setCool_Temp_17(getAll(brand,fragment,"T_17"));
        acCodes.setCool_Temp_18(getAll(brand,fragment,"T_18"));
        acCodes.setCool_Temp_19(getAll(brand,fragment,"T_19"));
        acCodes.setCool_Temp_20(getAll(brand,fragment,"T_20"));
        acCodes.setCool_Temp_21(getAll(brand,fragment,"T_21"));
        acCodes.setCool_Temp_22(getAll(brand,fragment,"T_22"));
        acCodes.setCool_Temp_23(getAll(brand,fragment,"T_23"));
        acCodes.setCool_Temp_24(getAll(brand,fragment,"T_24"));
        acCodes.setCool_Temp_25(getAll(brand,fragment,"T_25"));
        acCodes.setCool_Temp_26(getAll(brand,fragment,"T_26"));
        acCodes.setCool_Temp_27(getAll(brand,fragment,"T_27"));
        acCodes.setCool_Temp_28(getAll(brand,fragment,"T_28"));
        acCodes.setCool_Temp_29(getAll(brand,fragment,"T_29"));
        acCodes.setCool_Temp_30(getAll(brand,fragment,"T_30"));

        return acCodes;
    }
    /**
     * Returns every Fav row of any brand or fragment and reads columns by position as getCode
     * does, so Fav must keep remote's first seven column positions.
     */
    public List<caldenex_AcCodes>getCodeFav(){
        // return a list of a item that is tagged as a favourite
        List<caldenex_AcCodes> list = new ArrayList<>();
        openDatabase();
        String query = "SELECT * FROM Fav ";
        Log.e("QUERY",query);
        Cursor cursor = mDatabase.rawQuery(query,null);
        Log.e("DATABASE","LIST PICKED"+cursor.getCount());
        while (cursor.moveToNext())
        {
            list.add(new caldenex_AcCodes(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6)));
        }
        cursor.close();
        return list;
    }
    /**
     * Builds the pair from the sixth and seventh columns of the first matching row, which the logs
     * show as frequency and data. Each query opens a cursor and closes it before the next one, and
     * a null result means no query found a usable row.
     */
    private caldenex_PairIr getAll(String brand,String fragment,String button){
        //this function return a pair of frequency and the data according to the buttons for the particular brand
        // and the sub brand of the brand
        openDatabase();
        String query =null;
        Cursor cursor = null;
        caldenex_PairIr pairIr = null;
        // The surrounding % lets LIKE accept any button_fragment containing swing1, and SQLite's
        // LIKE ignores ASCII case by default; the name check below then uses a case-sensitive
        // equals.
        if (button.equals("swing1")){
            query = "SELECT * FROM remote Where fragment =? AND brand=? AND button_fragment LIKE '%"+button+"%'";
            cursor = mDatabase.rawQuery(query,new String[]{fragment, brand});
            Log.e("DATABASE","LIST PICKED"+cursor.getCount());
            if (cursor.moveToNext()){
                // Only the first row is inspected, so if its third column holds another name the
                // pair stays null here even when a later row would match.
                if (cursor.getString(2).equals("ASwing") || cursor.getString(2).equals("SWING 1") || cursor.getString(2).equals("SwingHoizontal") || cursor.getString(2).equals("Swing")) {
                    pairIr = new caldenex_PairIr(cursor.getString(5), cursor.getString(6));
                }
            }
            cursor.close();
        } 
        if (button.equals("swing2")){
            query = "SELECT * FROM remote Where fragment =? AND brand=? AND button_fragment LIKE '%"+button+"%'";
            cursor = mDatabase.rawQuery(query,new String[]{fragment, brand});
            Log.e("DATABASE","LIST PICKED"+cursor.getCount());
            if (cursor.moveToNext()){
                // Swing is accepted for both swing1 and swing2, so a remote with a single swing
                // button fills both fields with the same code.
                if (cursor.getString(2).equals("MSwing") || cursor.getString(2).equals("SWING 2") || cursor.getString(2).equals("SwingVertical") || cursor.getString(2).equals("Swing")) {
                    pairIr = new caldenex_PairIr(cursor.getString(5), cursor.getString(6));
                }
            }
            cursor.close();
        } else {
            // Exact comparison, unlike the LIKE matches used for swings and for the temperature
            // patterns below.
            query = "SELECT * FROM remote Where fragment =? AND brand=? AND button_fragment='"+button+"'";
            cursor = mDatabase.rawQuery(query,new String[]{fragment, brand});
            Log.e("DATABASE","LIST PICKED"+cursor.getCount());
            if (cursor.moveToNext()){
                pairIr = new caldenex_PairIr(cursor.getString(5), cursor.getString(6));
                Log.e("hello","hii"+button+"      FREQUENCY "+cursor.getString(5)+"   DATA "+cursor.getString(6));
            }
            cursor.close();
        }
        if (pairIr==null){
            // fall back to temperature buttons named like "24°C"; other buttons repeat the last query
            switch (button){
                // Example: for T_16 with no row named exactly T_16, '16%C' matches a stored name
                // like 16°C, since % stands for any run of characters between the digits and the
                // final C.
                case "T_16":
                    query = "SELECT * FROM remote Where fragment =? AND brand=? AND button_fragment LIKE '16%C'";
                    break;
                case "T_17":
                    query = "SELECT * FROM remote Where fragment =? AND brand=? AND button_fragment LIKE '17%C'";
                    break;
                case "T_18":
                    query = "SELECT * FROM remote Where fragment =? AND brand=? AND button_fragment LIKE '18%C'";
                    break;
                case "T_19":
                    query = "SELECT * FROM remote Where fragment =? AND brand=? AND button_fragment LIKE '19%C'";
                    break;
                case "T_20":
                    query = "SELECT * FROM remote Where fragment =? AND brand=? AND button_fragment LIKE '20%C'";
                    break;
                case "T_21":
                    query = "SELECT * FROM remote Where fragment =? AND brand=? AND button_fragment LIKE '21%C'";
                    break;
                case "T_22":
                    query = "SELECT * FROM remote Where fragment =? AND brand=? AND button_fragment LIKE '22%C'";
                    break;
                case "T_23":
                    query = "SELECT * FROM remote Where fragment =? AND brand=? AND button_fragment LIKE '23%C'";
                    break;
                case "T_24":
                    query = "SELECT * FROM remote Where fragment =? AND brand=? AND button_fragment LIKE '24%C'";
                    break;
                case "T_25":
                    query = "SELECT * FROM remote Where fragment =? AND brand=? AND button_fragment LIKE '25%C'";
                    break;
                case "T_26":
                    query = "SELECT * FROM remote Where fragment =? AND brand=? AND button_fragment LIKE '26%C'";
                    break;
                case "T_27":
                    query = "SELECT * FROM remote Where fragment =? AND brand=? AND button_fragment LIKE '27%C'";
                    break;
                case "T_28":
                    query = "SELECT * FROM remote Where fragment =? AND brand=? AND button_fragment LIKE '28%C'";
                    break;
                case "T_29":
                    query = "SELECT * FROM remote Where fragment =? AND brand=? AND button_fragment LIKE '29%C'";
                    break;
                case "T_30":
                    query = "SELECT * FROM remote Where fragment =? AND brand=? AND button_fragment LIKE '30%C'";
                    break;
            }
            cursor = mDatabase.rawQuery(query, new String[]{fragment, brand});
            Log.e("DATABASE", "LIST PICKED>>>>>" + cursor.getCount());
            if (cursor.moveToNext()) {
                pairIr = new caldenex_PairIr(cursor.getString(5), cursor.getString(6));
                Log.e("hello", "hii" + button + ">>>>>      FREQUENCY " + cursor.getString(5) + "   DATA " + cursor.getString(6));
            }
            cursor.close();
            // T_16 and T_17 get a placeholder pair when no code is found

            if (pairIr==null && ((button.equals("T_16") || button.equals("T_17")))){

                // The empty strings plus the NoFrequency marker set these two buttons apart from
                // the null returned for any other missing button.
                pairIr = new caldenex_PairIr("","");
                pairIr.setFrequency("NoFrequency");

            }
        }

        // Null whenever nothing matched, for every button except T_16 and T_17.
        return pairIr;
    }
    /**
     * Same buttons as getAllData, read from the Fav table.
     */
    public caldenex_AcCodes_All getAllFavData(String brand, String fragment){

        // Fields follow the same rules as in getAllData: a button with no matching Fav row stays
        // null, except for the T_16 and T_17 placeholders.
        caldenex_AcCodes_All acCodes = new caldenex_AcCodes_All();

        // These keys must stay in step with getAllData so that both objects fill the same fields.
        acCodes.setOff(getAllFav(brand,fragment,"PowerOff"));
        acCodes.setOn(getAllFav(brand,fragment,"PowerOn"));
        acCodes.setCool(getAllFav(brand,fragment,"Mode_Cool"));
        acCodes.setHeat(getAllFav(brand,fragment,"Mode_Heat"));
        acCodes.setAuto(getAllFav(brand,fragment,"Mode_Auto"));
        acCodes.setFan(getAllFav(brand,fragment,"Mode_Fan"));
        acCodes.setFan_High(getAllFav(brand,fragment,"FAN_HIGH"));
        acCodes.setFan_Low(getAllFav(brand,fragment,"FAN_LOW"));
        acCodes.setFan_Medium(getAllFav(brand,fragment,"FAN_MED"));
        acCodes.setFan_Auto(getAllFav(brand,fragment,"FAN_AUTO"));
        acCodes.setSwing_1(getAllFav(brand,fragment,"swing1"));
        acCodes.setSwing_2(getAllFav(brand,fragment,"swing2"));
        acCodes.setCool_Temp_16(getAllFav(brand,fragment,"T_16"));
        acCodes.setCool_Temp_17(getAllFav(brand,fragment,"T_17"));
        acCodes.setCool_Temp_18(getAllFav(brand,fragment,"T_18"));
        acCodes.setCool_Temp_19(getAllFav(brand,fragment,"T_19"));
        acCodes.setCool_Temp_20(getAllFav(brand,fragment,"T_20"));
        acCodes.setCool_Temp_21(getAllFav(brand,fragment,"T_21"));
        acCodes.setCool_Temp_22(getAllFav(brand,fragment,"T_22"));
        acCodes.setCool_Temp_23(getAllFav(brand,fragment,"T_23"));
        acCodes.setCool_Temp_24(getAllFav(brand,fragment,"T_24"));
        acCodes.setCool_Temp_25(getAllFav(brand,fragment,"T_25"));
        acCodes.setCool_Temp_26(getAllFav(brand,fragment,"T_26"));
        acCodes.setCool_Temp_27(getAllFav(brand,fragment,"T_27"));
        acCodes.setCool_Temp_28(getAllFav(brand,fragment,"T_28"));
        acCodes.setCool_Temp_29(getAllFav(brand,fragment,"T_29"));
        acCodes.setCool_Temp_30(getAllFav(brand,fragment,"T_30"));




        return acCodes;
    }
    /**
     * Same lookup as getAll, but against the Fav table.
     */
    private caldenex_PairIr getAllFav(String brand, String fragment, String button) {
        //this function return a pair of frequency and the data according to the buttons for the particular brand
        // and the sub brand of the brand
        openDatabase();
        // Mirrors getAll step for step, including the swing name checks and temperature patterns,
        // so a change to one lookup needs the same change in the other.
        String query = null;
        Cursor cursor = null;
        caldenex_PairIr pairIr = null;
        if (button.equals("swing1")){
            // Fav rows are found by the same fragment and brand pair that copyDataFav used when it
            // copied them from remote.
            query = "SELECT * FROM Fav Where fragment =? AND brand=? AND button_fragment LIKE '%"+button+"%'";
            cursor = mDatabase.rawQuery(query,new String[]{fragment, brand});
            Log.e("DATABASE","LIST PICKED"+cursor.getCount());
            if (cursor.moveToNext()){
                if (cursor.getString(2).equals("ASwing") || cursor.getString(2).equals("SWING 1") || cursor.getString(2).equals("SwingHoizontal") || cursor.getString(2).equals("Swing")) {
                    pairIr = new caldenex_PairIr(cursor.getString(5), cursor.getString(6));
                }
            }
            cursor.close();
        }
        if (button.equals("swing2")){
            query = "SELECT * FROM Fav Where fragment =? AND brand=? AND button_fragment LIKE '%"+button+"%'";
            cursor = mDatabase.rawQuery(query,new String[]{fragment, brand});
            Log.e("DATABASE","LIST PICKED"+cursor.getCount());
            if (cursor.moveToNext()){
                if (cursor.getString(2).equals("MSwing") || cursor.getString(2).equals("SWING 2") || cursor.getString(2).equals("SwingVertical") || cursor.getString(2).equals("Swing")) {
                    pairIr = new caldenex_PairIr(cursor.getString(5), cursor.getString(6));
                }
            }
            cursor.close();
        } else {
            query = "SELECT * FROM Fav Where fragment =? AND brand=? AND button_fragment='"+button+"'";
            cursor = mDatabase.rawQuery(query,new String[]{fragment, brand});
            Log.e("DATABASE","LIST PICKED"+cursor.getCount());
            if (cursor.moveToNext()){
                pairIr = new caldenex_PairIr(cursor.getString(5), cursor.getString(6));
                Log.e("hello","hii"+button+"      FREQUENCY "+cursor.getString(5)+"   DATA "+cursor.getString(6));
            }
            cursor.close();
        }
        if (pairIr==null){
            switch (button){
                case "T_16":
                    // Same patterns as in getAll: for example, T_30 falls back to '30%C', which
                    // matches a stored name such as 30°C.
                    query = "SELECT * FROM Fav Where fragment =? AND brand=? AND button_fragment LIKE '16%C'";
                    break;
                case "T_17":
                    query = "SELECT * FROM Fav Where fragment =? AND brand=? AND button_fragment LIKE '17%C'";
                    break;
                case "T_18":
                    query = "SELECT * FROM Fav Where fragment =? AND brand=? AND button_fragment LIKE '18%C'";
                    break;
                case "T_19":
                    query = "SELECT * FROM Fav Where fragment =? AND brand=? AND button_fragment LIKE '19%C'";
                    break;
                case "T_20":
                    query = "SELECT * FROM Fav Where fragment =? AND brand=? AND button_fragment LIKE '20%C'";
                    break;
                case "T_21":
                    query = "SELECT * FROM Fav Where fragment =? AND brand=? AND button_fragment LIKE '21%C'";
                    break;
                case "T_22":
                    query = "SELECT * FROM Fav Where fragment =? AND brand=? AND button_fragment LIKE '22%C'";
                    break;
                case "T_23":
                    query = "SELECT * FROM Fav Where fragment =? AND brand=? AND button_fragment LIKE '23%C'";
                    break;
                case "T_24":
                    query = "SELECT * FROM Fav Where fragment =? AND brand=? AND button_fragment LIKE '24%C'";
                    break;
                case "T_25":
                    query = "SELECT * FROM Fav Where fragment =? AND brand=? AND button_fragment LIKE '25%C'";
                    break;
                case "T_26":
                    query = "SELECT * FROM Fav Where fragment =? AND brand=? AND button_fragment LIKE '26%C'";
                    break;
                case "T_27":
                    query = "SELECT * FROM Fav Where fragment =? AND brand=? AND button_fragment LIKE '27%C'";
                    break;
                case "T_28":
                    query = "SELECT * FROM Fav Where fragment =? AND brand=? AND button_fragment LIKE '28%C'";
                    break;
                case "T_29":
                    query = "SELECT * FROM Fav Where fragment =? AND brand=? AND button_fragment LIKE '29%C'";
                    break;
                case "T_30":
                    query = "SELECT * FROM Fav Where fragment =? AND brand=? AND button_fragment LIKE '30%C'";
                    break;
            }
            cursor = mDatabase.rawQuery(query, new String[]{fragment, brand});
            Log.e("DATABASE", "LIST PICKED>>>>>" + cursor.getCount());
            if (cursor.moveToNext()) {
                pairIr = new caldenex_PairIr(cursor.getString(5), cursor.getString(6));
                Log.e("hello", "hii" + button + ">>>>>      FREQUENCY " + cursor.getString(5) + "   DATA " + cursor.getString(6));
            }
            cursor.close();
            // As in getAll, only the two lowest temperatures get the NoFrequency placeholder; any
            // other miss returns null.
            if (pairIr==null && ((button.equals("T_16") || button.equals("T_17")))){
                pairIr = new caldenex_PairIr("","");
                pairIr.setFrequency("NoFrequency");
            }
        }
        return pairIr;
    }

    /**
     * Precondition: mDatabase must already be open, because this reads through it without calling
     * openDatabase; any earlier query method, such as getCode or isAvailable, opens it.
     */
    public void copyDataFav(String fragment,String brand){
        //function that copies the receive data in the favourite table in the database
        String query = "SELECT * FROM remote Where fragment =? AND brand=?";
        Cursor cursor = mDatabase.rawQuery(query,new String[]{fragment, brand});

        while (cursor.moveToNext()) {
            // Get the values to be copied
            String fragmentValue = cursor.getString(cursor.getColumnIndex("fragment"));
            String buttonValue = cursor.getString(cursor.getColumnIndex("button_fragment"));
            String deviceValue = cursor.getString(cursor.getColumnIndex("device"));
            String brandValue = cursor.getString(cursor.getColumnIndex("brand"));
            String frequencyValue= cursor.getString(cursor.getColumnIndex("frequency"));
            String mainFrameValue = cursor.getString(cursor.getColumnIndex("main_frame"));


            // A second connection to the same file, separate from mDatabase; SQLiteOpenHelper
            // caches it, so calls after the first return the same connection.
            SQLiteDatabase db2 = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("fragment", fragmentValue);
            values.put("button_fragment", buttonValue);
            values.put("device", deviceValue);
            values.put("brand", brandValue);
            values.put("frequency", frequencyValue);
            values.put("main_frame", mainFrameValue);

            // Insert the values into the new table
            db2.insert("Fav", null, values);

        }
        cursor.close();
    }

    /**
     * Deletes every Fav row whose fragment matches, so all the button rows copied for that
     * fragment go at once; returns true if at least one row was removed and false when none was
     * saved.
     */
    public boolean Unpair(String fragment,String brand) {
        SQLiteDatabase db = getWritableDatabase();
        int numDeleted = db.delete("Fav", "fragment=?", new String[]{fragment});
        return numDeleted > 0;
    }
    /**
     * Opens mDatabase if needed; true as soon as one Fav row has this fragment, whatever its
     * brand.
     */
    public boolean isAvailable(String fragment){
        //this fucntion return weather the item is available in the database or not.
        openDatabase();
        String query = "SELECT * FROM Fav"+" where fragment=?";
        Log.e("QUERY",query);
        Cursor cursor = mDatabase.rawQuery(query,new String[]{fragment});
        // One row is enough, so the cursor is closed on both paths before returning.
        if (cursor.moveToNext()){
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }
}
