// Stand-in for the maker's com.zenmeren.mdf.DatabaseColumnType: the logical type of a column.
package com.zenmeren.mdf;

public enum DatabaseColumnType {
    PKInteger, Varchar, Char, Text, Html, Url, Email, Image, File, LocalFile,
    Integer, Long, Boolean, Float, Double, Date, DateTime
}
