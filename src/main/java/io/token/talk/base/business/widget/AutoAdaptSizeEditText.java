package io.token.talk.base.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import io.token.talk.base.business.R;

/**
 * Shrinks the text in 1px steps until it fits the width or reaches minTextSize, grows it back
 * toward maxTextSize, and caps the text length once it overflows at the minimum size.
 */
public class AutoAdaptSizeEditText extends AppCompatEditText
{
    // Minimum text size for this text view
    public float    minTextSize = 0.0f;
    // Maximum text size for this text view
    public float    maxTextSize = 0.0f;
    public Paint    paint;
    // Flag indicates whether the text size has been shrunk
    public boolean  wasShrunk   = false;
    // Text length at which the text first overflowed at the minimum size
    public int      lastLength = 0;
    // Flag indicates whether the length limit is to be recorded at the next overflow
    public boolean  firstMeasure= false;

    /**
     * init is skipped here, so minTextSize and maxTextSize stay 0 and firstMeasure stays false.
     */
    public AutoAdaptSizeEditText(Context context)
    {
        super(context);
        paint = new Paint();
    }

    public AutoAdaptSizeEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    /**Automatically adjust the font size of EditText according to the width
     */
    public final void adaptTextSize(AutoAdaptSizeEditText textView)
    {
        String text = textView.getText().toString();
        int controlWidth = textView.getWidth();

        if (text.isEmpty() || controlWidth <= 0)
        {
            return;
        }
        else
        {
            // Sizes are in pixels: getTextSize returns px and the result is applied with
            // COMPLEX_UNIT_PX.
            float availableWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            float trySize = textView.getTextSize();

            String.valueOf(trySize);
            paint.setTextSize(trySize);

            // Shrink the text size until it is no longer to wrap or we're at the minimum size.
            while((trySize > minTextSize) && (paint.measureText(text) > availableWidth))
            {
                paint.measureText(text);
                wasShrunk = true;
                trySize -= 1.0f;
                if (trySize < minTextSize)
                {
                    trySize = minTextSize;
                    break;
                }
                paint.setTextSize(trySize);
            }

            // Increase the text size until it is wrapped or we're at the maximum size.
            while (wasShrunk && (trySize < maxTextSize) && (availableWidth > paint.measureText(text)))
            {
                trySize += 1.0f;
                if (trySize > maxTextSize)
                {
                    trySize = maxTextSize;
                    break;
                }
                paint.setTextSize(trySize);
            }

            paint.measureText(text);

            // The first overflow at the minimum size records the current length as the cap. Longer
            // text is cut to that cap with the caret at its end. setText triggers onTextChanged
            // and reruns this method on the cut text.
            if (trySize <= minTextSize && paint.measureText(text) > availableWidth)
            {
                if (firstMeasure)
                {
                    firstMeasure = false;
                    lastLength = text.length();
                }
                if (text.length() > lastLength)
                {
                    String subString = text.substring(0, lastLength);
                    setText(subString);
                    setSelection(lastLength);
                }
                setEms(lastLength);
            }
            else
            {
                // Text must be fit in the EditText.
                firstMeasure = true;
            }

            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,trySize);
        }
    }

    public void init(Context context, AttributeSet attrs)
    {
        paint = new Paint();
        firstMeasure = true;

        if (attrs != null)
        {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutoAdaptTextSize);
            if (array != null)
            {
               minTextSize =  array.getDimension(R.styleable.AutoAdaptTextSize_minSize,20.0f);
               maxTextSize = array.getDimension(R.styleable.AutoAdaptTextSize_maxSize,getTextSize());
               array.recycle();
            }
        }

        // 0 means unset, and then the minimum defaults to 20px.
        if (0.0f == minTextSize)
        {
            minTextSize = 20.0f;
        }

        if (0.0f == maxTextSize)
        {
            maxTextSize = getTextSize();
        }

        // Swapped so that minTextSize never exceeds maxTextSize.
        if (minTextSize > maxTextSize)
        {
            // Switch max size and min size value
            float temp = maxTextSize;
            maxTextSize = minTextSize;
            minTextSize = temp;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        if (w != oldw)
        {
            // Adapt the EditText's text size when its size changed
            adaptTextSize(this);
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
    {
        // Adapt the EditText's text size when its content changed
        adaptTextSize(this);
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }
}
