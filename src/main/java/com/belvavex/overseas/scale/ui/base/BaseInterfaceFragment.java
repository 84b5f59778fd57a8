package com.belvavex.overseas.scale.ui.base;

import com.belvavex.btlibrary.utils.log.ULog;
import com.belvavex.overseas.scale.myinterface.observer_model.CharInterface;

/**
 * Abstract and overriding only dataChangeUpdateSqlite, so concrete fragments must implement the
 * remaining CharInterface callbacks.
 */
public abstract class BaseInterfaceFragment extends BaseFragment implements CharInterface {
    private static final String TAG_BASEINTERFACEFRAGMENT = "BaseInterfaceFragment";

    /**
     * 刷秤数据结果
     */
    @Override
    public void dataChangeUpdateSqlite() {
        // Log only by default. Subclasses override this to act on the result.
        ULog.i(TAG_BASEINTERFACEFRAGMENT, "收到测量结果 开始上传服务器");
    }
}
