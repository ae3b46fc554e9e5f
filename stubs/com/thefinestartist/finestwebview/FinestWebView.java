/*
 * Stand-in for the FinestWebView library, which no package registry serves: only the members this
 * app calls. show starts FinestWebViewActivity, whose WebView loads the given address.
 */
package com.thefinestartist.finestwebview;

import android.content.Context;
import android.content.Intent;

public class FinestWebView {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public void show(String url) {
            context.startActivity(new Intent(context, FinestWebViewActivity.class).putExtra("url", url));
        }
    }
}
