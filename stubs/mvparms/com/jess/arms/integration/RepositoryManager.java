/* Stand-in for MVPArms (me.jessyan:arms 2.5.x, not served): RepositoryManager, the IRepositoryManager the AppComponent gives:
 * creates each Retrofit service once from the app's Retrofit and keeps it. */
package com.jess.arms.integration;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

public class RepositoryManager implements IRepositoryManager {
    private final Provider<Retrofit> retrofit;
    private final Map<Class<?>, Object> services = new HashMap<>();

    public RepositoryManager(Provider<Retrofit> retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object s = services.get(service);
        if (s == null) {
            s = retrofit.get().create(service);
            services.put(service, s);
        }
        return service.cast(s);
    }
}
