/*
 * Opens either a bundled help page or an external query, depending on the "Value1" extra, inside a
 * full-screen activity whose WebView first shows a placeholder text. onClickActivity3 sends the
 * same plain-text share as the main screen.
 */
package math.vtt.com;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

public class web1 extends Activity {
String value,anh;
    private WebView browser;
    public void onClickActivity3(View v) {
        String shareBody ="Game good- https://play.google.com/store/apps/details?id=math.vtt.com";
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "App good !");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, getString( R.string.chiase)));

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        browser = (WebView) findViewById(R.id.webView);
        Button buttonsend = (Button) findViewById(R.id.chiase);

        buttonsend.setText(getString(R.string.chiase));
        browser.getSettings().setJavaScriptEnabled(true);
        browser.loadData(" Computing...", "text/html",
                "uf-8");


        // Without extras the screen keeps showing only the placeholder.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        value=extras.getString("Value1");
        // Lay gia tri bang cách dùng khóa
        if ("help".equals(value)) {
            // The asset file name comes from the R.string.ngonngu resource, so each resource
            // configuration can point to its own help page.
            browser.loadUrl("file:///android_asset/"+getString(R.string.ngonngu)+".html");

        }
          else if (value !=null)
        {value = "https://www.wolframalpha.com/input/?i=" + Uri.encode(extras.getString("Value1"));
            // Value1 is escaped, so '+', '&' and '#' reach the query as themselves. This screen
            // keeps showing the placeholder behind the opened viewer.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
            startActivity(intent);}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }


    @Override
    public void onBackPressed() {

      super.onBackPressed();
    }
}
