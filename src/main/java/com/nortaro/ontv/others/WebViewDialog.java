/*
 * Shows a dialog with a WebView that loads the given URL with JavaScript enabled and hides the
 * progress bar when the page finishes. Link navigations inside the page go to TvPlusWebViewClient
 * and are handed to other apps. Links that are mailto, or that contain the fixed support address,
 * become an email send intent. Every other link opens through ACTION_VIEW.
 */
package com.nortaro.ontv.others;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.nortaro.ontv.R;

import java.lang.ref.WeakReference;

public class WebViewDialog {

    public void show(@NonNull Context context, @NonNull final String url, @NonNull String title) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_web_view, null);

        final ProgressBar loading = layout.findViewById(R.id.progress_web_view);
        WebView webView = layout.findViewById(R.id.web_view_content);
        // Anonymous subclass; the private constructor is still reachable because the outer class
        // encloses it.
        webView.setWebViewClient(new TvPlusWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Guarded so a layout without the progress view does not cause a crash.
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
            }
        });
        WebSettings webSettings = webView.getSettings();
        // 100 keeps page text at its own size regardless of the system font scale.
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.loadUrl(url);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setTitle(title)
                .setPositiveButton(R.string.action_ok, null)
                .create();

        dialog.show();
    }

    public class TvPlusWebViewClient extends WebViewClient {

        private TvPlusWebViewClient() {
        }

        /**
         * Request-based overload used from API 24; older versions call the String overload below,
         * and both share openUrl.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest url) {
            return openUrl(view, url.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return openUrl(view, url);
        }

        /**
         * Always returns true, so the WebView never loads the link itself.
         */
        public final boolean openUrl(WebView view, String url) {
            if (url.startsWith("mailto:") || url.contains("support@mail.example")) {
                // Requires the WebView's context to be an Activity; the cast throws otherwise.
                WeakReference<Activity> activityReference = new WeakReference<>((Activity) view.getContext());
                Activity activity = activityReference.get();

                if (activity != null) {
                    // Any URL merely containing the support address, even an https link, is
                    // rewritten to a bare mailto, so subject and body from the original link are
                    // dropped.
                    if (url.contains("support@mail.example")) {
                        url = "mailto:support@mail.example";
                    }

                    // The rewrite above guarantees a mailto: prefix, which MailTo.parse requires.
                    MailTo mProfileUrl = MailTo.parse(url);

                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{mProfileUrl.getTo()});
                    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, mProfileUrl.getBody());
                    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, mProfileUrl.getSubject());
                    // CC is wrapped in an array only when the mailto link carries one.
                    emailIntent.putExtra(android.content.Intent.EXTRA_CC, mProfileUrl.getCc() == null ? null : new String[]{mProfileUrl.getCc()});
                    // The message/rfc822 type limits the targets offered to apps that handle email
                    // messages.
                    emailIntent.setType("message/rfc822");

                    activity.startActivity(emailIntent);

                    view.reload();
                }
            } else {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Throws ActivityNotFoundException if no installed app handles the URL.
                view.getContext().startActivity(i);
            }
            return true;
        }
    }
}
