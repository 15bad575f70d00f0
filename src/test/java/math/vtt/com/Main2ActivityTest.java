/*
 * Robolectric tests of Main2Activity, a keypad screen whose keys build an expression in the
 * editText1 field and whose command keys send that expression to Wolfram Alpha. Most tests start
 * it through launch, click keys in order with press and read the field with shown. They then check
 * the Intent the activity started, if any, through the shadow's queue of started activities. They
 * also cover the first-launch help screen, the network check, both menu items and the interstitial
 * ad cycle on resume.
 */
package math.vtt.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    /** Starts the keypad screen as after a first launch, so no help screen opens by itself. */
    private Main2Activity launch() {
        // Setting help to 1 in the MUCLUC preferences before the activity exists marks the help
        // screen as already seen; commit writes it synchronously, so the activity finds it when it
        // starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("MUCLUC", Context.MODE_PRIVATE)
                .edit().putInt("help", 1).commit();
        // setupActivity runs the activity through create, start and resume before returning it.
        return Robolectric.setupActivity(Main2Activity.class);
    }

    /**
     * Clicks each view in the given order; an id with no view in the layout makes findViewById
     * return null and the click throw NullPointerException.
     */
    private static void press(Main2Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    private static String shown(Main2Activity activity) {
        return ((TextView) activity.findViewById(R.id.editText1)).getText().toString();
    }

    @Test
    public void startsWithKeypadUnderActionBarWithMenu() {
        Main2Activity activity = launch();
        assertEquals("", shown(activity));
        // Keys are named button2 to button49, 48 in all; getIdentifier gives 0 for a name with no
        // id, which finds no view and fails the assertion.
        for (int i = 2; i <= 49; i++) {
            assertNotNull(activity.findViewById(activity.getResources()
                    .getIdentifier("button" + i, "id", activity.getPackageName())));
        }
        assertTrue(activity.getSupportActionBar().isShowing());
        // The menu is read from the AppCompat action bar Toolbar, so both items must be inflated
        // into the bar itself.
        Menu menu = ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
        assertNotNull(menu.findItem(R.id.action_settings));
        assertNotNull(menu.findItem(R.id.action_help));
    }

    @Test
    public void firstLaunchOpensHelpOnce() {
        // No launch here, so the preferences start empty: the first instance must open web1 with
        // Value1 set to help and store help as 1.
        Main2Activity first = Robolectric.setupActivity(Main2Activity.class);
        Intent help = shadowOf(first).getNextStartedActivity();
        assertEquals(web1.class.getName(), help.getComponent().getClassName());
        assertEquals("help", help.getStringExtra("Value1"));
        assertEquals(1, first.getSharedPreferences("MUCLUC", Context.MODE_PRIVATE).getInt("help", 0));

        // The second instance reads the flag the first one stored and must start nothing.
        Main2Activity second = Robolectric.setupActivity(Main2Activity.class);
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void tokenKeysTypeClearAndBackspace() {
        Main2Activity activity = launch();
        // Seven keys build x^2+πie, π being the Unicode escape 03C0.
        press(activity, R.id.button39, R.id.button24, R.id.button21, R.id.button35, R.id.button9,
                R.id.button48, R.id.button11);
        assertEquals("x^2+\u03C0ie", shown(activity));
        // Each backspace removes one key's text, here e and then i.
        press(activity, R.id.button43, R.id.button43);
        assertEquals("x^2+\u03C0", shown(activity));
        // button7 clears the whole field at once.
        press(activity, R.id.button7);
        assertEquals("", shown(activity));
        // Backspace on an empty field must leave it empty rather than throw.
        press(activity, R.id.button43);
        assertEquals("", shown(activity));
    }

    @Test
    public void commandAfterExpressionOpensQueryOnce() {
        Main2Activity activity = launch();
        // These keys are x, + and 1, then the command key button5. The command adds nothing to the
        // field but opens the query at once.
        press(activity, R.id.button39, R.id.button35, R.id.button20, R.id.button5);
        Intent query = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, query.getAction());
        // The URL is the command word, a '+' standing for a space, then the expression with its
        // own '+' escaped as %2b so it is not read as a space: x+1 gives simp+x%2b1.
        assertEquals("https://www.wolframalpha.com/input/?i=simp+x%2b1", query.getDataString());
        assertEquals("x+1", shown(activity));

        // A plain key pressed after a command only types, here a second 1, and starts nothing;
        // button49 then queries the longer x+11 with lim.
        press(activity, R.id.button20);
        assertNull(shadowOf(activity).getNextStartedActivity());
        press(activity, R.id.button49);
        assertEquals("https://www.wolframalpha.com/input/?i=lim+x%2b11",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void commandWithEmptyExpressionOpensNothing() {
        Main2Activity activity = launch();
        // button2 is a command pressed while the field is empty, so nothing opens; the x typed
        // after it is still accepted.
        press(activity, R.id.button2, R.id.button39);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("x", shown(activity));
    }

    @Test
    public void noConnectedNetworkShowsToastInsteadOfQuery() {
        Main2Activity activity = launch();
        ConnectivityManager connectivity =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With null active network info, the command must show the toast and start nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        press(activity, R.id.button39, R.id.button3);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("The network connection is required !.Cần kết nối mạng Internet !",
                ShadowToast.getTextOfLatestToast());

        // A network that exists but is DISCONNECTED must block the query too; the toast is not
        // checked here.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));
        press(activity, R.id.button4);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once connected, the same command key acts on the x still in the field, giving der+x.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        press(activity, R.id.button4);
        assertEquals("https://www.wolframalpha.com/input/?i=der+x",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareMenuItemOpensChooserOverSendIntent() {
        Main2Activity activity = launch();
        // action_settings is the share item: it must start a chooser titled with R.string.chiase
        // around a plain-text ACTION_SEND.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.chiase), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only the end of the shared text is fixed: it must end with details?id=math.vtt.com, the
        // app's package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=math.vtt.com"));
    }

    @Test
    public void helpMenuItemOpensHelpScreen() {
        Main2Activity activity = launch();
        // The help item opens the same web1 screen with the same extra as the first-launch path.
        shadowOf(activity).clickMenuItem(R.id.action_help);
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(web1.class.getName(), help.getComponent().getClassName());
        assertEquals("help", help.getStringExtra("Value1"));
    }

    @Test
    public void resumeShowsLoadedAdAndLoadsTheNext() throws Exception {
        ActivityController<Main2Activity> controller = Robolectric.buildActivity(Main2Activity.class);
        // The ad field is private, so it is read by reflection after create and again after
        // resume.
        java.lang.reflect.Field field = Main2Activity.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        // create alone must already leave the first ad loaded.
        InterstitialAd first = (InterstitialAd) field.get(controller.create().get());
        assertTrue(first.isLoaded());

        // Resuming must show the loaded ad. InterstitialAd.show clears its loaded flag and calls
        // onAdClosed, so the checks below require a new, loaded instance in the field afterwards.
        controller.start().resume();
        InterstitialAd next = (InterstitialAd) field.get(controller.get());
        assertFalse(first.isLoaded());
        assertNotSame(first, next);
        assertTrue(next.isLoaded());
    }
}
