/*
 * Sets the mGson and mApplication fields on a MainModel2 that already exists. injectMembers reads
 * one value from each provider and passes it to the static setters, and MainModel2_Factory calls
 * those same setters directly after construction. The setters assign the fields directly, so both
 * fields must be visible from this package.
 */
package me.redcircle.yahlla.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainModel2_MembersInjector implements MembersInjector<MainModel2> {
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public MainModel2_MembersInjector(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<MainModel2> create(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new MainModel2_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(MainModel2 instance) {
        // Gson is assigned before Application. Neither setter checks for null, so a null returned
        // by a provider is stored as is.
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    public static void injectMGson(MainModel2 instance, Gson mGson) {
        // This overwrites any earlier value in the field, so calling it twice keeps only the last
        // Gson passed in.
        instance.mGson = mGson;
    }

    public static void injectMApplication(MainModel2 instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
