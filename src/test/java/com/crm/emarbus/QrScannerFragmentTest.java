/*
 * Tests the QR scanner screen by feeding generated QR bitmaps straight into a QrCodeProcessor
 * bound to the open scanner fragment, with no camera involved. A known vehicle code selects that
 * vehicle in the shared VehiclesViewModel and moves to main control. Text that is not a vehicle
 * code is shown raw, and the fab leads to the typed-code screen. qrBitmap renders a ZXing bit
 * matrix into a 200x200 ARGB bitmap.
 */
package com.crm.emarbus;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.crm.emarbus.ui.fragments.QrScannerFragment;
import com.crm.emarbus.utilities.barcode.QrCodeProcessor;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrScannerFragmentTest {

    @Test
    public void scannedVehicleCodeSelectsVehicleAndShowsTripList() throws Exception {
        ScreenTestSupport screen = new ScreenTestSupport();
        QrScannerFragment scanner = (QrScannerFragment) screen.open(R.id.nav_qr_scanner);

        // Camera frames, handed over as the camera would: first a well-formed code the server does
        // not know, then the QR code of bus EMB102, frame after frame
        QrCodeProcessor processor = new QrCodeProcessor(scanner);
        // The unknown code comes first, so the test also shows that a rejected code does not stop
        // later frames from being handled.
        processor.processBitmap(qrBitmap("QR9Z9999"), null);
        Bitmap bus = qrBitmap("QR7B0102");
        // Each poll hands over another frame, as a live camera keeps doing, until the app has
        // navigated to main control.
        AppTestSupport.waitFor(() -> {
            processor.processBitmap(bus, null);
            return screen.navController.getCurrentDestination().getId() == R.id.nav_main_control;
        });
        assertEquals("EMB102", screen.vehicles().getSelectedVehicle().getValue().getId());
        AppTestSupport.waitFor(() -> screen.activity.findViewById(R.id.recPrincipal).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void invalidScannedTextIsShownAndButtonGoesToTypedCode() throws Exception {
        ScreenTestSupport screen = new ScreenTestSupport();
        QrScannerFragment scanner = (QrScannerFragment) screen.open(R.id.nav_qr_scanner);
        // The raw text is asserted without waiting, so this frame must be handled synchronously.
        new QrCodeProcessor(scanner).processBitmap(qrBitmap("hola"), null);
        assertEquals("hola", ((TextView) scanner.requireView().findViewById(R.id.barcodeRawValue)).getText().toString());

        scanner.requireView().findViewById(R.id.fabToQrFragment).performClick();
        AppTestSupport.waitFor(() -> screen.navController.getCurrentDestination().getId() == R.id.nav_code);
    }

    private static Bitmap qrBitmap(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        // Pixels are row-major: the cell at x=5, y=2 lands at index 2*200+5 = 405. BitMatrix.get
        // takes the column first.
        int[] pixels = new int[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) pixels[y * 200 + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
        }
        return Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888);
    }
}
