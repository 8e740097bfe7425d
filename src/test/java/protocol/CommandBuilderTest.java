package protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenvilin.uppercomputer.modle.parameter.bean.ValueRangeBean;

import java.util.Arrays;

import org.junit.Test;

public class CommandBuilderTest {

    @Test
    public void rawFramesEndWithTheByteSumOfEverythingAfterTheHeader() {
        // 40 + 00 + 00 + 12 + 34 = 0x86; the "65" header is not summed
        assertEquals("6540000012" + "3486", CommandBuilder.buildReadFrame("1234"));
        // 81 + A5 + 5A + 5A + A5 = 0x27F, only the low byte is kept
        assertEquals("56810000A55A5AA57F", CommandBuilder.buildMagicFrame());
        // an empty extra part is left out of the frame and the sum: 31 + 01 + 02 + 03 + 04 = 0x3B
        assertEquals("653101020304" + "3B", CommandBuilder.buildExtendedWriteFrame("0102", "0304", ""));
    }

    @Test
    public void crcFramesCarryTheModbusCrcOfTheBodyAfterA9() {
        // CRC-16/MODBUS of 01 03 00 00 00 01 is 0x0A84
        assertEquals("0A84", crcOf("010300000001"));
        String frame = CommandBuilder.buildRecordFrame("2000A03C", 4);
        assertEquals("A914" + "2000A03C" + "00000000", frame.substring(0, 20));
        assertEquals(crcOf("14" + "2000A03C" + "00000000"), frame.substring(20));
        // four-character data is padded to eight before the trailing zeros
        assertEquals("A915" + "0000A03C" + "00000000", CommandBuilder.buildIdFrame("A03C").substring(0, 20));
        // the data-frame length is written in unpadded lowercase hex
        assertEquals("A92a", CommandBuilder.buildDataFrame("", 10, "").substring(0, 4));
    }

    @Test
    public void valueRangesAreFoundByCodeAndANullListFindsNothing() {
        ValueRangeBean one = new ValueRangeBean(1, "开通");
        assertEquals(one, CommandBuilder.findValueRangeInList(
                Arrays.asList(new ValueRangeBean(0, "禁止"), one), 1));
        assertNull(CommandBuilder.findValueRangeInList(null, 1));
        assertNull(CommandBuilder.findValueRangeInList(Arrays.asList(one), 2));
    }

    private static String crcOf(String hex) {
        int crc = 0xFFFF;
        for (int i = 0; i < hex.length(); i += 2) {
            crc ^= Integer.parseInt(hex.substring(i, i + 2), 16);
            for (int b = 0; b < 8; b++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        return String.format("%04X", crc);
    }
}
