package com.belvavex.overseas.scale.ui.base;

import android.app.Fragment;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {
}
