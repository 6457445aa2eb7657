/* Stand-in for MVPArms (me.jessyan:arms 2.5.x, not served): IModel. */
package com.jess.arms.mvp;

public interface IModel {
    void onDestroy();
}
