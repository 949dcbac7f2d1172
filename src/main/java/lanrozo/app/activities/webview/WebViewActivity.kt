/*
 * Loads one page into a WebView, with the toolbar in its web-view mode. A missing "url" extra
 * passes an empty string to the WebView rather than null.
 */
package lanrozo.app.activities.webview

import android.os.Bundle
import android.webkit.WebView
import hashtagmanager.app.R
import lanrozo.app.activities.BaseActivity
import lanrozo.app.enums.ToolbarMode

/**
 * Shows the page at the "url" extra under the "title" extra.
 */
class WebViewActivity : BaseActivity() {

    override fun onSetupView(bundle: Bundle?) {
        setContentView(R.layout.activity_web_view)
        title = intent.getStringExtra("title")
        findViewById<WebView>(R.id.webView).loadUrl(intent.getStringExtra("url").orEmpty())
    }

    override fun getToolbarMode() = ToolbarMode.WEB_VIEW
}
