/*
 * Fragment base whose default onBackPressed returns false, leaving back handling to the host.
 */
package com.zenvilin.uppercomputer.base;

import androidx.fragment.app.Fragment;

/**
 * 可拦截返回键的 Fragment：返回 true 表示已处理，页面不再退出
 */
public class BackHandledFragment extends Fragment {

    public boolean onBackPressed() {
        return false;
    }
}
