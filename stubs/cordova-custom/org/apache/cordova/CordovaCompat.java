// Stands in for the members the tree's modified Cordova adds to CordovaWebViewImpl and Config.
package org.apache.cordova;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * One web view shared by the whole application (CordovaWebViewImpl.getInstance of the modified
 * Cordova), and the write of the parsed config into Config (Config.parser).
 */
public final class CordovaCompat {

    private static CordovaWebViewImpl sharedWebView;

    private CordovaCompat() {
    }

    /** The engine is used only when the shared web view is first built. */
    public static synchronized CordovaWebViewImpl getWebView(CordovaWebViewEngine engine) {
        if (sharedWebView == null) {
            sharedWebView = new ApplicationWebView(engine);
        }
        return sharedWebView;
    }

    public static void setConfigParser(ConfigXmlParser parser) {
        Config.parser = parser;
    }

    /**
     * Cordova 10 loads a page only through the host activity; this web view belongs to the
     * application, so with no activity on screen the page is loaded on the main thread instead.
     */
    private static final class ApplicationWebView extends CordovaWebViewImpl {
        private CordovaInterface host;

        ApplicationWebView(CordovaWebViewEngine engine) {
            super(engine);
        }

        @Override
        public void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences) {
            host = cordova;
            super.init(cordova, pluginEntries, preferences);
        }

        @Override
        public void loadUrlIntoView(final String url, final boolean recreatePlugins) {
            super.loadUrlIntoView(url, recreatePlugins);
            if (url.startsWith("javascript:") || "about:blank".equals(url) || host == null
                    || host.getActivity() != null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    engine.loadUrl(url, recreatePlugins);
                }
            });
        }
    }
}
