/*
 * Shows the bundled policy.html asset in a full-screen WebView, with a "Loading..." progress
 * dialog while pages load.
 */
package caldenex.ac_remote.for_york;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class caldenex_Policy extends Activity {


    WebView webView;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.caldenex_policy);


         webView=findViewById(R.id.web);
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Loading...");

        // onPageStarted shows the dialog and onPageFinished dismisses it, so each page loaded in
        // this WebView, including links followed inside it, shows the dialog again.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressDialog.show();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressDialog.dismiss();
                super.onPageFinished(view, url);
            }
        });
        webView.loadUrl("file:///android_asset/policy.html");

    }
}
