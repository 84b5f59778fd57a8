/*
 * Lets a component ask its host to open screens, optionally for a result, or to return success.
 */
package com.belvavex.overseas.scale.myinterface;

import android.os.Bundle;

public interface ActivityCallBack {
    void startActivity(Class<?> cls, Bundle bundle);

    void startActivityForResult(Class<?> cls, int requestCode, Bundle bundle);

    void setResultOk(Bundle bundle);
}
