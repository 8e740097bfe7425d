/*
 * Static constants naming the AES/CTR/PKCS7Padding transformation, plus IV and key strings for QR
 * codes.
 */
package com.zenvilin.printtools.api;

public class Config {

    public static final String QR_CODE_IV = "YOUR_QR_CODE_IV";
    public static final String QR_CODE_KEY = "YOUR_QR_CODE_KEY";
    public static final String QR_CODE_TRANSFORMATION = "AES/CTR/PKCS7Padding";

}
