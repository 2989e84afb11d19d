/*
 * Renders one HTML string from its arguments inside a WebView; SeriesFragment creates one of these
 * for each odds tab.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.fragments.BaseFragment;

/**
 * One stats tab: shows the HTML of its "webViewData" argument.
 */
public class WebViewFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_web_view, container, false);
        WebView webView = rootView.findViewById(R.id.webView);
        // A null base URL loads the page as about:blank, so relative links in the HTML do not
        // resolve. Arguments must be set before the view is created, or getArguments() returns
        // null and this throws.
        webView.loadDataWithBaseURL(null, getArguments().getString("webViewData"), "text/html", "UTF-8", null);
        return rootView;
    }
}
