// Stand-in for the maker's commons library (com.zenmeren.commons): listener of the application context, written from the app's calls.
package com.zenmeren.commons;

public interface IApplicationContextListener {

    void onApplicationContextSaveFinished();

    void onApplicationContextSaveError();

    void onApplicationContextLoadFinished();

    void onApplicationContextLoadError();
}
