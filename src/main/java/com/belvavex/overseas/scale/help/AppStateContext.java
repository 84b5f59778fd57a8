/*
 * Lazily created singleton holding the shared list of open activities and a flag telling whether
 * the app is adjusting weight; callers change both through the returned objects.
 */
package com.belvavex.overseas.scale.help;

import android.app.Activity;

import com.belvavex.overseas.scale.ui.base.BaseAuxiliary;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存页面列表和体重调整状态的单例
 */
public class AppStateContext {

    private List<Activity> activityList = new ArrayList<>();
    private static AppStateContext appStateContext;

    private boolean isWeightTs;//app是否在调整体重中

    private AppStateContext() {
        super();
    }

    public static AppStateContext getInstant() {
        if (appStateContext == null) {
            // Locks on BaseAuxiliary.class, the same monitor BaseFragmentActivity_help uses for
            // its singleton, so creation of both is serialized.
            synchronized (BaseAuxiliary.class) {
                if (appStateContext == null) {
                    appStateContext = new AppStateContext();
                }
            }
        }
        return appStateContext;
    }


    public boolean isWeightTs() {
        return isWeightTs;
    }

    public void setWeightTs(boolean weightTs) {
        isWeightTs = weightTs;
    }

    /**
     * Returns the list itself, not a copy, so callers add and remove activities directly on the
     * shared state.
     */
    public List<Activity> getActivityList() {
        return activityList;
    }
}
