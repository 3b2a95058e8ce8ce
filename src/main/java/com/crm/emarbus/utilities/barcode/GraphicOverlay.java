package com.crm.emarbus.utilities.barcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * View laid over the camera preview; the processors receive it with every frame.
 */
public class GraphicOverlay extends View {
    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
