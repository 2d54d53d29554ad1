/*
 * Turns the agreement prompt string into TextView text in which the user-agreement and
 * privacy-policy phrases are coloured and tappable, each opening PrivacyAgreementActivity with its
 * own title and URL. setPrompt finds each phrase with indexOf in the full prompt and puts a
 * ClickableSpan and a ForegroundColorSpan over the same range. It then installs LinkMovementMethod
 * so that taps reach the spans. The inner span classes use the outer mContext at click and draw
 * time, so that context must stay usable while the text is on screen.
 */
package com.quavidex.fty.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quavidex.fty.R;
import com.quavidex.fty.activity.PrivacyAgreementActivity;

public class SetPromptInstance {

    private Context mContext;

    public SetPromptInstance(Context context) {
        this.mContext = context;
    }

    public void setPrompt(TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder(mContext.getString(R.string.please_read_and_agree));
        // Offsets are char positions in the same prompt string that builds the builder, so each
        // span covers [start, start + phrase length); for example, a phrase of length 4 found at
        // index 6 is spanned over 6..10.
        int starUser = mContext.getString(R.string.please_read_and_agree).indexOf(mContext.getString(R.string.index_user));
        int startPrivacy = mContext.getString(R.string.please_read_and_agree).indexOf(mContext.getString(R.string.index_privacy));

        //设置用户协议
        ClickableSpan clickableSpan_user = new ClickableUser(null);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from joining the span.
        builder.setSpan(clickableSpan_user, starUser, starUser + mContext.getString(R.string.index_user).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_10b8f0)), starUser, starUser + mContext.getString(R.string.index_user).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置隐私政策
        ClickableSpan clickableSpan_privacy = new ClickablePrivacy(null);
        builder.setSpan(clickableSpan_privacy, startPrivacy, startPrivacy + mContext.getString(R.string.index_privacy).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_10b8f0)), startPrivacy, startPrivacy + mContext.getString(R.string.index_privacy).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
        //设置点击行为，链接才可点击
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * An inner (non-static) class, so it can reach mContext; any listener runs first, then the
     * agreement page opens. setPrompt passes null, so only the page launch happens.
     */
    class ClickableUser extends ClickableSpan {
        private final View.OnClickListener mListener;

        public ClickableUser(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            if (mListener != null) {
                mListener.onClick(widget);
            }
            PrivacyAgreementActivity.startActivity(mContext, mContext.getString(R.string.user_agreement),
                    mContext.getString(R.string.url_user));
        }

        /**
         * Does not call super, so the link is drawn in the fixed colour without ClickableSpan's
         * default underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.color_10b8f0));
        }
    }


    /**
     * Mirrors ClickableUser but opens the privacy-policy title and URL.
     */
    class ClickablePrivacy extends ClickableSpan {
        private final View.OnClickListener mListener;

        public ClickablePrivacy(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            if (mListener != null) {
                mListener.onClick(widget);
            }
            PrivacyAgreementActivity.startActivity(mContext, mContext.getString(R.string.privacy_policy),
                    mContext.getString(R.string.url_privacy));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.color_10b8f0));
        }
    }
}
