package com.crm.emarbus.utilities.barcode;

/**
 * Size of a camera frame handed over as a raw luminance buffer.
 */
public class FrameMetadata {
    private final int width;
    private final int height;

    public FrameMetadata(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
