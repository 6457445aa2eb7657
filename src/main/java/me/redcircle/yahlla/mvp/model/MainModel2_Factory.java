/*
 * Builds MainModel2 objects. The repository manager goes in through the constructor, and then Gson
 * and Application are set through MainModel2_MembersInjector's static setters. Each get() reads
 * each of the three providers once and returns a newly constructed MainModel2.
 */
package me.redcircle.yahlla.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainModel2_Factory implements Factory<MainModel2> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public MainModel2_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public MainModel2 get() {
        // The object must exist before its fields can be set, so the constructor runs first; mGson
        // and mApplication are filled only by the next two lines.
        MainModel2 instance = new MainModel2(repositoryManagerProvider.get());
        MainModel2_MembersInjector.injectMGson(instance, mGsonProvider.get());
        MainModel2_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        // By this point, all three dependencies taken from the providers have been handed to the
        // instance.
        return instance;
    }

    public static MainModel2_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        // The providers are stored rather than read, so none of them is queried until get() is
        // called.
        return new MainModel2_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    /**
     * This only calls the constructor and does not set mGson or mApplication itself; callers who
     * need those fields must inject them afterwards, for example through
     * MainModel2_MembersInjector.injectMembers.
     */
    public static MainModel2 newInstance(IRepositoryManager repositoryManager) {
        return new MainModel2(repositoryManager);
    }
}
