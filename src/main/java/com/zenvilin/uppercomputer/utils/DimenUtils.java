/*
 * Generates scaled copies of an Android dimension resource file, run from main with paths relative
 * to the working directory. gen reads the base dimens.xml line by line and builds three outputs in
 * parallel, scaling every dimen value by 2.25, 2.5 and 2.56 and copying all other lines unchanged.
 * writeFile then writes each output to its own resource folder, and only the sw720 and sw800 text
 * is also printed to the console.
 */
package com.zenvilin.uppercomputer.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class DimenUtils {
    public static void gen(){
        File file = new File("./app/src/main/res/values/dimens.xml");
        BufferedReader reader=null;
        StringBuilder str720 =new StringBuilder();
        StringBuilder str800 =new StringBuilder();
        StringBuilder strw820=new StringBuilder();
        try {
            System.out.println("生成不同分辨率：");
            reader = new BufferedReader(new FileReader(file));
            String tempString = null;
            try {
                while ((tempString = reader.readLine()) != null) {
                    // Each value must sit on one line and end in a two-character unit, or the cut
                    // points are off. For <dimen name="x">10dp</dimen>, num is 10.0 and the
                    // outputs hold 22.5dp, 25.0dp and 25.6dp. A value that will not parse throws
                    // an unchecked NumberFormatException that nothing here catches.
                    if (tempString.contains("</dimen>")) {

                        // opening tag, numeric value without its two-letter unit, then unit and closing tag
                        String a = tempString.substring(0, tempString.indexOf(">") + 1);
                        String b = tempString.substring(tempString.lastIndexOf("<") - 2);
                        Double num = Double.parseDouble(tempString.substring(tempString.indexOf(">") + 1, tempString.indexOf("</dimen>") - 2));

                        str720.append(a).append(num * 2.25).append(b).append("\r\n");
                        str800.append(a).append(num * 2.5).append(b).append("\r\n");
                        strw820.append(a).append(num * 2.56).append(b).append("\r\n");

                    } else {
                        str720.append(tempString).append("\r\n");
                        str800.append(tempString).append("\r\n");
                        strw820.append(tempString).append("\r\n");
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            reader.close();
            System.out.println("<!--  sw720 -->");
            System.out.println(str720);
            System.out.println("<!--  sw800 -->");
            System.out.println(str800);

            writeFile("./app/src/main/res/values-sw720dp-land/dimens.xml", str720.toString());
            writeFile("./app/src/main/res/values-sw800dp-land/dimens.xml", str800.toString());
            writeFile("./app/src/main/res/values-w820dp/dimens.xml", strw820.toString());
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * FileWriter replaces any existing file. If the target folder does not exist, the
     * FileNotFoundException is only printed and nothing is written.
     */
    public static void writeFile(String path, String content) {
        PrintWriter pw = null;
        try {
            pw = new PrintWriter(new BufferedWriter(new FileWriter((path))));
            pw.println(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Closing flushes the BufferedWriter, so without it the content would never reach the
        // file.
        if (pw != null) {
            pw.close();
        }
    }

    public static void main(String[] args) {
        gen();
    }
}
