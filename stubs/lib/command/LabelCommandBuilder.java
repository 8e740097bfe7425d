// Stand-in for the Gprinter label-printer SDK (com.gprinter.command.LabelCommand): builds TSC (TSPL) label
// command bytes. Text is encoded in GB18030 as the printer's Chinese fonts expect.
package command;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.Charset;
import java.util.Vector;

/**
 * TSC 标签指令构建器
 */
public class LabelCommandBuilder {

    private static final Charset CHARSET = Charset.forName("GB18030");

    private final Vector<Byte> command = new Vector<>();

    /** 打印方向 */
    public enum Direction {
        FORWARD(0), BACKWARD(1);
        private final int value;
        Direction(int value) { this.value = value; }
    }

    /** 镜像 */
    public enum PrintMode {
        NORMAL(0), MIRROR(1);
        private final int value;
        PrintMode(int value) { this.value = value; }
    }

    /** 开关 */
    public enum SwitchState {
        ON, OFF
    }

    /** 钱箱引脚 */
    public enum FontType {
        F2(0), F5(1);
        private final int value;
        FontType(int value) { this.value = value; }
    }

    /** 字库 */
    public enum CharsetType {
        SIMPLIFIED_24_CHINESE("TSS24.BF2"), TRADITIONAL_24_CHINESE("TST24.BF2"), FONT_1("1"), FONT_2("2"), FONT_3("3");
        private final String value;
        CharsetType(String value) { this.value = value; }
    }

    /** 旋转角度 */
    public enum Rotation {
        ROTATION_0(0), ROTATION_90(90), ROTATION_180(180), ROTATION_270(270);
        private final int value;
        Rotation(int value) { this.value = value; }
    }

    /** 放大倍数 */
    public enum Multiplier {
        MUL_1(1), MUL_2(2), MUL_3(3), MUL_4(4);
        private final int value;
        Multiplier(int value) { this.value = value; }
    }

    /** 二维码纠错等级 */
    public enum ErrorLevel {
        LEVEL_L("L"), LEVEL_M("M"), LEVEL_Q("Q"), LEVEL_H("H");
        private final String value;
        ErrorLevel(String value) { this.value = value; }
    }

    private void add(String line) {
        for (byte b : (line + "\r\n").getBytes(CHARSET)) {
            command.add(b);
        }
    }

    /** 标签尺寸 (毫米) */
    public void addSize(int width, int height) {
        add("SIZE " + width + " mm," + height + " mm");
    }

    /** 标签间隙 (毫米) */
    public void addGap(int gap) {
        add("GAP " + gap + " mm,0 mm");
    }

    public void addDirection(Direction direction, PrintMode mode) {
        add("DIRECTION " + direction.value + "," + mode.value);
    }

    /** 打印后回传打印机状态 */
    public void addQueryPrinterStatus(SwitchState state) {
        add("SET RESPONSE " + state.name());
    }

    /** 打印原点 (点) */
    public void addReference(int x, int y) {
        add("REFERENCE " + x + "," + y);
    }

    /** 撕纸模式 */
    public void addTear(SwitchState state) {
        add("SET TEAR " + state.name());
    }

    /** 剥离模式 */
    public void addPeel(SwitchState state) {
        add("SET PEEL " + state.name());
    }

    /** 清除打印缓冲 */
    public void addCls() {
        add("CLS");
    }

    public void addText(int x, int y, CharsetType font, Rotation rotation, Multiplier xMul, Multiplier yMul, String text) {
        add("TEXT " + x + "," + y + ",\"" + font.value + "\"," + rotation.value + "," + xMul.value + ","
                + yMul.value + ",\"" + text + "\"");
    }

    public void addQrCode(int x, int y, ErrorLevel level, int cellWidth, Rotation rotation, String content) {
        add("QRCODE " + x + "," + y + "," + level.value + "," + cellWidth + ",A," + rotation.value + ",M2,S7,\""
                + content + "\"");
    }

    /** 位图，按 width 点宽等比缩放后以单色位图打印 (黑色为 0) */
    public void addBitmap(int x, int y, int width, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        int height = Math.max(1, bitmap.getHeight() * width / Math.max(1, bitmap.getWidth()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int widthBytes = (width + 7) / 8;
        byte[] data = new byte[widthBytes * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < widthBytes * 8; col++) {
                boolean white = true;
                if (col < width) {
                    int pixel = scaled.getPixel(col, row);
                    int gray = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
                    white = Color.alpha(pixel) < 128 || gray > 127;
                }
                if (white) {
                    data[row * widthBytes + col / 8] |= (byte) (0x80 >> (col % 8));
                }
            }
        }
        // The TSPL mode is fixed at 0 (overwrite), while Gprinter's addBitmap takes the bitmap
        // mode as an argument.
        for (byte b : ("BITMAP " + x + "," + y + "," + widthBytes + "," + height + ",0,").getBytes(CHARSET)) {
            command.add(b);
        }
        for (byte b : data) {
            command.add(b);
        }
        add("");
    }

    /** 打印 sets 份，每份 copies 张 */
    public void addPrint(int sets, int copies) {
        add("PRINT " + sets + "," + copies);
    }

    /** 蜂鸣 */
    public void addSound(int level, int interval) {
        add("SOUND " + level + "," + interval);
    }

    /** 开钱箱脉冲 */
    public void addCashDrawer(FontType pin, int onTime, int offTime) {
        add("CASHDRAWER " + pin.value + "," + onTime + "," + offTime);
    }

    /** 已构建的指令字节 */
    public Vector<Byte> getCommand() {
        return command;
    }
}
