// Stand-in for the maker's base library (not served): request callback; errors show a toast.
package com.viterbi.common.api;

import com.viterbi.common.entitys.APIException;
import com.viterbi.common.utils.ToastUtils;

public abstract class SimpleMyCallBack {

    public abstract void onNext(Object obj);

    public void onError(APIException ex) {
        ToastUtils.showShort(ex.getMessage());
    }
}
