package com.crm.emarbus.utilities.barcode;

/**
 * Implemented by whatever should receive each scanned barcode as text.
 */
public interface ExchangeScannedData {

    //Devolver el codigo escaneado
    void sendScannedCode(String barcodeData);

}
