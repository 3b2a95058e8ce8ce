/*
 * Declares the contract for a processor that takes an image as a raw buffer with frame metadata, a
 * Bitmap or a CameraX ImageProxy, each paired with a GraphicOverlay, plus stop().
 */
package com.crm.emarbus.utilities.barcode;

import android.graphics.Bitmap;

import androidx.camera.core.ImageProxy;

import java.nio.ByteBuffer;

public interface VisionImageProcessor {
    void processByteBuffer(ByteBuffer data, final FrameMetadata frameMetadata, final GraphicOverlay graphicOverlay);

    void processBitmap(Bitmap bitmap, final GraphicOverlay graphicOverlay);

    void processImageProxy(ImageProxy image, final GraphicOverlay graphicOverlay);

    void stop();
}
