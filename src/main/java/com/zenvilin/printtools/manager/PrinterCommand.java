/*
 * Three constants with no fields or methods, each naming a printer command set.
 */
package com.zenvilin.printtools.manager;

public enum PrinterCommand {
    ESC,
    TSC,
    CPCL,
}
