/*
 * Turns bracketed emoji tags such as [name] in typed or pasted text into inline images. The
 * constructor takes the tag-to-drawable map from the EmojiDataUtils singleton, loading it first if
 * it is empty, and fixes a 20dp image size. filter then scans each edited range, looks up every
 * tag in lowercase, and covers each tag that has a resource ID with an ImageSpan.
 */
package io.token.talk.resource.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.ArrayMap;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import emoji.EmojiMapConsumer;

public class EmojiInputFilter implements InputFilter {
    public final Pattern emojiPattern;
    public final String emojiRegex;
    public final Context context;
    public final int emojiSizePx;
    public final ArrayList pendingEmojis = new ArrayList<>();

    public ArrayMap emojiResourceMap = new ArrayMap<>();

    public EmojiInputFilter(Context context) {
        this.context = context;

        EmojiDataUtils emojiDataUtils = EmojiDataUtils.Companion.getInstance();
        if (emojiDataUtils.emojiBeans.isEmpty()) {
            emojiDataUtils.loadEmojis();
        }
        // The map is shared by reference with EmojiDataUtils, not copied.
        emojiResourceMap = emojiDataUtils.emojiResIds;
        emojiResourceMap.forEach(new EmojiMapConsumer(this));

        // Emoji tags are written as [name]
        emojiRegex = "\\[[^\\]]+\\]";
        emojiPattern = Pattern.compile("\\[[^\\]]+\\]", Pattern.DOTALL);

        // 20dp in pixels
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 55.5 becomes
        // 55; at density 3, 60.5 becomes 60.
        emojiSizePx = (int) (20 * density + 0.5f);
    }

    @Override
    public final CharSequence filter(CharSequence source,
                               int start,
                               int end,
                               Spanned dest,
                               int dstStart,
                               int dstEnd) {
        // An empty range (end not above start) falls back to the whole source.
        final CharSequence input = (end > start) ? source.subSequence(start, end) : source;
        // Newlines are dropped because the .* around the tag pattern does not cross line breaks in
        // String.matches; returning null tells Android to keep the input unchanged.
        String cleaned = input.toString().replaceAll("\n", "").toLowerCase();
        if (!cleaned.matches(".*" + emojiRegex + ".*")) {
            return null;
        }

        // From here on a non-null builder is returned, so it replaces the edited range even if no
        // tag gets a span.
        SpannableStringBuilder ssb = new SpannableStringBuilder(input);

        if (!emojiResourceMap.isEmpty()) {
            try {
                Matcher matcher = emojiPattern.matcher(input);

                while (matcher.find()) {
                    // Lowercasing lets [Smile] and [smile] find the same map entry.
                    String emojiTag = matcher.group().toLowerCase();
                    Integer resId = (Integer) emojiResourceMap.get(emojiTag);

                    if (resId != null && resId > 0) {
                        Drawable drawable = ContextCompat.getDrawable(context, resId);

                        if (drawable != null) {
                            drawable.setBounds(0, 0, emojiSizePx, emojiSizePx);
                            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                            ssb.setSpan(imageSpan, matcher.start(), matcher.end(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ssb;
    }
}
