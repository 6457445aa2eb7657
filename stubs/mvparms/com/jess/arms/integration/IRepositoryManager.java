/* Stand-in for MVPArms (me.jessyan:arms 2.5.x, not served): IRepositoryManager, which hands the models their Retrofit services. */
package com.jess.arms.integration;

public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);
}
