package com.crm.emarbus.utilities.barcode;

import android.graphics.Bitmap;

import androidx.camera.core.ImageProxy;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.nio.ByteBuffer;

/**
 * Decodes QR codes with ZXing and hands each decoded text to an ExchangeScannedData. A frame
 * without a QR code is passed over.
 */
public class QrCodeProcessor implements VisionImageProcessor {
    private final QRCodeReader reader = new QRCodeReader();
    private final ExchangeScannedData receiver;
    private volatile boolean isStopped = false;

    public QrCodeProcessor(ExchangeScannedData receiver) {
        this.receiver = receiver;
    }

    /**
     * The buffer holds the frame's luminance plane first, as NV21 and YUV_420_888 frames do.
     */
    @Override
    public void processByteBuffer(ByteBuffer data, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay) {
        byte[] luminance = new byte[data.remaining()];
        data.get(luminance);
        decode(new PlanarYUVLuminanceSource(luminance, frameMetadata.getWidth(), frameMetadata.getHeight(),
                0, 0, frameMetadata.getWidth(), frameMetadata.getHeight(), false));
    }

    @Override
    public void processBitmap(Bitmap bitmap, GraphicOverlay graphicOverlay) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        decode(new RGBLuminanceSource(width, height, pixels));
    }

    /**
     * Reads the luminance plane of a CameraX analysis frame, then closes the frame so the camera
     * can deliver the next one.
     */
    @Override
    public void processImageProxy(ImageProxy image, GraphicOverlay graphicOverlay) {
        try {
            ImageProxy.PlaneProxy plane = image.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            byte[] luminance = new byte[buffer.remaining()];
            buffer.get(luminance);
            int rowStride = plane.getRowStride();
            decode(new PlanarYUVLuminanceSource(luminance, rowStride, luminance.length / rowStride,
                    0, 0, image.getWidth(), image.getHeight(), false));
        } finally {
            image.close();
        }
    }

    private void decode(LuminanceSource source) {
        if (isStopped) return;
        try {
            receiver.sendScannedCode(reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
        } catch (ReaderException e) {
            // No readable QR code in this frame.
        } finally {
            reader.reset();
        }
    }

    @Override
    public void stop() {
        isStopped = true;
    }
}
