package com.zenvilin.uppercomputer.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class HexUtilsTest {

    @Test
    public void hexTextAndBytesConvertBothWays() {
        assertArrayEquals(new byte[]{(byte) 0xA9, 0x15, 0x0F}, HexUtils.hexToBytes("A9150F"));
        // an odd last character stands alone as one byte
        assertArrayEquals(new byte[]{0x12, 0x03}, HexUtils.hexToBytes("123"));
        assertEquals("A9150F", HexUtils.bytesToHex(new byte[]{(byte) 0xA9, 0x15, 0x0F}));
        // register words read from the controller: signed and unsigned 16-bit
        assertEquals(-2, HexUtils.parseHex("FFFE"));
        assertEquals(65534, HexUtils.hexToInt("FFFE"));
    }

    @Test
    public void terminalBitsRoundTripThroughBinary() {
        assertEquals("10100001", HexUtils.hexToBinary("A1"));
        assertNull(HexUtils.hexToBinary("G1"));
        boolean[] bits = HexUtils.binaryToBooleans(HexUtils.hexToBinary("A1"));
        bits[7] = false;
        assertEquals("A0", HexUtils.binaryToHex(HexUtils.booleansToBinary(bits)));
    }

    @Test
    public void checksumsAndPaddingKeepTheirWidth() {
        // 0x80 + 0x90 = 0x110: only the low byte remains
        assertEquals("10", HexUtils.checksum("8090"));
        assertEquals("000A", HexUtils.padLeft(4, "a"));
        assertEquals("12345", HexUtils.padLeft(4, "12345"));
        assertEquals("0074", HexUtils.addHex("0004", "70"));
    }
}
