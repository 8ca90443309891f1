/*
 * Runs a full-screen air-conditioner remote. It loads one remote's IR codes from the local
 * database in the background, then turns each button press into an IR transmission and a matching
 * change on screen. onCreate prepares one of three IR back ends from the manufacturer, the OS
 * level and stored preferences, and sendIRCode repeats the same tests so each code goes out
 * through the back end prepared at start. The power, temperature, fan, mode and swing handlers
 * share isOn and the counter fields as a small state machine, and all of them read data, so
 * Fill_ListHelper must finish before any of them can send. A favourite button copies the remote
 * into or out of the favourites store through CopyData, and a banner ad fills its container.
 */
package caldenex.ac_remote.for_york;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.hardware.ConsumerIrManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import caldenex.ac_remote.for_york.caldenex_Adapter.caldenex_AcList_Adapter;
import caldenex.ac_remote.for_york.caldenex_DBHelper.caldenex_MyDb;
import caldenex.ac_remote.for_york.caldenex_Firer.caldenex_Firer;
import caldenex.ac_remote.for_york.caldenex_Firer.caldenex_FirerCallback;
import caldenex.ac_remote.for_york.caldenex_Modal.caldenex_AcCodes_All;
import caldenex.ac_remote.for_york.caldenex_Modal.caldenex_PairIr;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.cunoraz.gifview.library.GifView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.lang.reflect.Method;

/**
 * Acts as its own click listener, so every registered view reports to onClick, which dispatches on
 * the view id.
 */
public class caldenex_Remote_Activity extends Activity implements View.OnClickListener {

    /**
     * Power state as the app tracks it: the temperature, fan, mode and swing handlers all return
     * at once while it is false, so only power, back and favourite work when off.
     */
    boolean isOn = false;
    /**
     * Fancount and Modecount step 1 to 4 and wrap to 0 on the fourth press, Swingcount steps 1 to
     * 2 and wraps to 0; Tempcount is the set temperature in degrees, starting at 24 and held by
     * Plus and Minus within 16 to 30, or 18 to 30 for remotes whose 16° code has no frequency.
     */
    public int Fancount = 0, Modecount = 0, Swingcount = 0, Tempcount = 24;
    TextView speed_mode, textMode, textFan;
    private FrameLayout adContainerView;
    AdView adView;
    TextView text1;
    TextView auto_;
    TextView Low_;
    TextView normal_;
    TextView high_;
    TextView swingOn_;
    TextView swingOff_;
    TextView label_swing;
    TextView label_speed;
    LinearLayout lay_speed;
    LinearLayout lay_swing;
    RelativeLayout Toolbar_remote,tool2_bar;
    LinearLayout temp_lay;
    RelativeLayout lay_main;
    RelativeLayout degree_lay;
    LinearLayout layout_main;
    TextView degree;
    ImageView btn_auto;
    ImageView btn_cool;
    ImageView btn_fan_;
    ImageView btn_heat;



    /**
     * True only when the platform IR service exists and reports an emitter; sendIRCode takes the
     * platform path only when this is set.
     */
    public boolean IRb = false;
    /**
     * LGIRst and LGIRst2 come from preferences in onCreate: LGIRst turns off the Firer back end
     * for the matching vendor, while LGIRst2 turns it on for any device; useLegacyIr is set in
     * onCreate from the release string and the IRst preference.
     */
    boolean LGIRst = false, LGIRst2= false, useLegacyIr = false;
    ConsumerIrManager CIR;
    String type;
    String nameRemote;
    String brand;
    SharedPreferences preferences;
    caldenex_AcCodes_All data;
    caldenex_MyDb myDb;
    int currentapiVersion;
    String release;

    ImageView mode, swing, up_Btn, down_Btn, fan, btn_back, Power_btn;
    LinearLayout btn_up_lay;
    LinearLayout btn_down_lay;
    Method writeIrsend;
    int screenWidth, screenHeight;
    String manufacturer;
    LinearLayout templay_2;

    Dialog dialog;
    RelativeLayout temp_layout;

    /**
     * Static reference to the most recently created instance; it stays null until the first
     * onCreate runs.
     */
    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the first layout pass already has
        // the status bar hidden.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.caldenex_activity_remote);

        // The completion listener does nothing.
        MobileAds.initialize(caldenex_Remote_Activity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);

        // The ad unit id is read from a static field of the splash screen class; the view is added
        // to its container before loadBanner gives it a size and requests an ad.
        adView = new AdView(this);
        adView.setAdUnitId(caldenex_splash_screen.banner_remote);
        adContainerView.addView(adView);
        loadBanner();
        myDb = new caldenex_MyDb(this);
        // Pixel dimensions used by resize and progressDialoug to scale views from the 1080 by 1920
        // design size.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        Intent i = getIntent();
        preferences = getSharedPreferences("spwremote", Context.MODE_PRIVATE);
        // type decides which store Fill_ListHelper reads: "Fav" uses getAllFavData, anything else
        // getAllData; acname and brand are the keys for both that read and CopyData.
        type = i.getStringExtra("type");
        nameRemote =i.getStringExtra("acname");
        brand = i.getStringExtra("brand");

        // The "port1" preference locks the screen to portrait; without it the orientation is left
        // to the system.
        if (preferences.getBoolean("port1", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        LGIRst = preferences.getBoolean("LGIRst",false);
        LGIRst2 = preferences.getBoolean("LGIRst2",false);

        // Set before any IR setup so the static getter returns this activity from here on.
        mContext =this;
        currentapiVersion= Build.VERSION.SDK_INT;
        manufacturer = Build.MANUFACTURER;

        // First vendor path, below API 23 (Marshmallow): a compat wrapper is created and started;
        // if either step throws, the error is only logged and mCIR may stay null, so later
        // transmits fail inside sendIRCode's catch.
        if  (("HTC".equals(manufacturer)) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)){//For HTC
            try {
                mCIR = caldenex_ConsumerIrManagerCompat.createInstance(getApplicationContext());
                mCIR.start();
            }
            catch (Exception e){
                Log.e("IR","Error HTC IR API 19.");
            }
        }else if ((manufacturer.equalsIgnoreCase("lge") && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) && !LGIRst || LGIRst2) { //For LG BLASTER

            // Reached on the matching vendor below API 23 with LGIRst false, or whenever LGIRst2
            // is true, because && binds tighter than ||; mIR stays null when the SDK is not
            // supported, and mIR_ready is set later by the callback.
            mIR = null;
            if (caldenex_Firer.isSdkSupported(this)) {
                mIR = caldenex_Firer.getIRBlaster(this, mIrBlasterReadyCallback);
            }
            if (mIR == null) {
                Log.e("IR","No IR Blaster in this device");
            }
        } else  {
            // ConsumerIrManager exists from KitKat (API 19); IRb records whether it reports an
            // emitter, and stays false on older releases or when the service is missing.
            if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
                CIR = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
                if (CIR != null) {
                    IRb = CIR.hasIrEmitter();
                }
            }
            // Example: on release 4.4.4, or on API 21 and above, with IRst false, useLegacyIr
            // becomes true; once IRst is true it stays false on every release.
            release = Build.VERSION.RELEASE;
            boolean IRst = preferences.getBoolean("IRst", false);
            if ((release.equals("4.4.3") || release.equals("4.4.4") || currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) && !IRst) {
                useLegacyIr = true;
            }
        }

        // init must come before resize, since resize sets layout params on the views init looks
        // up; Fill_ListHelper runs last because its progress dialog also uses screenWidth and
        // screenHeight.
        init();
        resize();
        new Fill_ListHelper().execute();
    }

    /**
     * Looks up every view into its field and registers this activity as their listener; degree,
     * degree_lay, temp_layout and the four mode images are registered but have no case in onClick,
     * so clicks on them do nothing.
     */
    private void init() {
        btn_up_lay = findViewById(R.id.btn_up_lay);
        btn_down_lay = findViewById(R.id.btn_down_lay);
        speed_mode = findViewById(R.id.speed_mode);
        textMode = findViewById(R.id.textView1);
        textFan = findViewById(R.id.textView2);
        layout_main = findViewById(R.id.layout_main);
        lay_speed = findViewById(R.id.lay_speed);
        lay_swing = findViewById(R.id.lay_swing);
        auto_ = findViewById(R.id.auto_);
        Low_ = findViewById(R.id.Low_);
        normal_ = findViewById(R.id.normal_);
        high_ = findViewById(R.id.high_);
        swingOn_ = findViewById(R.id.swingOn_);
        swingOff_ = findViewById(R.id.swingOff_);
        label_swing = findViewById(R.id.label_swing);
        label_speed = findViewById(R.id.label_speed);
        templay_2=findViewById(R.id.templay_2);
        temp_lay = findViewById(R.id.temp_lay);
        degree_lay=findViewById(R.id.degree_lay);
        Toolbar_remote = findViewById(R.id.tool_bar2);
        tool2_bar=findViewById(R.id.tool2_bar3);
        Power_btn=findViewById(R.id.button_1);
        btn_back = findViewById(R.id.btn_back1);
        temp_layout=findViewById(R.id.temp_layout);
        btn_auto=findViewById(R.id.auto);
        btn_cool=findViewById(R.id.cool);
        btn_fan_=findViewById(R.id.fan_);
        btn_heat=findViewById(R.id.heat);
        mode = findViewById(R.id.button_5);
        swing = findViewById(R.id.button_6);
        up_Btn = findViewById(R.id.button_3);
        down_Btn = findViewById(R.id.button_4);
        fan = findViewById(R.id.button_2);
        degree= findViewById(R.id.degree);
        text1= findViewById(R.id.text1);

        btn_down_lay.setOnClickListener(this);
        btn_up_lay.setOnClickListener(this);
        degree_lay.setOnClickListener(this);
        Power_btn.setOnClickListener(this);
        findViewById(R.id.backClick).setOnClickListener(this);
        temp_layout.setOnClickListener(this);
        btn_auto.setOnClickListener(this);
        btn_cool.setOnClickListener(this);
        btn_fan_.setOnClickListener(this);
        btn_heat.setOnClickListener(this);
        mode.setOnClickListener(this);
        swing.setOnClickListener(this);
        up_Btn.setOnClickListener(this);
        down_Btn.setOnClickListener(this);
        fan.setOnClickListener(this);
        degree.setOnClickListener(this);
        findViewById(R.id.btn_fav).setOnClickListener(this);

        // One font is loaded once through ResourcesCompat and shared by all the text labels.
        Typeface typeFace = ResourcesCompat.getFont(getApplicationContext(), R.font.montserratalternates_regular);
        text1.setTypeface(typeFace);
        label_speed.setTypeface(typeFace);
        auto_.setTypeface(typeFace);
        normal_.setTypeface(typeFace);
        high_.setTypeface(typeFace);
        Low_.setTypeface(typeFace);
        label_swing.setTypeface(typeFace);
        swingOff_.setTypeface(typeFace);
        swingOn_.setTypeface(typeFace);

    }
    /**
     * Every size is a design pixel count times the screen size over 1080 (width) or 1920 (height),
     * multiplying first so integer division loses less; on a 720 by 1280 screen the toolbar
     * becomes 720 by 1280*238/1920 = 158 pixels.
     */
    private void resize(){
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(screenWidth * 1080 / 1080, screenHeight * 238 / 1920);
        Toolbar_remote.setLayoutParams(params2);

        RelativeLayout.LayoutParams params34 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params34.setMargins(0,0,0,screenHeight * 88 / 1920);
        tool2_bar.setLayoutParams(params34);




        RelativeLayout.LayoutParams params26 = new RelativeLayout.LayoutParams(screenWidth * 197 / 1080, screenHeight * 205 / 1920);
        Power_btn.setLayoutParams(params26);


        LinearLayout.LayoutParams params21 = new LinearLayout.LayoutParams(screenWidth * 591 / 1080, screenHeight * 591 / 1920);
        temp_lay.setLayoutParams(params21);

        LinearLayout.LayoutParams params12 = new LinearLayout.LayoutParams(screenWidth * 191 / 1080, screenHeight * 549 / 1920);
        templay_2.setLayoutParams(params12);

        LinearLayout.LayoutParams paramsswing = new LinearLayout.LayoutParams(screenWidth * 179 / 1080, LinearLayout.LayoutParams.WRAP_CONTENT);
        lay_swing.setLayoutParams(paramsswing);
        lay_speed.setLayoutParams(paramsswing);

        LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(screenWidth * 1066 / 1080, screenHeight * 695 / 1920);
        temp_layout.setLayoutParams(params11);

        RelativeLayout.LayoutParams params15 = new RelativeLayout.LayoutParams(screenWidth * 197 / 1080, screenHeight * 198 / 1920);
        params15.addRule(RelativeLayout.CENTER_IN_PARENT);
        btn_cool.setLayoutParams(params15);
        btn_fan_.setLayoutParams(params15);
        btn_heat.setLayoutParams(params15);
        btn_auto.setLayoutParams(params15);


        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(screenWidth * 52 / 1080, screenHeight * 50 / 1920);
        params4.addRule(RelativeLayout.CENTER_IN_PARENT);
        btn_back.setLayoutParams(params4);

        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(screenWidth * 197 / 1080, screenHeight * 205 / 1920);
        params5.addRule(RelativeLayout.CENTER_IN_PARENT);
        mode.setLayoutParams(params5);
        swing.setLayoutParams(params5);

        LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(screenWidth * 80 / 1080, screenHeight * 46 / 1920);
        params7.gravity = Gravity.CENTER;
        down_Btn.setLayoutParams(params7);

        LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(screenWidth * 80 / 1080, screenHeight * 46 / 1920);
        params6.setMargins(0,screenHeight * 33 / 1920,0,0);
        up_Btn.setLayoutParams(params6);

        RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams(screenWidth * 197 / 1080, screenHeight * 205 / 1920);
        params8.addRule(RelativeLayout.CENTER_IN_PARENT);
        fan.setLayoutParams(params8);

        LinearLayout.LayoutParams parammarinswing = new LinearLayout.LayoutParams(screenWidth * 179 / 1080, screenHeight * 55 / 1920);
        // The top margin is scaled from the width, not the height: 55 pixels on a 1080-wide
        // screen, 36 on a 720-wide one.
        parammarinswing.setMargins(0, screenWidth * 55 / 1080, 0, 0);
        label_speed.setLayoutParams(parammarinswing);
        label_swing.setLayoutParams(parammarinswing);





    }


    /**
     * Assigned only in onCreate's Firer branch; on every other path it stays null.
     */
    private caldenex_Firer mIR;
    /**
     * Of the three callbacks only IRBlasterReady does anything, marking the blaster as ready in
     * mIR_ready.
     */
    public caldenex_FirerCallback mIrBlasterReadyCallback = new caldenex_FirerCallback() {
        @Override
        public void newDeviceId(int id) {

        }

        @Override
        public void learnIRCompleted(int result) {

        }

        @Override
        public void IRBlasterReady() {
            Log.d("IR", "caldenex_Firer is really ready");
            mIR_ready = true;
        }
    };
    boolean mIR_ready = false;
    /**
     * Created and started only in onCreate's first vendor branch.
     */
    caldenex_ConsumerIrManagerCompat mCIR;

    /**
     * Passes every button's code to sendIRCode and prints the stack trace of any exception that
     * escapes, so a bad code does not end the click handler with an exception; the label argument
     * is not passed on.
     */
    public void Send_IR(String type, caldenex_PairIr AcCode) {
        try {

            sendIRCode(AcCode);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tests the same conditions as onCreate, in the same order, so the code goes through the back
     * end prepared there; each code is a comma-separated list of pulse lengths plus a frequency
     * string, e.g. "9000, 4500, 560" at "38000" becomes [9000, 4500, 560] sent at 38000 Hz, and
     * any parse or transmit error is caught inside its branch.
     */
    public void sendIRCode(caldenex_PairIr pairIr) {
        if (("HTC".equals(manufacturer)) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)){
            try {
                String[] ir = pairIr.getIrCode().replaceAll(" ","").split(",");


                int[] a = convert(ir);
                if (CIR != null) {
                    CIR.transmit(Integer.parseInt(pairIr.getFrequency()), a);
                }
                mCIR.transmit(Integer.parseInt(pairIr.getFrequency()), a);
                Log.e("INT" ,"=>"+pairIr.getFrequency());

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(" IR ","Error HTC IR transmitting.");
            }
        }else if (manufacturer.equalsIgnoreCase("lge") && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) && !LGIRst|| LGIRst2) {
            // Same precedence as onCreate: LGIRst2 alone selects this path; if mIR is null the
            // call throws and the catch below logs it.
            try {

                String[] code = pairIr.getIrCode().replaceAll(" ", "").split(",");
                int frequency = Integer.parseInt(pairIr.getFrequency());

                int[] array  = convert(code);
                Log.e("INT" ,"=>"+ frequency);
                mIR.sendIRPattern(frequency, array);


            } catch (Exception e) {
                e.printStackTrace();
                Log.e(" IR ","Error LGE IR transmitting.");
            }
        }else if (currentapiVersion >= Build.VERSION_CODES.KITKAT && IRb) {
            // Platform path, taken only when onCreate found an emitter, so CIR is non-null here.
            try {
                String[] ir = pairIr.getIrCode().replaceAll(" ", "").split(",");
                int[] a = convert(ir);
                CIR.transmit(Integer.parseInt(pairIr.getFrequency()), a);
                Log.e(">>", ">>" + a + "  "+ pairIr.getFrequency());
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(" IR ", "Error transmitting." + e.getMessage());
            }
        } else {
            try {
                Object irService = getSystemService("irda");
                writeIrsend = irService.getClass().getMethod("write_irsend", String.class);

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Samsung IR ","Error IR transmitting...");
            }
        }

    }



    /**
     * Ignores presses within 1000 ms of the last accepted one, measured on elapsedRealtime so
     * wall-clock changes cannot affect it; a second tap 400 ms after the first does nothing.
     */
    public void Back() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        onBackPressed();
    }

    public long mLastClickTime = 0;

    /**
     * Alternates between the two swing codes: an odd press sends Swing_1 and highlights the On
     * label, an even press sends Swing_2, highlights Off and resets the counter.
     */
    public void SwingAc() {
        if (isOn) {
            ++Swingcount;
            if (Swingcount == 1) {
                swingOff_.setTextColor(Color.parseColor("#a8a8a8"));
                swingOn_.setTextColor(Color.parseColor("#004531"));
                Send_IR("Swing 1", data.getSwing_1());

            }
            if (Swingcount == 2) {
                swingOff_.setTextColor(Color.parseColor("#004531"));
                swingOn_.setTextColor(Color.parseColor("#a8a8a8"));
                Send_IR("Swing 2", data.getSwing_2());
                Swingcount = 0;

            }
        }
    }

    /**
     * Lowers the temperature by one and sends that degree's cool code; when the 16° code's
     * frequency is "NoFrequency" the floor is 18, otherwise 16, so at the floor the press clamps
     * back and resends the same code (e.g. 16 becomes 15, is clamped to 16 and 16 is sent again).
     */
    public void Minus() {
        if (isOn){
            textFan.setText("Fan auto");
            Tempcount--;
            if (data.getCool_Temp_16().getFrequency().equals("NoFrequency")){
                if (Tempcount <=17) {
                    Tempcount =18;
                }

            }
            else {
                if (Tempcount <=15) {
                    Tempcount =16;
                }
                if (Tempcount == 16) {


                    Send_IR("Cool Temp 16", data.getCool_Temp_16());

                    degree.setText("16");
                }
                if (Tempcount == 17) {

                    Send_IR("Cool Temp 17", data.getCool_Temp_17());
                    degree.setText("17");

                }
            }
            // The checks from 18 to 30 sit outside the if/else, so they apply under either floor.
            if (Tempcount == 18) {

                Send_IR("Cool Temp 18", data.getCool_Temp_18());
                degree.setText("18");

            }
            if (Tempcount == 19) {

                Send_IR("Cool Temp 19", data.getCool_Temp_19());
                degree.setText("19");
            }

            if (Tempcount == 20) {

                Send_IR("Cool Temp 20", data.getCool_Temp_20());
                degree.setText("20");

            }
            if (Tempcount == 21) {

                Send_IR("Cool Temp 21", data.getCool_Temp_21());
                degree.setText("21");

            }
            if (Tempcount == 22) {

                Send_IR("Cool Temp 22", data.getCool_Temp_22());
                degree.setText("22");

            }
            if (Tempcount == 23) {

                Send_IR("Cool Temp 23", data.getCool_Temp_23());
                degree.setText("23");

            }
            if (Tempcount == 24) {

                Send_IR("Cool Temp 24", data.getCool_Temp_24());
                degree.setText("24");

            }
            if (Tempcount == 25) {

                Send_IR("Cool Temp 25", data.getCool_Temp_25());
                degree.setText("25");

            }
            if (Tempcount == 26) {

                Send_IR("Cool Temp 26", data.getCool_Temp_26());
                degree.setText("26");

            }
            if (Tempcount == 27) {

                Send_IR("Cool Temp 27", data.getCool_Temp_27());
                degree.setText("27");

            }
            if (Tempcount == 28) {

                Send_IR("Cool Temp 28", data.getCool_Temp_28());
                degree.setText("28");

            }
            if (Tempcount == 29) {

                Send_IR("Cool Temp 29", data.getCool_Temp_29());
                degree.setText("29");

            }
            if (Tempcount == 30) {

                Send_IR("Cool Temp 30", data.getCool_Temp_30());
                degree.setText("30");

            }

        }
    }

    /**
     * Raises the temperature by one and sends that degree's cool code; at 30 the counter reaches
     * 31, matches no case so nothing is sent, and is then clamped back to 30.
     */
    public void Plus() {
        if (isOn){
            textFan.setText("Fan auto");
            ++Tempcount;
            if (Tempcount == 16) {


                Send_IR("Cool Temp 16", data.getCool_Temp_16());
                degree.setText("16");

            }
            if (Tempcount == 17) {

                Send_IR("Cool Temp 17", data.getCool_Temp_17());
                degree.setText("17");

            }
            if (Tempcount == 18) {

                Send_IR("Cool Temp 18", data.getCool_Temp_18());
                degree.setText("18");

            }

            if (Tempcount == 19) {

                Send_IR("Cool Temp 19", data.getCool_Temp_19());
                degree.setText("19");
            }

            if (Tempcount == 20) {

                Send_IR("Cool Temp 20", data.getCool_Temp_20());
                degree.setText("20");

            }
            if (Tempcount == 21) {

                Send_IR("Cool Temp 21", data.getCool_Temp_21());
                degree.setText("21");

            }
            if (Tempcount == 22) {

                Send_IR("Cool Temp 22", data.getCool_Temp_22());
                degree.setText("22");

            }
            if (Tempcount == 23) {

                Send_IR("Cool Temp 23", data.getCool_Temp_23());
                degree.setText("23");

            }
            if (Tempcount == 24) {

                Send_IR("Cool Temp 24", data.getCool_Temp_24());
                degree.setText("24");

            }
            if (Tempcount == 25) {

                Send_IR("Cool Temp 25", data.getCool_Temp_25());
                degree.setText("25");

            }
            if (Tempcount == 26) {

                Send_IR("Cool Temp 26", data.getCool_Temp_26());
                degree.setText("26");

            }
            if (Tempcount == 27) {

                Send_IR("Cool Temp 27", data.getCool_Temp_27());
                degree.setText("27");

            }
            if (Tempcount == 28) {

                Send_IR("Cool Temp 28", data.getCool_Temp_28());
                degree.setText("28");

            }
            if (Tempcount == 29) {

                Send_IR("Cool Temp 29", data.getCool_Temp_29());
                degree.setText("29");

            }
            if (Tempcount == 30) {

                Send_IR("Cool Temp 30", data.getCool_Temp_30());
                degree.setText("30");

            }
            if (Tempcount >= 31) {
                Tempcount = 30;
            }
        }


    }

    /**
     * Steps the fan speed Low, Medium, High, Auto on each press and highlights the matching label;
     * the fourth press resets Fancount so the next press is Low again.
     */
    public void Ac_Fan() {
        if (isOn){
            degree.setText("24");
            ++Fancount;
            if (Fancount == 1) {
                Send_IR_Fan_Low();
                high_.setTextColor(Color.parseColor("#a8a8a8"));
                Low_.setTextColor(Color.parseColor("#004531"));
                normal_.setTextColor(Color.parseColor("#a8a8a8"));
                auto_.setTextColor(Color.parseColor("#a8a8a8"));
                speed_mode.setText("Low");
            }
            if (Fancount == 2) {
                Send_IR_Fan_Medium();
                high_.setTextColor(Color.parseColor("#a8a8a8"));
                Low_.setTextColor(Color.parseColor("#a8a8a8"));
                normal_.setTextColor(Color.parseColor("#004531"));
                auto_.setTextColor(Color.parseColor("#a8a8a8"));
                speed_mode.setText("Medium");
            }
            if (Fancount == 3) {
                Send_IR_Fan_High();
                high_.setTextColor(Color.parseColor("#004531"));
                Low_.setTextColor(Color.parseColor("#a8a8a8"));
                normal_.setTextColor(Color.parseColor("#a8a8a8"));
                auto_.setTextColor(Color.parseColor("#a8a8a8"));
                speed_mode.setText("High");
            }
            if (Fancount == 4) {
                Send_IR_Fan_Auto();
                high_.setTextColor(Color.parseColor("#a8a8a8"));
                Low_.setTextColor(Color.parseColor("#a8a8a8"));
                normal_.setTextColor(Color.parseColor("#a8a8a8"));
                auto_.setTextColor(Color.parseColor("#004531"));
                speed_mode.setText("Auto");
                Fancount = 0;

            }
            // Whatever the speed, the fan mode image is shown pressed and the other three mode
            // images unpressed.
            btn_fan_.setImageResource(R.drawable.fan_press);
            btn_heat.setImageResource(R.drawable.heat_unpress);
            btn_auto.setImageResource(R.drawable.auto_unpress);
            btn_cool.setImageResource(R.drawable.cool_unpress);
        }
    }

    /**
     * Cycles Cool, Fan, Heat, Auto: all four mode images are first set unpressed, then only the
     * chosen one is pressed, and the fourth press resets Modecount so the next press is Cool
     * again.
     */
    public void Ac_Mode() {
        if (isOn){
            btn_cool.setImageResource(R.drawable.cool_unpress);
            btn_heat.setImageResource(R.drawable.heat_unpress);
            btn_auto.setImageResource(R.drawable.auto_unpress);
            btn_fan_.setImageResource(R.drawable.fan_unpress);
            ++Modecount;

            if (Modecount == 1) {
                SendIRModeCool();
                textMode.setTextColor(Color.parseColor("#000000"));
                textMode.setText("Mode Cool");
                btn_cool.setImageResource(R.drawable.cool_press);


            }
            if (Modecount == 2) {
                SendIRModeFan();
                textMode.setTextColor(Color.WHITE);
                textMode.setText("Mode Fan");
                btn_fan_.setImageResource(R.drawable.fan_press);


            }
            if (Modecount == 3) {
                SendIRModeHeat();
                textMode.setTextColor(Color.RED);
                textMode.setText("Mode Heat");
                btn_heat.setImageResource(R.drawable.heat_press);


            }
            if (Modecount == 4) {
                SendIRModeAuto();
                textMode.setTextColor(Color.WHITE);
                textMode.setText("Mode Auto");
                Modecount = 0;
                btn_auto.setImageResource(R.drawable.auto_press);

            }

        }
    }

    /**
     * Toggles power. Turning on also sends the 24° cool code and resets the shown mode, fan and
     * temperature, and Tempcount, to match.
     */
    public void Off() {
        // Turning off sends the off code, hides the temperature display and leaves all counters as
        // they were, so the cycles continue from the same point after power on.
        if (isOn) {
            isOn = false;
            degree_lay.setVisibility(View.INVISIBLE);
            Send_IR("Power Off", data.getOff());
            Power_btn.setImageResource(R.drawable.on);
            textMode.setTextColor(Color.parseColor("#ff0000"));
            textMode.setText("Power Off");
            textFan.setText(" ");

        } else {
            // Turning on sends two codes back to back, power on and then the 24° cool code, and
            // resets Tempcount to 24 so the display and the counter agree.
            isOn = true;
            degree_lay.setVisibility(View.VISIBLE);
            Send_IR("Power On", data.getOn());
            Power_btn.setImageResource(R.drawable.off);

            Tempcount = 24;
            Send_IR("Cool Temp 24", data.getCool_Temp_24());
            textMode.setTextColor(Color.parseColor("#00ffff"));
            textMode.setText("Mode Cool");
            btn_fan_.setImageResource(R.drawable.fan_unpress);
            btn_heat.setImageResource(R.drawable.heat_unpress);
            btn_auto.setImageResource(R.drawable.auto_unpress);
            btn_cool.setImageResource(R.drawable.cool_press);
            textFan.setText("Fan Auto");
            degree.setText("24");

        }
    }

    @Override
    public void onClick(View view) {
        // Ids without a case fall through the switch and are ignored.
        switch (view.getId()) {
            case R.id.button_1:
                Off();
                break;
            case R.id.button_2:
                Ac_Fan();
                break;
            case R.id.button_5:
                Ac_Mode();
                break;
            case R.id.button_6:
                SwingAc();
                break;
            case R.id.button_3:
            case R.id.btn_up_lay:
                Plus();
                break;
            case R.id.button_4:
            case R.id.btn_down_lay:
                Minus();
                break;
            case R.id.backClick:
                Back();
                break;
            case R.id.btn_fav:
                // Adds the remote to favourites, or removes it when it is there already.
                progressDialoug(isFav ? "remove" : "save");
                new CopyData(isFav ? "remove" : "save").execute();
                break;
        }

    }

    /**
     * Shows a non-cancellable loading dialog whose background depends on the argument: "save",
     * "remove", or any other text for the preparing image; the dialog field is replaced on every
     * call, and the tasks dismiss whichever dialog is current.
     */
    private void progressDialoug(String string) {
        dialog = new Dialog(caldenex_Remote_Activity.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.caldenex_dialoug_load);

        dialog.setCancelable(false);

        dialog.show();
        GifView gifView1 = dialog.findViewById(R.id.gif1);
        RelativeLayout layout = dialog.findViewById(R.id.layout_main);
        if (string.equals("save")){
            layout.setBackgroundResource(R.drawable.save);
        }else if (string.equals("remove")){
            layout.setBackgroundResource(R.drawable.removing);
        }else {
            layout.setBackgroundResource(R.drawable.prepair);
        }
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams( screenWidth * 400 / 1080, screenHeight * 300 / 1920);
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        gifView1.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(screenWidth * 965 / 1080,screenHeight * 496 / 1920);

        layout.setLayoutParams(params2);
    }


    /**
     * Parses each pulse length with Integer.parseInt; a non-numeric or empty entry throws
     * NumberFormatException, which the calling branch in sendIRCode catches, so an empty code
     * string (one empty entry) sends nothing.
     */
    private int[] convert(String[] code){
        int[] pattern = new int[code.length];
        for (int i=0;i<code.length;i++){
            pattern[i] = Integer.parseInt(code[i]);
        }

        return pattern;
    }



    public void SendIRModeFan() {
        Send_IR("Fan", data.getFan());
    }

    public void SendIRModeAuto() {
        Send_IR("Auto", data.getAuto());
    }

    public void Send_IR_Fan_Low() {
        Send_IR("Fan Low", data.getFan_Low());

    }
    public void Send_IR_Fan_Medium() {
        Send_IR("Fan Medium", data.getFan_Medium());

    }
    public void Send_IR_Fan_High() {
        Send_IR("Fan High", data.getFan_High());

    }
    public void Send_IR_Fan_Auto() {
        Send_IR("Fan Auto", data.getFan_Auto());

    }
    /**
     * Cool mode is sent as the 18° cool code, not as a separate mode code.
     */
    public void SendIRModeCool() {
        Send_IR("Cool", data.getCool_Temp_18());

    }

    /**
     * Skipped when the remote has no heat code, so choosing Heat then only changes the display.
     */
    public void SendIRModeHeat() {
        if(data.getHeat() != null) {
            Log.e("hello", ""+ data.getHeat().getIrCode());
            Send_IR("Heat", data.getHeat());
        }

    }

    /**
     * Resets the adapter's static mainAdFlag to 0 before finishing, on both the system back key
     * and the debounced Back.
     */
    @Override
    public void onBackPressed() {
        caldenex_AcList_Adapter.mainAdFlag = 0;
        finish();
    }


    /**
     * Loads the remote's codes and favourite state off the UI thread; the non-cancellable dialog
     * shown in onPreExecute covers the screen until onPostExecute dismisses it, so no control can
     * be pressed while data is still null.
     */
    class Fill_ListHelper extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialoug("Prepair");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (type.equals("Fav")) {
                data = myDb.getAllFavData(brand, nameRemote);
            }else {
                data = myDb.getAllData(brand, nameRemote);
            }
            // Tells onClick whether the favourite button should remove or save this remote.
            isFav = myDb.isAvailable(nameRemote);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    boolean isFav;

    /**
     * Runs the favourite change chosen in onClick: "remove" calls Unpair and clears isFav, any
     * other text copies the remote with copyDataFav and sets isFav, then onPostExecute dismisses
     * the dialog shown with it.
     */
    class CopyData extends AsyncTask<Void, Void, Void> {
        String type;

        public CopyData(String type) {
            this.type = type;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (type.equals("remove")) {
                myDb.Unpair(nameRemote, brand);
                isFav = false;
            } else {
                myDb.copyDataFav(nameRemote, brand);
                isFav = true;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
    /**
     * The size is set before loadAd, since the ad view needs a size before it can load; ConsentSDK
     * builds the request.
     */
    private void loadBanner() {

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the width to density-independent pixels for the adaptive size, e.g. 1080 pixels
        // at density 2.625 gives a 411 dp wide banner.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
