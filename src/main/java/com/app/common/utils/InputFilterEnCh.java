/*
 * Limits the length of text typed into a field and reports the chosen limit and the resulting
 * length to a listener. It picks one of two limits by how many characters matching regEx the field
 * and the insertion hold together. It can also reject any insertion that matches the emoji
 * pattern.
 */
package com.app.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputFilterEnCh implements InputFilter {
    int MAX_EN;
    int MAX_CN;
    int HAS_CN;

    String regEx = "[\\u4e00-\\u9fa5]";

    int mMaxLength = 0;
    private onCallBackListener listener;

    boolean isSupportEmoji = true;
    Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    //构造函数，flag-最大英文长度、maxByte-最大中文长度、numCh-当中文多于此数，整个edittext还是使用maxByte为最大值
    public InputFilterEnCh(int flag, int maxByte, int numCh, onCallBackListener listener) {
        MAX_EN = flag;
        MAX_CN = maxByte;
        HAS_CN = numCh;
        this.listener = listener;
    }

    public InputFilterEnCh(boolean isSupportEmoji, int flag, int maxByte, int numCh, onCallBackListener listener) {
        MAX_EN = flag;
        MAX_CN = maxByte;
        HAS_CN = numCh;
        this.isSupportEmoji = isSupportEmoji;
        this.listener = listener;
    }
    public interface onCallBackListener {
        void call(int max, int inputLeng);
    }


    /**
     * The pattern has no groups, so groupCount is 0 and the inner loop adds exactly one per
     * matched character.
     */
    private int getChineseCount(String test) {
        int count = 0;
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(test);
        while (m.find()) {
            for (int i = 0; i <= m.groupCount(); i++) {
                count = count + 1;
            }
        }
        return count;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        if(!this.isSupportEmoji){
            Matcher emojiMatcher = emoji.matcher(source);
            if(emojiMatcher.find()){
                return "";
            }
        }
        // Matching characters in dest are counted over the whole text, including the span being
        // replaced, while destLen leaves that span out.
        int ChCount = getChineseCount(dest.toString());
        int ChSourece = getChineseCount(source.toString());
        int destLen = dest.toString().length() - (dend - dstart);
        int sourceLen = source.toString().length();
        int inputLeng = destLen + sourceLen;
        // Example: HAS_CN 1, MAX_CN 10, MAX_EN 20, a dest of 9 letters and source "中文". The two
        // matches reach HAS_CN, so the limit is 10 and inputLeng is 11, and max is 1, so only the
        // first character of source is kept.
        if (ChCount + ChSourece >= HAS_CN) {
            mMaxLength = MAX_CN;
        } else {
            mMaxLength = MAX_EN;//限制最大输入长度
        }
        if (inputLeng <= mMaxLength) {
            // listener is called on every path past the emoji check, so it must not be null; an
            // emoji rejection returns before any call.
            listener.call(mMaxLength, inputLeng);
            return source;
        } else {
            int max = mMaxLength - destLen;
            if (max > 0) {
                CharSequence msource = source.toString().substring(0, max);
                listener.call(mMaxLength, destLen + msource.length());
                return msource;
            } else {
                listener.call(mMaxLength, destLen);
                return "";
            }
        }

    }
}
