// Stand-in for the maker's com.zenmeren.mdf.QueryResult: outcome of a write.
package com.zenmeren.mdf;

public class QueryResult {
    private final boolean success;
    private final String message;

    public QueryResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
