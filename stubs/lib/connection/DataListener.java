// Stand-in for the Gprinter label-printer SDK (com.gprinter.utils.Command): the printer's command language.
package connection;

/**
 * 打印机指令类型 (TSC 标签指令)
 */
public enum DataListener {
    TSC
}
