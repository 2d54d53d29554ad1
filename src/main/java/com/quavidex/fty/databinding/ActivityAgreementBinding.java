/*
 * Binds the activity_agreement layout: a LinearLayout root, an included title section wrapped in
 * its own LayoutBaseTitleBinding, a WebProgress and a WebView. The inflate methods create the view
 * tree and hand its root to bind. bind resolves each child by id, nests the title binding, and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.WebProgress;

public final class ActivityAgreementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layRoot;

    @NonNull
    public final LayoutBaseTitleBinding layTitle;

    @NonNull
    public final WebProgress webProgress;

    @NonNull
    public final WebView webview;

    private ActivityAgreementBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layRoot,
            @NonNull LayoutBaseTitleBinding layTitle, @NonNull WebProgress webProgress,
            @NonNull WebView webview) {
        this.rootView = rootView;
        this.layRoot = layRoot;
        this.layTitle = layTitle;
        this.webProgress = webProgress;
        this.webview = webview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAgreementBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root itself. The cast throws ClassCastException before any lookup if the
            // layout's root is not a LinearLayout.
            LinearLayout layRoot = (LinearLayout) rootView;

            id = R.id.lay_title;
            // The included title is found as a plain View and wrapped right after the check, so
            // LayoutBaseTitleBinding.bind runs before webProgress and webview are looked up.
            View layTitle = rootView.findViewById(id);
            if (layTitle == null) {
                break missingId;
            }
            LayoutBaseTitleBinding bindingLayTitle = LayoutBaseTitleBinding.bind(layTitle);

            id = R.id.webProgress;
            WebProgress webProgress = rootView.findViewById(id);
            if (webProgress == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webview = rootView.findViewById(id);
            if (webview == null) {
                break missingId;
            }

            return new ActivityAgreementBinding((LinearLayout) rootView, layRoot, bindingLayTitle,
                    webProgress, webview);
        }
        // id still holds the failed lookup's id, which is turned into a resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
