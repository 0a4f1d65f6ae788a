/*
 * A plain ImageView with only the layout-inflation constructor; it adds no drawing or touch
 * behaviour.
 */
package com.solnetec.naturephotoeffectandvideomaker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image layer of the painting screen.
 */
public class ImageMagnifier extends ImageView {

    public ImageMagnifier(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
