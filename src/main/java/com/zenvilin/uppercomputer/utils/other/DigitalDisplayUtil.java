/*
 * Provides two lookup tables that turn an integer code from a digital-tube display into the text
 * it shows: digits 0 to 49, -1 to -9, letters A to Z and letter-digit combinations such as F0 or
 * 3A. The two methods number the same texts differently, so a code must be looked up in the table
 * whose numbering produced it. Each call builds and returns a new HashMap, and the only shared
 * state is the lazily created singleton.
 */
package com.zenvilin.uppercomputer.utils.other;

import java.util.HashMap;

/**
 * 数码管显示编码与对应显示字符串的对照表
 */

public class DigitalDisplayUtil {
    /**
     * Single shared instance, created on the first getInstance call and reused afterwards; it
     * holds no other state.
     */
    private static DigitalDisplayUtil instanse;

    private DigitalDisplayUtil() {
    }

    public static DigitalDisplayUtil getInstance() {
        if (instanse == null) {
            instanse = new DigitalDisplayUtil();
        }
        return instanse;
    }


    /**
     * Builds a fresh map on every call, so callers may change the result without affecting later
     * calls, but each call repeats all insertions; HashMap.put replaces any earlier entry with an
     * equal key.
     */
    public HashMap<Integer, String> getDigtalDisplaySSTable() {
        HashMap<Integer, String> table = new HashMap<>();
        // Keys for 0 to 9 here are not the digits themselves; looking up the plain value 4, for
        // example, finds no entry and get returns null.
        table.put(51, "0");
        table.put(2, "1");
        table.put(83, "2");
        table.put(67, "3");
        table.put(98, "4");
        table.put(97, "5");
        table.put(113, "6");
        table.put(3, "7");
        table.put(115, "8");
        table.put(99, "9");
        // Each key for 10 to 19 is the key of its last digit plus 128, e.g. "11" is 2 + 128 = 130
        // and "15" is 97 + 128 = 225.
        table.put(179, "10");
        table.put(130, "11");
        table.put(211, "12");
        table.put(195, "13");
        table.put(226, "14");
        table.put(225, "15");
        table.put(241, "16");
        table.put(131, "17");
        table.put(243, "18");
        table.put(227, "19");
        // The 20s add 512 to the last-digit key, e.g. "21" is 2 + 512 = 514 and "25" is 97 + 512 =
        // 609.
        table.put(563, "20");
        table.put(514, "21");
        table.put(595, "22");
        table.put(579, "23");
        table.put(610, "24");
        table.put(609, "25");
        table.put(625, "26");
        table.put(515, "27");
        table.put(627, "28");
        table.put(611, "29");
        // The 30s add 640, which is 512 + 128, e.g. "31" is 2 + 640 = 642.
        table.put(691, "30");
        table.put(642, "31");
        table.put(723, "32");
        table.put(707, "33");
        table.put(738, "34");
        table.put(737, "35");
        table.put(753, "36");
        table.put(643, "37");
        table.put(755, "38");
        table.put(739, "39");
        // For 41 to 49 the key is the last-digit key plus 8320, e.g. "41" is 2 + 8320 = 8322 and
        // "43" is 67 + 8320 = 8387.
        table.put(8368, "40");
        table.put(8322, "41");
        table.put(8403, "42");
        table.put(8387, "43");
        table.put(8418, "44");
        table.put(8417, "45");
        table.put(8433, "46");
        table.put(8323, "47");
        table.put(8435, "48");
        table.put(8419, "49");

        // Negative values add 8192 to the key of the matching digit, e.g. "-2" is 83 + 8192 = 8275
        // and "-7" is 3 + 8192 = 8195.
        table.put(8194, "-1");
        table.put(8275, "-2");
        table.put(8259, "-3");
        table.put(8290, "-4");
        table.put(8289, "-5");
        table.put(8305, "-6");
        table.put(8195, "-7");
        table.put(8307, "-8");
        table.put(8291, "-9");
        // Letter keys rise from A to Z but with irregular gaps (A 49, B 50, C 80), so they cannot
        // be computed from the letter and each one is listed.
        table.put(49, "A");
        table.put(50, "B");
        table.put(80, "C");
        table.put(81, "D");
        table.put(82, "E");
        table.put(96, "F");
        table.put(112, "G");
        table.put(114, "H");
        table.put(129, "I");
        table.put(176, "J");
        table.put(177, "K");
        table.put(240, "L");
        table.put(242, "M");
        table.put(513, "N");
        table.put(560, "O");
        table.put(561, "P");
        table.put(624, "Q");
        table.put(626, "R");
        table.put(641, "S");
        table.put(688, "T");
        table.put(689, "U");
        table.put(752, "V");
        table.put(754, "W");
        table.put(8193, "X");
        table.put(8240, "Y");
        table.put(8241, "Z");
        table.put(178, "3A");
        table.put(208, "3B");
        table.put(209, "3C");
        table.put(210, "3D");
        table.put(224, "3E");
        table.put(562, "13A");
        table.put(592, "13B");
        table.put(593, "13C");
        table.put(594, "13D");
        table.put(608, "13E");
        table.put(690, "13F");
        table.put(720, "13G");
        table.put(721, "BG");
        table.put(722, "MG");
        table.put(736, "GG");


        // F0 to F9 add 8704, which is 8192 + 512, to the digit key, e.g. "F1" is 2 + 8704 = 8706.
        table.put(8755, "F0");
        table.put(8706, "F1");
        table.put(8787, "F2");
        table.put(8771, "F3");
        table.put(8802, "F4");
        table.put(8801, "F5");
        table.put(8817, "F6");
        table.put(8707, "F7");
        table.put(8819, "F8");
        table.put(8803, "F9");

        // G0 to G9 add 8832, which is 8192 + 640, to the digit key, e.g. "G3" is 67 + 8832 = 8899.
        table.put(8883, "G0");
        table.put(8834, "G1");
        table.put(8915, "G2");
        table.put(8899, "G3");
        table.put(8930, "G4");
        table.put(8929, "G5");
        table.put(8945, "G6");
        table.put(8835, "G7");
        table.put(8947, "G8");
        table.put(8931, "G9");

        // M0 to M9 keys are not contiguous: they jump from 19 to 32 and from 34 to 64, so a range
        // check on the key cannot stand in for the map lookup.
        table.put(16, "M0");
        table.put(17, "M1");
        table.put(18, "M2");
        table.put(19, "M3");
        table.put(32, "M4");

        table.put(33, "M5");
        table.put(34, "M6");

        table.put(64, "M7");
        table.put(65, "M8");
        table.put(66, "M9");

        // B0 to B9 are the M keys plus 128, e.g. "B4" is 32 + 128 = 160.
        table.put(144, "B0");
        table.put(145, "B1");
        table.put(146, "B2");
        table.put(147, "B3");
        table.put(160, "B4");
        table.put(161, "B5");
        table.put(162, "B6");
        table.put(192, "B7");
        table.put(193, "B8");
        table.put(194, "B9");

        // H0 to H9 add 512 to the M key, e.g. "H7" is 64 + 512 = 576.
        table.put(528, "H0");
        table.put(529, "H1");
        table.put(530, "H2");
        table.put(531, "H3");
        table.put(544, "H4");
        table.put(545, "H5");
        table.put(546, "H6");
        table.put(576, "H7");
        table.put(577, "H8");
        table.put(578, "H9");

        // P0 to P9 add 640 to the M key, e.g. "P4" is 32 + 640 = 672.
        table.put(656, "P0");
        table.put(657, "P1");
        table.put(658, "P2");
        table.put(659, "P3");
        table.put(672, "P4");
        table.put(673, "P5");
        table.put(674, "P6");
        table.put(704, "P7");
        table.put(705, "P8");
        table.put(706, "P9");

        // R0 to R9 add 8192 to the M key, e.g. "R7" is 64 + 8192 = 8256.
        table.put(8208, "R0");
        table.put(8209, "R1");
        table.put(8210, "R2");
        table.put(8211, "R3");
        table.put(8224, "R4");
        table.put(8225, "R5");
        table.put(8226, "R6");
        table.put(8256, "R7");
        table.put(8257, "R8");
        table.put(8258, "R9");


        // Keys for 1G to 9G sit 8192 above the keys of B1 to B9, e.g. 145 + 8192 = 8337.
        table.put(8337, "1G");
        table.put(8338, "2G");
        table.put(8339, "3G");
        table.put(8352, "4G");
        table.put(8353, "5G");
        table.put(8354, "6G");
        table.put(8384, "7G");
        table.put(8385, "8G");
        table.put(8386, "9G");

        // Keys for 1F to 9F sit 8192 above the keys of H1 to H9, e.g. 529 + 8192 = 8721.
        table.put(8721, "1F");
        table.put(8722, "2F");
        table.put(8723, "3F");
        table.put(8736, "4F");
        table.put(8737, "5F");
        table.put(8738, "6F");
        table.put(8768, "7F");
        table.put(8769, "8F");
        table.put(8770, "9F");


        // Keys for 1M to 9M sit 8192 above the keys of P1 to P9, e.g. 657 + 8192 = 8849.
        table.put(8849, "1M");
        table.put(8850, "2M");
        table.put(8851, "3M");
        table.put(8864, "4M");
        table.put(8865, "5M");
        table.put(8866, "6M");
        table.put(8896, "7M");
        table.put(8897, "8M");
        table.put(8898, "9M");


        return table;
    }


    /**
     * Second numbering for the display texts, also built fresh on each call; several keys are
     * written as (high << 8) + low, and the plain-number keys fit the same split, e.g. 773 is 3 *
     * 256 + 5.
     */
    public HashMap<Integer, String> getDigtalDisplayTable() {
        HashMap<Integer, String> table = new HashMap<>();
        //数字0-49
        table.put(0, "0");
        // Keys 0 to 9 equal the digit they show, unlike the first table.
        table.put(1, "1");
        table.put(2, "2");
        table.put(3, "3");
        table.put(4, "4");
        table.put(5, "5");
        table.put(6, "6");
        table.put(7, "7");
        table.put(8, "8");
        table.put(9, "9");
        // From 10 to 49 the key is tens * 256 + units, e.g. "35" is 3 * 256 + 5 = 773 and "49" is
        // 4 * 256 + 9 = 1033.
        table.put(256, "10");
        table.put(257, "11");
        table.put(258, "12");
        table.put(259, "13");
        table.put(260, "14");
        table.put(261, "15");
        table.put(262, "16");
        table.put(263, "17");
        table.put(264, "18");
        table.put(265, "19");
        table.put(512, "20");
        table.put(513, "21");
        table.put(514, "22");
        table.put(515, "23");
        table.put(516, "24");
        table.put(517, "25");
        table.put(518, "26");
        table.put(519, "27");
        table.put(520, "28");
        table.put(521, "29");
        table.put(768, "30");
        table.put(769, "31");
        table.put(770, "32");
        table.put(771, "33");
        table.put(772, "34");
        table.put(773, "35");
        table.put(774, "36");
        table.put(775, "37");
        table.put(776, "38");
        table.put(777, "39");
        table.put(1024, "40");
        table.put(1025, "41");
        table.put(1026, "42");
        table.put(1027, "43");
        table.put(1028, "44");
        table.put(1029, "45");
        table.put(1030, "46");
        table.put(1031, "47");
        table.put(1032, "48");
        table.put(1033, "49");

        //负数-1到-9
        table.put(9985, "-1");
        // -1 to -9 run from 9985 to 9993, so the key minus 9984 gives the magnitude, e.g. 9987 -
        // 9984 = 3 for "-3".
        table.put(9986, "-2");
        table.put(9987, "-3");
        table.put(9988, "-4");
        table.put(9989, "-5");
        table.put(9990, "-6");
        table.put(9991, "-7");
        table.put(9992, "-8");
        table.put(9993, "-9");
        //字母A-Z

        table.put(10, "A");
        // A to Z take 10 to 35 in order, so a letter's key is 10 plus its position from A, e.g.
        // "M" is 10 + 12 = 22.
        table.put(11, "B");
        table.put(12, "C");
        table.put(13, "D");
        table.put(14, "E");
        table.put(15, "F");
        table.put(16, "G");
        table.put(17, "H");
        table.put(18, "I");
        table.put(19, "J");
        table.put(20, "K");
        table.put(21, "L");
        table.put(22, "M");
        table.put(23, "N");
        table.put(24, "O");
        table.put(25, "P");
        table.put(26, "Q");
        table.put(27, "R");
        table.put(28, "S");
        table.put(29, "T");
        table.put(30, "U");
        table.put(31, "V");
        table.put(32, "W");
        table.put(33, "X");
        table.put(34, "Y");
        table.put(35, "Z");


        // 3A to 3E continue the 30s run after "39" at 777, giving 778 to 782; "3F" at 783 and "3G"
        // at 784 appear further down.
        table.put(778, "3A");
        table.put(779, "3B");
        table.put(780, "3C");
        table.put(781, "3D");
        table.put(782, "3E");

        // (91 << 8) + 0x40 is 23296 + 64 = 23360 for "13A", and the following entries step the low
        // byte by one up to "13G".
        table.put((91 << 8) + 0x40, "13A");
        table.put((91 << 8) + 0x41, "13B");
        table.put((91 << 8) + 0x42, "13C");
        table.put((91 << 8) + 0x43, "13D");
        table.put((91 << 8) + 0x44, "13E");
        table.put((91 << 8) + 0x45, "13F");
        table.put((91 << 8) + 0x46, "13G");

        // BG, MG and GG are the B0, M0 and G0 keys plus 16, the key of "G", e.g. 2816 + 16 = 2832.
        table.put(2832, "BG");
        table.put(5648, "MG");
        table.put(4112, "GG");

        // F0 to F9 are 15 * 256 + digit, where 15 is the key of "F" itself; the B, G, H, M, P and
        // R rows use their letter keys 11, 16, 17, 22, 25 and 27 the same way, e.g. "R3" is 27 *
        // 256 + 3 = 6915.
        table.put(3840, "F0");
        table.put(3841, "F1");
        table.put(3842, "F2");
        table.put(3843, "F3");
        table.put(3844, "F4");
        table.put(3845, "F5");
        table.put(3846, "F6");
        table.put(3847, "F7");
        table.put(3848, "F8");
        table.put(3849, "F9");

        table.put(4096, "G0");
        table.put(4097, "G1");
        table.put(4098, "G2");
        table.put(4099, "G3");
        table.put(4100, "G4");
        table.put(4101, "G5");
        table.put(4102, "G6");
        table.put(4103, "G7");
        table.put(4104, "G8");
        table.put(4105, "G9");

        table.put(5632, "M0");
        table.put(5633, "M1");
        table.put(5634, "M2");
        table.put(5635, "M3");
        table.put(5636, "M4");
        table.put(5637, "M5");
        table.put(5638, "M6");
        table.put(5639, "M7");
        table.put(5640, "M8");
        table.put(5641, "M9");

        table.put(2816, "B0");
        table.put(2817, "B1");
        table.put(2818, "B2");
        table.put(2819, "B3");
        table.put(2820, "B4");
        table.put(2821, "B5");
        table.put(2822, "B6");
        table.put(2823, "B7");
        table.put(2824, "B8");
        table.put(2825, "B9");

        table.put(4352, "H0");
        table.put(4353, "H1");
        table.put(4354, "H2");
        table.put(4355, "H3");
        table.put(4356, "H4");
        table.put(4357, "H5");
        table.put(4358, "H6");
        table.put(4359, "H7");
        table.put(4360, "H8");
        table.put(4361, "H9");

        table.put(6400, "P0");
        table.put(6401, "P1");
        table.put(6402, "P2");
        table.put(6403, "P3");
        table.put(6404, "P4");
        table.put(6405, "P5");
        table.put(6406, "P6");
        table.put(6407, "P7");
        table.put(6408, "P8");
        table.put(6409, "P9");

        table.put(6912, "R0");
        table.put(6913, "R1");
        table.put(6914, "R2");
        table.put(6915, "R3");
        table.put(6916, "R4");
        table.put(6917, "R5");
        table.put(6918, "R6");
        table.put(6919, "R7");
        table.put(6920, "R8");
        table.put(6921, "R9");

        //1G-9G
        table.put(272, "1G");
        // nG is n * 256 + 16, with 16 being the key of "G", e.g. "2G" is 512 + 16 = 528.
        table.put(528, "2G");
        table.put(784, "3G");
        table.put(1040, "4G");
        table.put(1296, "5G");
        // From 6G on, the same rule is written with shifts: (6 << 8) + 0x10 = 1536 + 16 = 1552.
        table.put((6 << 8) + 0x10, "6G");
        table.put((7 << 8) + 0x10, "7G");
        table.put((8 << 8) + 0x10, "8G");
        table.put((9 << 8) + 0x10, "9G");

        //1F-9F
        table.put(271, "1F");
        // nF is n * 256 + 15, the key of "F", e.g. "2F" is 512 + 15 = 527; 0x0f below is the same
        // 15.
        table.put(527, "2F");
        table.put(783, "3F");
        table.put(1039, "4F");
        table.put(1295, "5F");
        table.put((6 << 8) + 0x0f, "6F");
        table.put((7 << 8) + 0x0f, "7F");
        table.put((8 << 8) + 0x0f, "8F");
        table.put((9 << 8) + 0x0f, "9F");

        //1M-9M
        table.put(278, "1M");
        // nM is n * 256 + 22, the key of "M", e.g. "2M" is 512 + 22 = 534; 0x16 below is the same
        // 22.
        table.put(534, "2M");
        table.put(790, "3M");
        table.put(1046, "4M");
        table.put(1302, "5M");
        table.put((6 << 8) + 0x16, "6M");
        table.put((7 << 8) + 0x16, "7M");
        table.put((8 << 8) + 0x16, "8M");
        table.put((9 << 8) + 0x16, "9M");

        // (95 << 8) + 0x40 is 24320 + 64 = 24384 for "17A", stepping by one through "17G".
        table.put((95 << 8) + 0x40, "17A");
        table.put((95 << 8) + 0x41, "17B");
        table.put((95 << 8) + 0x42, "17C");
        table.put((95 << 8) + 0x43, "17D");
        table.put((95 << 8) + 0x44, "17E");
        table.put((95 << 8) + 0x45, "17F");
        table.put((95 << 8) + 0x46, "17G");

        // These rows and the 33 and 43 rows start their low byte at 0x80 rather than 0x40, e.g.
        // "23A" is 25856 + 128 = 25984.
        table.put((101 << 8) + 0x80, "23A");
        table.put((101 << 8) + 0x81, "23B");
        table.put((101 << 8) + 0x82, "23C");
        table.put((101 << 8) + 0x83, "23D");
        table.put((101 << 8) + 0x84, "23E");
        table.put((101 << 8) + 0x85, "23F");
        table.put((101 << 8) + 0x86, "23G");

        table.put((111 << 8) + 0x80, "33A");
        table.put((111 << 8) + 0x81, "33B");
        table.put((111 << 8) + 0x82, "33C");
        table.put((111 << 8) + 0x83, "33D");
        table.put((111 << 8) + 0x84, "33E");
        table.put((111 << 8) + 0x85, "33F");
        table.put((111 << 8) + 0x86, "33G");

        table.put((121 << 8) + 0x80, "43A");
        table.put((121 << 8) + 0x81, "43B");
        table.put((121 << 8) + 0x82, "43C");
        table.put((121 << 8) + 0x83, "43D");
        table.put((121 << 8) + 0x84, "43E");
        table.put((121 << 8) + 0x85, "43F");
        table.put((121 << 8) + 0x86, "43G");
        // get on this map returns null for any code not listed.
        return table;
    }

}
