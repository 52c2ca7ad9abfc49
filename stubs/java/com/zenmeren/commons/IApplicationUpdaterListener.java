// Stand-in for the maker's commons library (com.zenmeren.commons): listener type of the application updater, written from the app's calls.
package com.zenmeren.commons;

public interface IApplicationUpdaterListener {
}
