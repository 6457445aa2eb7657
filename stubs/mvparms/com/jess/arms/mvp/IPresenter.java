/* Stand-in for MVPArms (me.jessyan:arms 2.5.x, not served): IPresenter. */
package com.jess.arms.mvp;

public interface IPresenter {
    void onStart();

    void onDestroy();
}
