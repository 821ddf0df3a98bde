/*
 * Limits nickname length in an EditText. The limit is 10 when the text or the input contains
 * Chinese, otherwise 20. It keeps only as much of the typed input as still fits.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import android.text.InputFilter;
import android.text.Spanned;

import com.rentalor.util.StringUtils;

public class NicknameInputFilter
    implements InputFilter
{

    /**
     * Recomputed on every filter call, so the limit follows the current content.
     */
    private int maxLength;

    public NicknameInputFilter()
    {
    }

    @Override
    public CharSequence filter(CharSequence charsequence, int i, int j, Spanned spanned, int k, int l)
    {
        // Text with Chinese characters is limited to 10 characters, otherwise 20
        if(StringUtils.containsChinese(spanned.toString()) || StringUtils.containsChinese(charsequence.toString()))
        {
            maxLength = 10;
        } else
        {
            maxLength = 20;
        }
        // Room left after the replaced range is removed. For example, with limit 20, an
        // 18-character text and no selection, k = 20 - (18 - 0) = 2.
        k = maxLength - (spanned.length() - (l - k));
        // With no room left, the input is replaced by an empty string, so nothing is inserted.
        if(k <= 0)
        {
            charsequence = "";
        } else
        if(k < j - i)
        {
            l = i + k;
            return charsequence.subSequence(i, l);
        } else
        {
            // Null tells the framework to accept the input unchanged.
            return null;
        }
        return charsequence;
    }
}
