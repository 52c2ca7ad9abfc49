/*
 * Callback that receives the wrapped result of saving event filters.
 */
package com.zenmeren.appclapphouse.webservices.player.postfilters;

public interface IPostEventFiltersServiceListener
{
    void onPostEventFiltersServiceFinished(final PostEventFiltersServiceResponse response);
}
