package com.zenvilin.printtools.adapter;

/**
 * 已检终端批量打印列表：可多选，选中的终端一起打印标签（与批量质检列表相同）
 */
public class PrintListAdapter extends CheckListAdapter {
}
