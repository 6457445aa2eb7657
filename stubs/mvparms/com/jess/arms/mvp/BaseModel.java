/* Stand-in for MVPArms (me.jessyan:arms 2.5.x, not served): BaseModel, holding the IRepositoryManager its subclasses get
 * Retrofit services from. */
package com.jess.arms.mvp;

import com.jess.arms.integration.IRepositoryManager;

public class BaseModel implements IModel {
    protected IRepositoryManager mRepositoryManager;

    public BaseModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
        mRepositoryManager = null;
    }
}
