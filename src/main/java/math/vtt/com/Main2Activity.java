/*
 * Turns taps on a keypad of buttons into a math expression, mirrors it in a TextView after every
 * tap, and opens an online query page in an external viewer when a command button is pressed while
 * the expression is non-empty and Kiemtramang reports a connection. Every click ends with
 * pendingCommand empty, so a command is consumed by the same tap that sets it. Alongside this, an
 * interstitial ad is requested in onCreate, shown from each onResume if it has loaded, and
 * replaced by a freshly requested one whenever it is closed or was not ready. On first launch a
 * flag in the "MUCLUC" preferences sends the user once to the web1 help screen.
 */
package math.vtt.com;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Main2Activity extends AppCompatActivity {
    /**
     * The current interstitial; reloadInterstitial replaces this reference with a new instance
     * instead of reloading the old one, so any listener callbacks come from the newest object.
     */
    private InterstitialAd mInterstitialAd;
    private AdView adView;
/**
 * Request code passed with every launch of the web1 help screen from this activity.
 */
private static final int REQUEST_CODE=10;
    TextView edittext;
    Boolean isInternetPresent = false;
Button btnnhan1,btnnhan2,btnnhan3,btnnhan4,btnnhan5,btnnhan6,btnnhan7,btnnhan8,btnnhan9,btnnhan10,
    btnnhan11,btnnhan12,btnnhan13,btnnhan14,btnnhan15,btnnhan16,btnnhan17,btnnhan18,btnnhan19,btnnhan20,
    btnnhan21,btnnhan22,btnnhan23,btnnhan24,btnnhan25,btnnhan26,btnnhan27,btnnhan28,btnnhan29,btnnhan30,
    btnnhan31,btnnhan32,btnnhan33,btnnhan34,btnnhan35,btnnhan36,btnnhan37,btnnhan38,btnnhan39,btnnhan40,
    btnnhan41,btnnhan42,btnnhan43,btnnhan44,btnnhan45,btnnhan46,btnnhan47,btnnhan48,btnnhan49;
    /**
     * Raw expression built by appending key tokens; it is the only text shown in edittext and
     * survives command taps and offline failures.
     */
    String expression = "";
    /**
     * Copy of expression with '+' escaped, rebuilt from scratch on each command tap that passes
     * the length check.
     */
    String encodedExpression = "";
    /**
     * Command word set by a command key and either sent or cleared before onClick returns; it
     * never carries over to the next tap.
     */
    String pendingCommand = "";
    Kiemtramang connectionChecker;
    Integer lastLength;
    /**
     * Mirrors the "help" preference: 0 means the help screen has never been opened automatically,
     * 1 means it has.
     */
    int helpShown = 0;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);


    edittext=(TextView)findViewById(R.id.editText1);

        // Every keypad button shares the single myclick listener, which switches on the view id,
        // so adding a key needs both a lookup here and a matching case in myclick.
        btnnhan2=(Button) findViewById(R.id.button2);
        btnnhan2.setOnClickListener(myclick);
        btnnhan3=(Button) findViewById(R.id.button3);
        btnnhan3.setOnClickListener(myclick);
        btnnhan4=(Button) findViewById(R.id.button4);
        btnnhan4.setOnClickListener(myclick);
        btnnhan5=(Button) findViewById(R.id.button5);
        btnnhan5.setOnClickListener(myclick);
        btnnhan6=(Button) findViewById(R.id.button6);
        btnnhan6.setOnClickListener(myclick);
        btnnhan7=(Button) findViewById(R.id.button7);
        btnnhan7.setOnClickListener(myclick);
        btnnhan8=(Button) findViewById(R.id.button8);
        btnnhan8.setOnClickListener(myclick);
        btnnhan9=(Button) findViewById(R.id.button9);
        btnnhan9.setOnClickListener(myclick);
        btnnhan10=(Button) findViewById(R.id.button10);
        btnnhan10.setOnClickListener(myclick);
        btnnhan11=(Button) findViewById(R.id.button11);
        btnnhan11.setOnClickListener(myclick);
        btnnhan12=(Button) findViewById(R.id.button12);
        btnnhan12.setOnClickListener(myclick);
        btnnhan13=(Button) findViewById(R.id.button13);
        btnnhan13.setOnClickListener(myclick);
        btnnhan14=(Button) findViewById(R.id.button14);
        btnnhan14.setOnClickListener(myclick);
        btnnhan15=(Button) findViewById(R.id.button15);
        btnnhan15.setOnClickListener(myclick);
        btnnhan16=(Button) findViewById(R.id.button16);
        btnnhan16.setOnClickListener(myclick);
        btnnhan17=(Button) findViewById(R.id.button17);
        btnnhan17.setOnClickListener(myclick);
        btnnhan18=(Button) findViewById(R.id.button18);
        btnnhan18.setOnClickListener(myclick);
        btnnhan19=(Button) findViewById(R.id.button19);
        btnnhan19.setOnClickListener(myclick);
        btnnhan20=(Button) findViewById(R.id.button20);
        btnnhan20.setOnClickListener(myclick);
        btnnhan21=(Button) findViewById(R.id.button21);
        btnnhan21.setOnClickListener(myclick);
        btnnhan22=(Button) findViewById(R.id.button22);
        btnnhan22.setOnClickListener(myclick);
        btnnhan23=(Button) findViewById(R.id.button23);
        btnnhan23.setOnClickListener(myclick);
        btnnhan24=(Button) findViewById(R.id.button24);
        btnnhan24.setOnClickListener(myclick);
        btnnhan25=(Button) findViewById(R.id.button25);
        btnnhan25.setOnClickListener(myclick);
        btnnhan26=(Button) findViewById(R.id.button26);
        btnnhan26.setOnClickListener(myclick);
        btnnhan27=(Button) findViewById(R.id.button27);
        btnnhan27.setOnClickListener(myclick);
        btnnhan28=(Button) findViewById(R.id.button28);
        btnnhan28.setOnClickListener(myclick);
        btnnhan29=(Button) findViewById(R.id.button29);
        btnnhan29.setOnClickListener(myclick);
        btnnhan30=(Button) findViewById(R.id.button30);
        btnnhan30.setOnClickListener(myclick);
        btnnhan31=(Button) findViewById(R.id.button31);
        btnnhan31.setOnClickListener(myclick);
        btnnhan32=(Button) findViewById(R.id.button32);
        btnnhan32.setOnClickListener(myclick);
        btnnhan33=(Button) findViewById(R.id.button33);
        btnnhan33.setOnClickListener(myclick);
        btnnhan34=(Button) findViewById(R.id.button34);
        btnnhan34.setOnClickListener(myclick);
        btnnhan35=(Button) findViewById(R.id.button35);
        btnnhan35.setOnClickListener(myclick);
        btnnhan36=(Button) findViewById(R.id.button36);
        btnnhan36.setOnClickListener(myclick);
        btnnhan37=(Button) findViewById(R.id.button37);
        btnnhan37.setOnClickListener(myclick);
        btnnhan38=(Button) findViewById(R.id.button38);
        btnnhan38.setOnClickListener(myclick);
        btnnhan39=(Button) findViewById(R.id.button39);
        btnnhan39.setOnClickListener(myclick);
        btnnhan40=(Button) findViewById(R.id.button40);
        btnnhan40.setOnClickListener(myclick);
        btnnhan41=(Button) findViewById(R.id.button41);
        btnnhan41.setOnClickListener(myclick);
        btnnhan42=(Button) findViewById(R.id.button42);
        btnnhan42.setOnClickListener(myclick);
        btnnhan43=(Button) findViewById(R.id.button43);
        btnnhan43.setOnClickListener(myclick);
        btnnhan44=(Button) findViewById(R.id.button44);
        btnnhan44.setOnClickListener(myclick);
        btnnhan45=(Button) findViewById(R.id.button45);
        btnnhan45.setOnClickListener(myclick);
        btnnhan46=(Button) findViewById(R.id.button46);
        btnnhan46.setOnClickListener(myclick);
        btnnhan47=(Button) findViewById(R.id.button47);
        btnnhan47.setOnClickListener(myclick);
        btnnhan48=(Button) findViewById(R.id.button48);
        btnnhan48.setOnClickListener(myclick);
        btnnhan49=(Button) findViewById(R.id.button49);
        btnnhan49.setOnClickListener(myclick);


        // The ad is requested during onCreate so it has a chance to finish loading before
        // showInterstitial runs from onResume.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
        SharedPreferences sharedPreferences = getSharedPreferences("MUCLUC",
                MODE_PRIVATE);
        // getInt returns the default 0 when the key has never been written, which is how a first
        // launch is detected.
        helpShown = sharedPreferences.getInt("help", 0);
        //chưa mo lan nao
        if (helpShown==0){
            // The flag is set to 1 and committed synchronously before the help screen starts, so
            // even if the app is closed from the help screen the automatic launch does not repeat.
            helpShown=1;
            SharedPreferences settings = getSharedPreferences("MUCLUC", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("help", helpShown);
            editor.commit();
            Intent myIntent = new Intent(Main2Activity.this, web1.class);
            myIntent.putExtra( "Value1", "help" );
            pendingCommand = "";
            startActivityForResult(myIntent, REQUEST_CODE);}
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main2, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // This item does not open settings; it sends a plain-text share message through a
            // chooser titled with R.string.chiase.
            case R.id.action_settings:
                String shareBody ="Game good- https://play.google.com/store/apps/details?id=math.vtt.com";
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // FLAG_ACTIVITY_NEW_DOCUMENT lets the chosen share target open as its own document
                // task rather than inside this activity's task.
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "App good !");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.chiase)));
                return true;
            case R.id.action_help:
                Intent helpIntent = new Intent(Main2Activity.this, web1.class);
                helpIntent.putExtra( "Value1", "help" );
                // Clearing the command before leaving keeps a half-entered command from being sent
                // on the next tap after returning.
                pendingCommand = "";
                startActivityForResult(helpIntent, REQUEST_CODE);
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Builds a new interstitial bound to the configured ad unit; only onAdClosed acts, chaining
     * into reloadInterstitial so a closed ad is never reused.
     */
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdClosed() {
                // reloadInterstitial is the same reload path used when no ad is ready.
                reloadInterstitial();
            }
        });
        return interstitialAd;
    }

    /**
     * Shows the ad only when it has finished loading; otherwise the pending request is discarded
     * and a new one started, so an ad that is slow to load is replaced rather than awaited.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            reloadInterstitial();
        }
    }

    private void loadInterstitial() {
        // The request agent string only tags the ad request; it does not change what is loaded.
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }
    /**
     * Used both after an ad closes and when showInterstitial finds no loaded ad, so either path
     * leaves a fresh request in flight.
     */
    private void reloadInterstitial() {

        // Reload the ad to prepare for the next display.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
    }
     @Override
    public void onBackPressed() {

super.onBackPressed();
       };

    @Override
    public void onResume() {
        // Runs on every resume, including the first one right after onCreate and each return from
        // the help screen or the opened query, so an ad may appear whenever the user comes back to
        // this screen.
        showInterstitial();
        super.onResume();
    }

    /**
     * Each tap either edits expression, sets pendingCommand, or both are cleared; then the display
     * is refreshed and the command, if any, is sent or dropped.
     */
    View.OnClickListener myclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                // Command keys only record a command word; nothing is sent unless expression is
                // already non-empty, so the expression must be typed first and the command pressed
                // last.
                case R.id.button2:
                    pendingCommand = "Solve";
                    break;
                case R.id.button3:
                    pendingCommand = "int";
                    break;
                case R.id.button4:
                    pendingCommand = "der";
                    break;
                case R.id.button5:
                    pendingCommand = "simp";
                    break;
                case R.id.button6:
                    pendingCommand = "factor";
                    break;
                // Clear key: empties both the expression and any pending command.
                case R.id.button7:
                    expression = "";
                    pendingCommand = "";
                    break;
                case R.id.button8:
                    expression +="|";
                    break;
                case R.id.button9:
                    expression += "\u03C0";
                    break;
                case R.id.button10:
                    expression += "\u221A";
                    break;
                case R.id.button11:
                    expression +="e";
                    break;
                case R.id.button12:
                    // Function names are appended as whole words, but the backspace key removes
                    // one character, so deleting "log" takes three taps.
                    expression += "log";
                    break;
                case R.id.button13:
                    expression += "t";
                    break;
                case R.id.button14:
                    expression += "sin";
                    break;
                case R.id.button15:
                    expression += "cos";
                    break;
                case R.id.button16:
                    expression += "tan";
                    break;
                case R.id.button17:
                    expression += "cot";
                    break;
                case R.id.button18:
                    expression += ".";
                    break;
                case R.id.button19:
                    expression +="z";
                    break;
                case R.id.button20:
                    expression += "1";
                    break;
                case R.id.button21:
                    expression  +="2";
                    break;
                case R.id.button22:
                    expression += "3";
                    break;
                case R.id.button23:
                    expression += "*";
                    break;
                case R.id.button24:
                    expression +="^";
                    break;
                case R.id.button25:
                    expression +="/";
                    break;
                case R.id.button26:
                    expression +="4";
                    break;
                case R.id.button27:
                    expression +="5";
                    break;
                case R.id.button28:
                    expression += "6";
                    break;
                case R.id.button29:
                    expression +="-";
                        break;
                        case R.id.button30:
                            expression += "(";
                            break;
                        case R.id.button31:
                            expression +=")";
                            break;
                        case R.id.button32:
                            expression +="7";
                            break;
                        case R.id.button33:
                            expression +="8";
                            break;
                        case R.id.button34:
                            expression +="9";
                            break;
                        case R.id.button35:
                            expression +="+";
                            break;
                        case R.id.button36:
                        expression +=">";
                        break;
                        case R.id.button37:
                        expression +="<";
                        break;
                        case R.id.button38:
                        expression +="0";
                        break;
                        case R.id.button39:
                        expression +="x";
                        break;
                        case R.id.button40:
                        expression +="y";
                        break;
                        case R.id.button41:
                        expression +="=";
                        break;
                        case R.id.button42:
                        expression +=",";
                        break;
                        case R.id.button43:
                        // Backspace: trims one character from the end; on an empty expression
                        // there is nothing to remove and only the command is cleared.
                        lastLength=expression.length();
                        if (lastLength>0)
                        {
                            expression = expression.substring(0, lastLength-1);
                        }
                        else
                        pendingCommand = "";

                        break;
                        case R.id.button44:
                        pendingCommand = "plot";

                    break;
                        case R.id.button45:
                        pendingCommand = "max";
                    break;
                        case R.id.button46:
                        pendingCommand = "min";
                    break;
                        case R.id.button47:
                        expression +="_";
                    break;
                        case R.id.button48:
                        expression +="i";
                    break;
                        case R.id.button49:
                        pendingCommand = "lim";
                    break;

            }





            // The display is updated before any command is sent, so it shows the current
            // expression even while the external viewer opens.
            edittext.setText(expression);
            // A "help" command opens the help screen instead of a query; clearing it first makes
            // the length check below fall to its else branch.
            if (pendingCommand.equals("help")) {
                Intent myIntent = new Intent(Main2Activity.this, web1.class);
                myIntent.putExtra( "Value1", "help" );
                pendingCommand = "";
                startActivityForResult(myIntent, REQUEST_CODE);
            }
            // The product is positive only when both strings are non-empty, e.g. expression "x+1"
            // (length 3) with pendingCommand "der" (length 3) gives 9 and proceeds, while a
            // command tapped on an empty expression gives 0 and is dropped.
            if (expression.length()*pendingCommand.length()>0) {

                encodedExpression = expression;

                // A raw '+' in a query string reads as a space, so it is escaped as %2b; other
                // characters are left as typed and passed to Uri.parse unchanged.
                encodedExpression = encodedExpression.replace("+", "%2b");
                // tao
                connectionChecker = new Kiemtramang(getApplicationContext());
                // co mang internet
                isInternetPresent = connectionChecker.isConnectingToInternet();
                // With "der" and "x+1", the query becomes i=der+x%2b1, where the unescaped '+'
                // separates the command from the expression.
                if (isInternetPresent) {
                    // mo trang web co tinh chát
                    Uri data = Uri.parse("https://www.wolframalpha.com/input/?i="+pendingCommand +"+"+encodedExpression);
         //tao hanh dong khoi phat duong link web
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, data);
                    // The command is cleared before the viewer starts, so coming back to this
                    // screen leaves only the expression in place.
                    pendingCommand="";

                    startActivity(viewIntent);
                } else {
                    // Offline, the command is dropped but expression is kept, so the user can
                    // reconnect and just tap the command key again.
                    pendingCommand="";
                    Toast.makeText(getApplicationContext(),
                            "The network connection is required !." + "Cần kết nối mạng Internet !",
                            Toast.LENGTH_SHORT).show();

                }
            }   else
                pendingCommand="";
        }


    };

}
