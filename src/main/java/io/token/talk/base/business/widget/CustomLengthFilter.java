/*
 * Limits a text field's content to a width budget rather than a character count: ASCII chars cost
 * 1 and every other char costs 2, and filter trims an edit so the combined width stays within
 * maxLength.
 */
package io.token.talk.base.business.widget;

import android.text.InputFilter;
import android.text.Spanned;

public class CustomLengthFilter implements InputFilter
{
    public final int maxLength;

    public CustomLengthFilter(int max)
    {
        maxLength = max;
    }

    public static int charWidth(char c)
    {
        if (c <= 0x007f)
        {
            return 1;
        }
        else
        {
            Character.UnicodeBlock he = Character.UnicodeBlock.of(c);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN
                 || he == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                 || he == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                 || he == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                 || he == Character.UnicodeBlock.GENERAL_PUNCTUATION
                 || he == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                 || he == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                 )
            {
                return 2;
            }
            else
            {
                return 2;
            }
        }
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        int destLen = 0;
        // All of dest is counted, except the dstart to dend range this edit replaces.
        for (int i = 0; i < dest.length(); i++)
        {
            if (i >= dstart && i < dend)
            {
                continue;
            }
            char c = dest.charAt(i);
            destLen += charWidth(c);
        }
        CharSequence keep = source.subSequence(start, end);
        int keepLen = 0;
        for (int i = 0; i < keep.length(); i++)
        {
            char c = keep.charAt(i);
            keepLen += charWidth(c);
        }

        // Room left for the inserted text; with no room the edit is dropped by returning an empty
        // string, and if all of it fits, null keeps the source unchanged, per the InputFilter
        // contract.
        int encoding = maxLength - destLen;
        if (encoding <= 0)
        {
            return "";
        }
        if (encoding >= keepLen)
        {
            return null;
        }

        int len = 0;
        // Otherwise keeps the longest prefix that fits: with maxLength 10, dest "abcd" (width 4)
        // and a source of four non-ASCII chars (width 8), room is 6, the fourth char brings len to
        // 8, so the first three are kept.
        for (int i = start; i < end; i++)
        {
            char c = source.charAt(i);
            len += charWidth(c);
            if (len > encoding)
            {
                return source.subSequence(start, i);
            }
        }
        return source.subSequence(start, end);
    }
}
