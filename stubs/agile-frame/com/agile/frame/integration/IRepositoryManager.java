// Stand-in for the com.agile.frame MVP framework (the maker's internal fork of MVPArms), which no
// registry serves: only the members the app calls, written from its callers.
package com.agile.frame.integration;

/** Hands out the app's Retrofit services. */
public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);
}
