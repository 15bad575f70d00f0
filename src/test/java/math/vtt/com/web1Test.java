/*
 * Robolectric tests of web1, whose behaviour is chosen by the Value1 string extra of its starting
 * Intent. The value help loads a packaged HTML page into its WebView, another value starts an
 * ACTION_VIEW query on Wolfram Alpha, and no value does neither. open builds the Intent and runs
 * the activity through setup. loadedUrl reads the last URL the WebView shadow recorded.
 */
package math.vtt.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class web1Test {

    private static web1 open(String value) {
        Intent intent = new Intent().setClassName("math.vtt.com", web1.class.getName());
        // A null value leaves the extra out entirely, which is the no-value case.
        if (value != null) {
            intent.putExtra("Value1", value);
        }
        // setup runs create, start and resume, so whatever web1 does on starting has already
        // happened when get returns.
        return Robolectric.buildActivity(web1.class, intent).setup().get();
    }

    private static String loadedUrl(web1 activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void helpLoadsShippedPageAndShareButtonOpensChooser() throws Exception {
        web1 activity = open("help");
        String page = activity.getString(R.string.ngonngu) + ".html";
        assertEquals("file:///android_asset/" + page, loadedUrl(activity));
        // Opening the asset throws IOException if the page is not packaged, which fails the test.
        activity.getAssets().open(page).close();

        activity.findViewById(R.id.chiase).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND,
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
    }

    @Test
    public void otherValueOpensQueryAndNoValueOnlyPlaceholder() {
        web1 query = open("x^2");
        Intent view = shadowOf(query).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The expression is escaped into the i parameter, so x^2 becomes x%5E2.
        assertEquals("https://www.wolframalpha.com/input/?i=x%5E2", view.getDataString());
        // A query goes out through the Intent and leaves the WebView without a loaded URL.
        assertNull(loadedUrl(query));

        // '+', '&' and '#' reach the query as themselves, not as a space or a cut.
        Intent plus = shadowOf(open("x+1&y#2")).getNextStartedActivity();
        // getQueryParameter decodes the value, so it equals the input only if the URL carried all
        // three characters escaped.
        assertEquals("x+1&y#2", plus.getData().getQueryParameter("i"));

        web1 empty = open(null);
        assertNull(shadowOf(empty).getNextStartedActivity());
        assertNull(loadedUrl(empty));
    }
}
