/*
 * Defines the C04 parameter group as one shared list of ParameterBean rows, one row per labelled
 * input or output of the main board (主控板) and the car board (轿内板). Callers get the singleton from
 * getInstance and then call getParameters. getParameters builds the list on first use while
 * holding a class-level lock, and stores it in a static volatile field. buildParameters adds 85
 * rows in code order and publishes the list only after every row is added. Each row pairs a code
 * and a label with two four-character codes and an option set fetched from ValueRangeOptions.
 */
package app.parameter;

import app.erroranalysis.ValueRangeOptions;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no per-instance state: both the singleton and the parameter list live in static fields.
 * Every instance method therefore works on class-level data, and the private constructor leaves
 * creation to getInstance.
 */
public class TerminalFunctionParameters {
    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed object rather than a partly published one.
     */
    private static volatile TerminalFunctionParameters instance;
    /**
     * Null until the first getParameters call builds it, and volatile for the same double-checked
     * reason as instance. Being static, the list belongs to the class rather than to the singleton
     * object, so all callers share it.
     */
    private static volatile List<ParameterBean> parameters;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private TerminalFunctionParameters() {
    }

    /**
     * Double-checked locking: the unsynchronized first check keeps later calls lock-free. The
     * second check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static TerminalFunctionParameters getInstance() {
        if (instance == null) {
            // Locks on the class object, the same monitor getParameters uses, so singleton
            // creation and list building cannot run inside their locks at the same time.
            synchronized (TerminalFunctionParameters.class) {
                if (instance == null) {
                    // Reached at most once, because a thread that waited on the lock sees the
                    // instance set by the first thread in the inner check.
                    instance = new TerminalFunctionParameters();
                }
            }
        }
        return instance;
    }

    /**
     * Fills a fresh local list and then publishes it through the static field; getParameters
     * relies on that assignment, not on the return value. It is meant to run while holding the
     * class lock, as getParameters does; otherwise two threads could each build and publish their
     * own list. The local variable shadows the static field, which is why the final assignment is
     * qualified with the class name.
     */
    private List<ParameterBean> buildParameters() {
        // Until the assignment at the end of the method, the static field is untouched and stays
        // null on the first build.
        List<ParameterBean> parameters = new ArrayList<>();

        // C04组参数：主控板与轿内板的输入/输出
        parameters.add(new ParameterBean("C04.00", "主控板\nX1输入", null, null, null, null, "仅停梯", "0400", "0001", ValueRangeOptions.getInstance().getOpenInputItem1(), 1, 2, 1));
        // This and every other row take the same shape: code, a two-line label split by a newline,
        // four nulls, an access string, a hex-style code, a second four-digit code, an option set
        // and the constants 1, 2, 1. The code suffix equals the row's list index, and the
        // hex-style code is 0x400 plus that index. For example, C04.10 sits at index 10 and
        // carries 0x400 + 10 = 0x40A, written "040A".
        parameters.add(new ParameterBean("C04.01", "主控板\nX2输入", null, null, null, null, "仅停梯", "0401", "0002", ValueRangeOptions.getInstance().getOpenInputItem2(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.02", "主控板\nX3输入", null, null, null, null, "仅停梯", "0402", "0003", ValueRangeOptions.getInstance().getOpenInputItem3(), 1, 2, 1));
        // X1 to X13 each get their own getter rather than a shared one: getOpenInputItem for
        // X1–X3, getInputPair4 for X4, closed-input getters for X5–X10, and input-pair getters for
        // X11–X13.
        parameters.add(new ParameterBean("C04.03", "主控板\nX4输入", null, null, null, null, "仅停梯", "0403", "0004", ValueRangeOptions.getInstance().getInputPair4(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.04", "主控板\nX5输入", null, null, null, null, "仅停梯", "0404", "1005", ValueRangeOptions.getInstance().getClosedInputItem5(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.05", "主控板\nX6输入", null, null, null, null, "仅停梯", "0405", "1006", ValueRangeOptions.getInstance().getClosedInputSelection6(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.06", "主控板\nX7输入", null, null, null, null, "仅停梯", "0406", "1007", ValueRangeOptions.getInstance().getClosedInputSelection7(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.07", "主控板\nX8输入", null, null, null, null, "仅停梯", "0407", "1008", ValueRangeOptions.getInstance().getClosedInputItem8(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.08", "主控板\nX9输入", null, null, null, null, "仅停梯", "0408", "1009", ValueRangeOptions.getInstance().getClosedInputSelection9(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.09", "主控板\nX10输入", null, null, null, null, "仅停梯", "0409", "1010", ValueRangeOptions.getInstance().getClosedInputSelection10(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.10", "主控板\nX11输入", null, null, null, null, "仅停梯", "040A", "0011", ValueRangeOptions.getInstance().getInputPair11(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.11", "主控板\nX12输入", null, null, null, null, "仅停梯", "040B", "0012", ValueRangeOptions.getInstance().getInputPairs12(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.12", "主控板\nX13输入", null, null, null, null, "仅停梯", "040C", "0013", ValueRangeOptions.getInstance().getInputPairs13(), 1, 2, 1));
        // X14, X15 and X18 through X38 all call getPairedRanges, so changing that getter changes
        // the choices for 23 terminals at once.
        parameters.add(new ParameterBean("C04.13", "主控板\nX14输入", null, null, null, null, "仅停梯", "040D", "1014", ValueRangeOptions.getInstance().getPairedRanges(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.14", "主控板\nX15输入", null, null, null, null, "仅停梯", "040E", "1015", ValueRangeOptions.getInstance().getPairedRanges(), 1, 2, 1));
        // X16 and X17 return to per-terminal getters (getClosedInputOption16 and
        // getClosedInputOption17) between the shared getPairedRanges rows.
        parameters.add(new ParameterBean("C04.15", "主控板\nX16输入", null, null, null, null, "仅停梯", "040F", "1016", ValueRangeOptions.getInstance().getClosedInputOption16(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.16", "主控板\nX17输入", null, null, null, null, "仅停梯", "0410", "1017", ValueRangeOptions.getInstance().getClosedInputOption17(), 1, 2, 1));
        // Up to X17 the last two digits of the second code follow the terminal number, for example
        // X5 is "1005". From X18 they do not ("0026"), so these codes cannot be computed from the
        // row position and must be edited row by row.
        parameters.add(new ParameterBean("C04.17", "主控板\nX18输入", null, null, null, null, "仅停梯", "0411", "0026", ValueRangeOptions.getInstance().getPairedRanges(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.18", "主控板\nX19输入", null, null, null, null, "仅停梯", "0412", "1053", ValueRangeOptions.getInstance().getPairedRanges(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.19", "主控板\nX20输入", null, null, null, null, "仅停梯", "0413", "1063", ValueRangeOptions.getInstance().getPairedRanges(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.20", "主控板\nX21输入", null, null, null, null, "仅停梯", "0414", "1032", ValueRangeOptions.getInstance().getPairedRanges(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.21", "主控板\nX22输入", null, null, null, null, "仅停梯", "0415", "0033", ValueRangeOptions.getInstance().getPairedRanges(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.22", "主控板\nX23输入", null, null, null, null, "仅停梯", "0416", "0034", ValueRangeOptions.getInstance().getPairedRanges(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.23", "主控板\nX24输入", null, null, null, null, "仅停梯", "0417", "0028", ValueRangeOptions.getInstance().getPairedRanges(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.24", "主控板\nX25输入", null, null, null, null, "仅停梯", "0418", "1065", ValueRangeOptions.getInstance().getPairedRanges(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.25", "主控板\nX26输入", null, null, null, null, "仅停梯", "0419", "0030", ValueRangeOptions.getInstance().getPairedRanges(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.26", "主控板\nX27输入", null, null, null, null, "仅停梯", "041A", "0022", ValueRangeOptions.getInstance().getPairedRanges(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.27", "主控板\nX28输入", null, null, null, null, "仅停梯", "041B", "0023", ValueRangeOptions.getInstance().getPairedRanges(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.28", "主控板\nX29输入", null, null, null, null, "仅停梯", "041C", "0062", ValueRangeOptions.getInstance().getPairedRanges(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.29", "主控板\nX30输入", null, null, null, null, "仅停梯", "041D", "0029", ValueRangeOptions.getInstance().getPairedRanges(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.30", "主控板\nX31输入", null, null, null, null, "仅停梯", "041E", "0000", ValueRangeOptions.getInstance().getPairedRanges(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.31", "主控板\nX32输入", null, null, null, null, "仅停梯", "041F", "0000", ValueRangeOptions.getInstance().getPairedRanges(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.32", "主控板\nX33输入", null, null, null, null, "仅停梯", "0420", "0000", ValueRangeOptions.getInstance().getPairedRanges(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.33", "主控板\nX34输入", null, null, null, null, "仅停梯", "0421", "0000", ValueRangeOptions.getInstance().getPairedRanges(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.34", "主控板\nX35输入", null, null, null, null, "仅停梯", "0422", "0000", ValueRangeOptions.getInstance().getPairedRanges(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.35", "主控板\nX36输入", null, null, null, null, "仅停梯", "0423", "0000", ValueRangeOptions.getInstance().getPairedRanges(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.36", "主控板\nX37输入", null, null, null, null, "仅停梯", "0424", "0000", ValueRangeOptions.getInstance().getPairedRanges(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.37", "主控板\nX38输入", null, null, null, null, "仅停梯", "0425", "0000", ValueRangeOptions.getInstance().getPairedRanges(), 1, 2, 1));
        // Outputs follow the inputs with no gap in the hex-style code: X38 ends at "0425" and Y1
        // takes "0426". Y1 to Y7 use the getters named 3To11, 8To15 and 3To15, chosen per group of
        // outputs rather than per terminal.
        parameters.add(new ParameterBean("C04.38", "主控板\nY1输出", null, null, null, null, "仅停梯", "0426", "0003", ValueRangeOptions.getInstance().getOutputSubset3To11(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.39", "主控板\nY2输出", null, null, null, null, "仅停梯", "0427", "0007", ValueRangeOptions.getInstance().getOutputSubset3To11(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.40", "主控板\nY3输出", null, null, null, null, "仅停梯", "0428", "0009", ValueRangeOptions.getInstance().getOutputSubset8To15(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.41", "主控板\nY4输出", null, null, null, null, "仅停梯", "0429", "0012", ValueRangeOptions.getInstance().getOutputSubset8To15(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.42", "主控板\nY5输出", null, null, null, null, "仅停梯", "042A", "0013", ValueRangeOptions.getInstance().getOutputSubset8To15(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.43", "主控板\nY6输出", null, null, null, null, "仅停梯", "042B", "0014", ValueRangeOptions.getInstance().getOutputSubset3To15(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.44", "主控板\nY7输出", null, null, null, null, "仅停梯", "042C", "0015", ValueRangeOptions.getInstance().getOutputSubset3To15(), 1, 2, 1));
        // Y8 is the only row calling getSecondGroupBrakeOptions, and Y9 and Y10 each have their
        // own pair getter.
        parameters.add(new ParameterBean("C04.45", "主控板\nY8输出", null, null, null, null, "仅停梯", "042D", "0004", ValueRangeOptions.getInstance().getSecondGroupBrakeOptions(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.46", "主控板\nY9输出", null, null, null, null, "仅停梯", "042E", "0001", ValueRangeOptions.getInstance().getOutputPair1(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.47", "主控板\nY10输出", null, null, null, null, "仅停梯", "042F", "0002", ValueRangeOptions.getInstance().getOutputPair2(), 1, 2, 1));
        // Car-board rows start at C04.48, whose code is 0x400 + 48 = 0x430; the first five
        // car-board inputs share getInputPairSubset.
        parameters.add(new ParameterBean("C04.48", "轿内板\nJP2-4/JP5-2输入", null, null, null, null, "仅停梯", "0430", "0036", ValueRangeOptions.getInstance().getInputPairSubset(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.49", "轿内板\nJP3-4输入", null, null, null, null, "仅停梯", "0431", "0037", ValueRangeOptions.getInstance().getInputPairSubset(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.50", "轿内板\nJP4-4输入", null, null, null, null, "仅停梯", "0432", "0050", ValueRangeOptions.getInstance().getInputPairSubset(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.51", "轿内板\nJP10-4/JP6-6输入", null, null, null, null, "仅停梯", "0433", "0043", ValueRangeOptions.getInstance().getInputPairSubset(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.52", "轿内板\nJP11-4输入", null, null, null, null, "仅停梯", "0434", "0044", ValueRangeOptions.getInstance().getInputPairSubset(), 1, 2, 1));
        // C04.53 and C04.73 are the only rows whose access string is "只读" instead of "仅停梯". Each
        // uses its own getter, getRangePairI here and getRangePairK later, rather than the option
        // set of its neighbours.
        parameters.add(new ParameterBean("C04.53", "轿内板\n备用输入", null, null, null, null, "只读", "0435", "0000", ValueRangeOptions.getInstance().getRangePairI(), 1, 2, 1));
        // C04.54 through C04.72, nineteen rows, all use getInputPairRange32To58, so their options
        // change together.
        parameters.add(new ParameterBean("C04.54", "轿内板\nJP5-3输入", null, null, null, null, "仅停梯", "0436", "0000", ValueRangeOptions.getInstance().getInputPairRange32To58(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.55", "轿内板\nJP5-4输入", null, null, null, null, "仅停梯", "0437", "0000", ValueRangeOptions.getInstance().getInputPairRange32To58(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.56", "轿内板\nJP5-5输入", null, null, null, null, "仅停梯", "0438", "0000", ValueRangeOptions.getInstance().getInputPairRange32To58(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.57", "轿内板\nJP5-6输入", null, null, null, null, "仅停梯", "0439", "0000", ValueRangeOptions.getInstance().getInputPairRange32To58(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.58", "轿内板\nJP5-8输入", null, null, null, null, "仅停梯", "043A", "0000", ValueRangeOptions.getInstance().getInputPairRange32To58(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.59", "轿内板\nJP5-9输入", null, null, null, null, "仅停梯", "043B", "0057", ValueRangeOptions.getInstance().getInputPairRange32To58(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.60", "轿内板\nJP5-10输入", null, null, null, null, "仅停梯", "043C", "0058", ValueRangeOptions.getInstance().getInputPairRange32To58(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.61", "轿内板\nJP5-11输入", null, null, null, null, "仅停梯", "043D", "0000", ValueRangeOptions.getInstance().getInputPairRange32To58(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.62", "轿内板\nJP5-12输入", null, null, null, null, "仅停梯", "043E", "0000", ValueRangeOptions.getInstance().getInputPairRange32To58(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.63", "轿内板\nJP5-13输入", null, null, null, null, "仅停梯", "043F", "0000", ValueRangeOptions.getInstance().getInputPairRange32To58(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.64", "轿内板\nJP5-14输入", null, null, null, null, "仅停梯", "0440", "0000", ValueRangeOptions.getInstance().getInputPairRange32To58(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.65", "轿内板\nJP5-15输入", null, null, null, null, "仅停梯", "0441", "0042", ValueRangeOptions.getInstance().getInputPairRange32To58(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.66", "轿内板\nJP5-16输入", null, null, null, null, "仅停梯", "0442", "0041", ValueRangeOptions.getInstance().getInputPairRange32To58(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.67", "轿内板\nJP5-17输入", null, null, null, null, "仅停梯", "0443", "0038", ValueRangeOptions.getInstance().getInputPairRange32To58(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.68", "轿内板\nJP5-18输入", null, null, null, null, "仅停梯", "0444", "1039", ValueRangeOptions.getInstance().getInputPairRange32To58(), 1, 2, 1));
        // JP6-6 appears in two labels: combined with JP10-4 at C04.51 and alone here. The two rows
        // differ in code and option set, so label text alone does not identify a row. The JP6 pins
        // are listed in the order 6, 5, 7, 8, so list position does not follow the pin number.
        parameters.add(new ParameterBean("C04.69", "轿内板\nJP6-6输入", null, null, null, null, "仅停梯", "0445", "0049", ValueRangeOptions.getInstance().getInputPairRange32To58(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.70", "轿内板\nJP6-5输入", null, null, null, null, "仅停梯", "0446", "0048", ValueRangeOptions.getInstance().getInputPairRange32To58(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.71", "轿内板\nJP6-7输入", null, null, null, null, "仅停梯", "0447", "0045", ValueRangeOptions.getInstance().getInputPairRange32To58(), 1, 2, 1));
        // The spare input after JP6-8 uses getRangePairK, not the extended-input getter.
        parameters.add(new ParameterBean("C04.72", "轿内板\nJP6-8输入", null, null, null, null, "仅停梯", "0448", "1046", ValueRangeOptions.getInstance().getInputPairRange32To58(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.73", "轿内板\n备用输入", null, null, null, null, "只读", "0449", "0000", ValueRangeOptions.getInstance().getRangePairK(), 1, 2, 1));
        // Car-board outputs C04.74 to C04.78 share getOutputSubset16To20.
        parameters.add(new ParameterBean("C04.74", "轿内板\nJP2-3输出", null, null, null, null, "仅停梯", "044A", "0016", ValueRangeOptions.getInstance().getOutputSubset16To20(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.75", "轿内板\nJP3-3输出", null, null, null, null, "仅停梯", "044B", "0017", ValueRangeOptions.getInstance().getOutputSubset16To20(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.76", "轿内板\nJP4-3输出", null, null, null, null, "仅停梯", "044C", "0020", ValueRangeOptions.getInstance().getOutputSubset16To20(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.77", "轿内板\nJP10-3输出", null, null, null, null, "仅停梯", "044D", "0018", ValueRangeOptions.getInstance().getOutputSubset16To20(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.78", "轿内板\nJP11-3输出", null, null, null, null, "仅停梯", "044E", "0019", ValueRangeOptions.getInstance().getOutputSubset16To20(), 1, 2, 1));
        // C04.79 to C04.84 are labelled by JP7 pin pairs and all use getOutputSubset21To30.
        parameters.add(new ParameterBean("C04.79", "轿内板\nJP7-1/2输出", null, null, null, null, "仅停梯", "044F", "0021", ValueRangeOptions.getInstance().getOutputSubset21To30(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.80", "轿内板\nJP7-3/4输出", null, null, null, null, "仅停梯", "0450", "0022", ValueRangeOptions.getInstance().getOutputSubset21To30(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.81", "轿内板\nJP7-5/6输出", null, null, null, null, "仅停梯", "0451", "0025", ValueRangeOptions.getInstance().getOutputSubset21To30(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.82", "轿内板\nJP7-7/8输出", null, null, null, null, "仅停梯", "0452", "0000", ValueRangeOptions.getInstance().getOutputSubset21To30(), 1, 2, 1));
        parameters.add(new ParameterBean("C04.83", "轿内板\nJP7-9/10输出", null, null, null, null, "仅停梯", "0453", "0000", ValueRangeOptions.getInstance().getOutputSubset21To30(), 1, 2, 1));
        // Last row: C04.84 at index 84 with code 0x400 + 84 = 0x454, making 85 rows in total.
        parameters.add(new ParameterBean("C04.84", "轿内板\nJP7-11/12输出", null, null, null, null, "仅停梯", "0454", "0000", ValueRangeOptions.getInstance().getOutputSubset21To30(), 1, 2, 1));

        // Assigned only after all rows are added. A thread reading the volatile field without the
        // lock therefore sees either null, and then waits on the lock, or the complete list, never
        // a half-filled one.
        TerminalFunctionParameters.parameters = parameters;
        // getParameters discards this value and reads the static field instead.
        return parameters;
    }

    /**
     * Builds the list on the first call and returns the same list object on every later call, so a
     * change made by one caller is visible to all others. The outer null check avoids the lock
     * once the list exists; the inner one stops a thread that waited on the lock from building the
     * list a second time.
     */
    public List<ParameterBean> getParameters() {
        if (parameters == null) {
            synchronized (TerminalFunctionParameters.class) {
                if (parameters == null) {
                    buildParameters();
                }
            }
        }
        // Works because buildParameters stores the list into this field before it returns.
        return parameters;
    }
}
