/*
 * Builds the list entries for one directory and tests file names against accepted endings.
 * openFiles turns each child of a directory into an IconifiedBean. Directories get a folder icon,
 * and files are marked selectable or not by their ending. Each entry is labelled with a path in
 * ABSOLUTE or RELATIVE form.
 */
package com.zenvilin.uppercomputer.modle.more.filebrower;

import android.content.Context;
import android.content.res.Resources;

import com.zenvilin.uppercomputer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileBrowerUtile {
    //The path types that we support:ABSOLUTE-absolute path, RELATIVE-relative path to the opened directory
    public static final int ABSOLUTE = 0;
    //relative to the root path
    public static final int RELATIVE = 1;

    /**
     * Compares against a localized string resource, so item must be non-null.
     */
    public static boolean isUpOneLevel(Context context, String item) {
        return item.equals(context.getString(R.string.up_one_level));
    }

    public static boolean isCurrentDir(Context context, String item) {
        return item.equals(context.getString(R.string.current_dir));
    }

    /**
     * Returns null when the path does not exist, so callers must handle null as well as an empty
     * list.
     */
    public static List<IconifiedBean> openFiles(Context context, String rootPath, String[] filters, int type) {
        File f = new File(rootPath);
        if (!f.exists()) {
            return null;
        }
        return openFiles(context, f, filters, type);
    }

    public static List<IconifiedBean> openFiles(Context context, File f, String[] filters, int type) {
        if (!f.isDirectory())
            return null;
        // listFiles returns null on an I/O error or a denied read, which yields an empty list
        // here. Entries keep the order the file system returns, unsorted.
        File[] files = f.listFiles();
        List<IconifiedBean> tempDataList = new ArrayList<>();
        if (files != null && files.length > 0) {
            for (File currentFile : files) {
                String filePath = "";
                IconifiedBean icBean = new IconifiedBean();
                if (currentFile.isDirectory()) {
                    icBean.setmIsDir(true).setIcon(context.getResources().getDrawable(R.mipmap.icon_dir));
                } else {
                    String fileName = currentFile.getName();
                    //Use the filter to mark the files that can be selected
                    if (filters != null && checkEndsWithInStringArray(fileName, filters)) {
                        icBean.setIcon(context.getResources().getDrawable(R.mipmap.icon_correct_file));
                    } else {
                        icBean.setSelectable(false).setIcon(context.getResources().getDrawable(R.mipmap.icon_error_file));
                    }
                }
                switch (type) {
                    //absolute
                    case ABSOLUTE:
                        // The child path is built from the opened directory's path as given, so it
                        // is absolute only if that path was absolute.
                        filePath = currentFile.getPath();
                        break;
                    //relative to the root path
                    case RELATIVE:
                        // The relative text is the child's absolute path with the parent's
                        // absolute path cut off, keeping the separator; for example, parent
                        // /sdcard and child /sdcard/a.txt give "/a.txt".
                        int currentPathStingLenght = f.getAbsolutePath().length();
                        filePath = currentFile.getAbsolutePath().substring(currentPathStingLenght);
                        break;
                    // An unknown type skips the entry entirely, because continue applies to the
                    // for loop.
                    default:
                        continue;
                }
                icBean.setText(filePath);
                tempDataList.add(icBean);
            }
        }
        return tempDataList;
    }

    /**
     * Check if the filename is ended in 1 of the specified strings
     */
    public static boolean checkEndsWithInStringArray(String checkItsEnd,
                                                     String[] fileEndings) {
        // Matching is case-sensitive: an empty array returns false, and a null array throws.
        for (String aEnd : fileEndings) {
            if (checkItsEnd.endsWith(aEnd))
                return true;
        }
        return false;
    }
}
